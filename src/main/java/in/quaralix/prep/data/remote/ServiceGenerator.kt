package `in`.quaralix.prep.data.remote

import android.os.Build
import bg.x_2
import `in`.quaralix.prep.data.deserializer.AdlCustomJsonDeserializer
import `in`.quaralix.prep.data.deserializer.CustomJsonResponseConverterFactory
import `in`.quaralix.prep.data.dto.deeplink.AdlModel
import `in`.quaralix.prep.data.remote.moshiFactories.MyKotlinJsonAdapterFactory
import `in`.quaralix.prep.data.remote.moshiFactories.MyStandardJsonAdapters
import java.io.IOException
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.concurrent.TimeUnit
import ud.a0_2
import ud.j_2
import ud.k_2
import ud.l_2
import vq.d0_2
import vq.e0_2
import vq.t_2
import vq.u_2
import vq.v_2
import vq.y
import xd.m_2
import xd.p

class ServiceGenerator constructor() {
    private val okHttpBuilder: y.a_2
    /**
     * Every lateinit field is assigned in init, so the create* methods never read one that is
     * still uninitialized.
     */
    private lateinit var retrofit: rr.y
    private lateinit var customRetrofit: rr.y
    private lateinit var adlCustomRetrofit: rr.y
    private lateinit var obvirenRetrofit: rr.y
    private lateinit var xmlParserRetrofit: rr.y
    private lateinit var headerInterceptor: v_2

    init {
        okHttpBuilder = y.a_2()
        okHttpBuilder.d.add(UserAgentInterceptor())
        okHttpBuilder.a(AppIdentifierInterceptor())
        // logger has a getter and no backing field, so reading it here works even though it is
        // declared after this block.
        okHttpBuilder.a(logger)
        // 30000 ms divided by 1000 gives 30, so both timeouts are set to 30 seconds.
        val timeout: Long = 30000
        okHttpBuilder.b(timeout / 1000, TimeUnit.SECONDS)
        okHttpBuilder.d(timeout / 1000, TimeUnit.SECONDS)
        // This one client is shared by all five instances below, so the interceptors and timeouts
        // apply to every service.
        val client: y = y(okHttpBuilder)
        val jsonHelper = k_2()
        jsonHelper.k = true
        val jsonMapper: j_2 = jsonHelper.a()
        var builder: rr.y.b_2 = rr.y.b_2()
        builder.b("https://www.prepapp.example/android/")
        builder.b = client
        val moshi: x_2 = getMoshi()
        Objects.requireNonNull(moshi, "moshi == null")
        val moshiConverterFactory: tr.a_2 = tr.a_2(moshi, false, false, false)
        // This copies the first factory's fields and changes only the second flag to true. Only
        // this copy is registered.
        val lenientMoshiConverterFactory: tr.a_2 = tr.a_2(moshiConverterFactory.a, true, moshiConverterFactory.c, moshiConverterFactory.d)
        builder.d.add(lenientMoshiConverterFactory)
        retrofit = builder.c()
        builder = rr.y.b_2()
        builder.b("https://www.prepapp.example/android/")
        builder.b = client
        builder.d.add(ur.k_2())
        builder.d.add(sr.a_2(jsonMapper))
        customRetrofit = builder.c()
        builder = rr.y.b_2()
        builder.b("https://www.prepapp.example/android/")
        builder.b = client
        builder.a(createCustomConverter())
        builder.d.add(sr.a_2(jsonMapper))
        adlCustomRetrofit = builder.c()
        builder = rr.y.b_2()
        builder.b("https://discuss.prepapp.example/cgi/obviren/")
        builder.b = client
        // getMoshi builds a new instance on each call, so this host gets its own instance with the
        // same adapters.
        val obvirenMoshi = getMoshi()
        Objects.requireNonNull(obvirenMoshi, "moshi == null")
        val obvirenConverterFactory = tr.a_2(obvirenMoshi, false, false, false)
        val lenientObvirenConverterFactory = tr.a_2(obvirenConverterFactory.a, true, obvirenConverterFactory.c, obvirenConverterFactory.d)
        builder.d.add(lenientObvirenConverterFactory)
        obvirenRetrofit = builder.c()

        builder = rr.y.b_2()
        builder.b("https://www.prepapp.example/android/")
        builder.b = client
        builder.d.add(ur.k_2())
        // This uses a fresh j_2 rather than jsonMapper, so the k = true setting from above does
        // not apply here.
        builder.d.add(sr.a_2(j_2()))
        xmlParserRetrofit = builder.c()

        // Rebuilds the request unchanged and passes it on
        headerInterceptor = v_2 { chain ->
            val request: vq.a0_2 = chain.e()
            val url: u_2? = request.b
            val method: String = request.c
            val body: d0_2? = request.e_4
            val tags: MutableMap<Class<*>, Any> =
                    if (request.f.isEmpty()) LinkedHashMap() else request.f.toMutableMap()
            val headersBuilder: t_2.a_2 = request.d.e()
            // The header builder has already copied the headers, but a null url throws before any
            // request is built or sent.
            if (url == null) {
                throw IllegalStateException("url == null")
            }
            val headers: t_2 = headersBuilder.c()
            // The tags are copied into a new LinkedHashMap, which keeps their order. The new
            // request then shares no mutable map with the old one, and empty tags become
            // emptyMap().
            val immutableTags: Map<Class<*>, Any> =
                    if (tags.isEmpty()) emptyMap() else Collections.unmodifiableMap(LinkedHashMap(tags))
            chain.b(vq.a0_2(url, method, headers, body, immutableTags))
        }
    }

    // Gson setup with AdlCustomJsonDeserializer registered for AdlModel
    private fun createCustomConverter(): rr.f_2.a_2 {
        val jsonHelper = k_2()
        val customJsonDeserializer: Any = AdlCustomJsonDeserializer()
        if (customJsonDeserializer is l_2<*>) {
            jsonHelper.d.put(AdlModel::class.java, customJsonDeserializer)
        }
        val typeToken = ae.a_2<AdlModel>(AdlModel::class.java)
        // This entry is added whatever the type checks above decide. The d map and the p entry
        // depend on those checks.
        jsonHelper.e.add(
                m_2.c_2(customJsonDeserializer, typeToken,
                        typeToken.b === typeToken.a, null))
        if (customJsonDeserializer is a0_2<*>) {
            jsonHelper.e.add(p(
                    ae.a_2<AdlModel>(AdlModel::class.java),
                    customJsonDeserializer))
        }

        return CustomJsonResponseConverterFactory.create(jsonHelper.a())
    }


    /**
     * Each read creates a new instance. It is read once, in init.
     */
    private val logger: hr.b_2
        get() {
            val loggingInterceptor = hr.b_2()
            return loggingInterceptor
        }

    private fun getMoshi(): x_2 {
        val builder = x_2.a_2()
        builder.a(MyKotlinJsonAdapterFactory())
        builder.a(MyStandardJsonAdapters.FACTORY)
        return x_2(builder)
    }



    fun <S> createService(serviceClass: Class<S>): S {
        return retrofit.b(serviceClass)
    }

    fun <S> createCustomService(serviceClass: Class<S>): S {
        return customRetrofit.b(serviceClass)
    }

    fun <S> createAdlCustomService(serviceClass: Class<S>): S {
        return adlCustomRetrofit.b(serviceClass)
    }

    fun <S> createObvirenService(serviceClass: Class<S>): S {
        return obvirenRetrofit.b(serviceClass)
    }

    fun <S> createXmlParserService(serviceClass: Class<S>): S {
        return xmlParserRetrofit.b(serviceClass)
    }


    class AppIdentifierInterceptor : v_2 {
        @Throws(IOException::class)
        override fun intercept(chain: v_2.a_2): e0_2 {
            val request: vq.a0_2 = chain.e()
            val url: u_2? = request.b
            val method: String = request.c
            val body: d0_2? = request.e_4
            val tags: MutableMap<Class<*>, Any> =
                    if (request.f.isEmpty()) LinkedHashMap() else request.f.toMutableMap()

            val headersBuilder: t_2.a_2 = request.d.e()

            headersBuilder.a("X-OB-package", "in.quaralix.prep")
            // SDK_INT is concatenated into a string, so 33 becomes "33".
            headersBuilder.a("X-OB-sdkversion", "" + Build.VERSION.SDK_INT)
            if (url == null) {
                throw IllegalStateException("url == null")
            }
            val headers: t_2 = headersBuilder.c()
            val immutableTags: Map<Class<*>, Any> =
                    if (tags.isEmpty()) emptyMap() else Collections.unmodifiableMap(LinkedHashMap(tags))
            val finalRequest = vq.a0_2(url, method, headers, body, immutableTags)

            return chain.b(finalRequest)
        }
    }

    /**
     * This gives a string such as "Dalvik/<vm> (Linux; U; Android <release>; <model> Build/<id>)".
     * An empty release is replaced by "1.0", and an empty model or id is left out.
     */
    val defaultUserAgent: String
        get() {
            var sb: java.lang.StringBuilder?
            try {
                sb = java.lang.StringBuilder(64)
                sb.append("Dalvik/")
                sb.append(System.getProperty("java.vm.version"))
                sb.append(" (Linux; U; Android ")
                val version: String = Build.VERSION.RELEASE
                sb.append(if (version.isNotEmpty()) version else "1.0")
                // add the model for the release build
                if ("REL" == Build.VERSION.CODENAME) {
                    val model: String = Build.MODEL
                    if (model.isNotEmpty()) {
                        sb.append("; ")
                        sb.append(model)
                    }
                }
                val id: String = Build.ID
                if (id.isNotEmpty()) {
                    sb.append(" Build/")
                    sb.append(id)
                }
                sb.append(")")
                return sb.toString()
            } catch (e: Exception) {
                // Any exception falls back to seven Build and locale values in a fixed format.
                // Locale.US keeps the formatting independent of the device locale.
                return String.format(Locale.US, "%s/%s (Android %s; %s; %s %s; %s)", *arrayOf(
                        android.os.Build.VERSION.CODENAME,
                        android.os.Build.ID,
                        android.os.Build.VERSION.RELEASE,
                        android.os.Build.MODEL,
                        android.os.Build.BRAND,
                        android.os.Build.DEVICE,
                        Locale.getDefault().language
                ))
            }
        }

}
