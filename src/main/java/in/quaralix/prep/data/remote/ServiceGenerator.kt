/*
 * Builds five Retrofit instances over one shared OkHttp client and hands out service proxies from
 * them; the instances differ in base URL and in how request and response bodies are converted. The
 * constructor does all the setup. It adds interceptors and 30-second timeouts to the client and
 * can redirect every call to another server. It then builds a default lenient-Moshi instance, a
 * scalars-then-Gson instance, an instance with the custom AdlModel converter, an obviren instance
 * on its own host, and a second scalars-then-Gson instance. Separately, it builds a Dalvik-style
 * user agent string from device build fields.
 */
package `in`.quaralix.prep.data.remote

import android.os.Build
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import `in`.quaralix.prep.data.deserializer.AdlCustomJsonDeserializer
import `in`.quaralix.prep.data.deserializer.CustomJsonResponseConverterFactory
import `in`.quaralix.prep.data.dto.deeplink.AdlModel
import java.io.IOException
import java.util.Locale
import java.util.Objects
import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Every lateinit field is assigned in init, so each one is set before any create method can run.
 */
class ServiceGenerator constructor() {
    private val okHttpBuilder: OkHttpClient.Builder
    private lateinit var retrofit: Retrofit
    private lateinit var customRetrofit: Retrofit
    private lateinit var adlCustomRetrofit: Retrofit
    private lateinit var obvirenRetrofit: Retrofit
    private lateinit var xmlParserRetrofit: Retrofit
    private lateinit var headerInterceptor: Interceptor

    init {
        okHttpBuilder = OkHttpClient.Builder()
        // As a network interceptor, it runs once for each request that reaches the network,
        // including redirects. The application interceptors below run once per call, in the order
        // they are added.
        okHttpBuilder.addNetworkInterceptor(UserAgentInterceptor())
        okHttpBuilder.addInterceptor(AppIdentifierInterceptor())
        // The logger is added before the server rewrite, so it sees each URL before its scheme,
        // host and port are replaced. logger is a getter with no backing field, so reading it
        // here, before its declaration, works.
        okHttpBuilder.addInterceptor(logger)
        // The value is in milliseconds and divided down: 30000 / 1000 gives connect and read
        // timeouts of 30 seconds.
        val timeout: Long = 30000
        okHttpBuilder.connectTimeout(timeout / 1000, TimeUnit.SECONDS)
        okHttpBuilder.readTimeout(timeout / 1000, TimeUnit.SECONDS)
        // This one client is shared by all five instances below, so the interceptors and timeouts
        // apply to every service.
        // The setting quaralix.server (e.g. http://127.0.0.1:8080) sends every call to that server:
        // the scheme, host and port of each URL are replaced, its path and query stay.
        System.getProperty("quaralix.server")?.toHttpUrlOrNull()?.let { server ->
            okHttpBuilder.addInterceptor(Interceptor { chain ->
                val request = chain.request()
                chain.proceed(request.newBuilder().url(request.url.newBuilder()
                        .scheme(server.scheme).host(server.host).port(server.port).build()).build())
            })
        }
        val client: OkHttpClient = okHttpBuilder.build()
        val jsonHelper = GsonBuilder()
        jsonHelper.enableComplexMapKeySerialization()
        val jsonMapper: Gson = jsonHelper.create()
        var builder: Retrofit.Builder = Retrofit.Builder()
        // Retrofit needs the base URL to end with a slash. A relative endpoint such as quiz/list
        // then resolves to .../android/quiz/list, while a path starting with a slash would drop
        // the android segment.
        builder.baseUrl("https://www.prepapp.example/android/")
        builder.client(client)
        val moshi: Moshi = getMoshi()
        Objects.requireNonNull(moshi, "moshi == null")
        val moshiConverterFactory: MoshiConverterFactory = MoshiConverterFactory.create(moshi)
        // Only the lenient copy is registered.
        val lenientMoshiConverterFactory: MoshiConverterFactory = moshiConverterFactory.asLenient()
        builder.addConverterFactory(lenientMoshiConverterFactory)
        retrofit = builder.build()
        builder = Retrofit.Builder()
        builder.baseUrl("https://www.prepapp.example/android/")
        builder.client(client)
        // Retrofit tries factories in the order they are added, and the first one that returns a
        // converter wins. Scalars takes String and primitive bodies, and every other type falls
        // through to Gson.
        builder.addConverterFactory(ScalarsConverterFactory.create())
        builder.addConverterFactory(GsonConverterFactory.create(jsonMapper))
        customRetrofit = builder.build()
        builder = Retrofit.Builder()
        builder.baseUrl("https://www.prepapp.example/android/")
        builder.client(client)
        // Gson is reached only for types for which the custom factory returns no converter.
        builder.addConverterFactory(createCustomConverter())
        builder.addConverterFactory(GsonConverterFactory.create(jsonMapper))
        adlCustomRetrofit = builder.build()
        builder = Retrofit.Builder()
        builder.baseUrl("https://discuss.prepapp.example/cgi/obviren/")
        builder.client(client)
        // A separate Moshi is built for this instance, configured the same way as the default one.
        val obvirenMoshi = getMoshi()
        Objects.requireNonNull(obvirenMoshi, "moshi == null")
        val obvirenConverterFactory = MoshiConverterFactory.create(obvirenMoshi)
        val lenientObvirenConverterFactory = obvirenConverterFactory.asLenient()
        builder.addConverterFactory(lenientObvirenConverterFactory)
        obvirenRetrofit = builder.build()

        builder = Retrofit.Builder()
        builder.baseUrl("https://www.prepapp.example/android/")
        builder.client(client)
        builder.addConverterFactory(ScalarsConverterFactory.create())
        // This uses a fresh Gson rather than jsonMapper, so the complex map key setting from above
        // does not apply here.
        builder.addConverterFactory(GsonConverterFactory.create(Gson()))
        xmlParserRetrofit = builder.build()

        // Rebuilds the request unchanged and passes it on
        headerInterceptor = Interceptor { chain ->
            val request: Request = chain.request()
            val headersBuilder: Headers.Builder = request.headers.newBuilder()
            val headers: Headers = headersBuilder.build()
            chain.proceed(request.newBuilder().headers(headers).build())
        }
    }

    // Gson setup with AdlCustomJsonDeserializer registered for AdlModel
    private fun createCustomConverter(): Converter.Factory {
        val jsonHelper = GsonBuilder()
        // Only AdlModel gets the custom deserializer; other types keep Gson's default reflective
        // handling.
        jsonHelper.registerTypeAdapter(AdlModel::class.java, AdlCustomJsonDeserializer())
        return CustomJsonResponseConverterFactory.create(jsonHelper.create())
    }


    private val logger: HttpLoggingInterceptor
        get() {
            // No level is set, so the interceptor keeps its library default. A new instance is
            // created on each read.
            val loggingInterceptor = HttpLoggingInterceptor()
            return loggingInterceptor
        }

    private fun getMoshi(): Moshi {
        val builder = Moshi.Builder()
        // Moshi's own standard adapters come with every Moshi built, after this factory.
        builder.add(KotlinJsonAdapterFactory())
        return builder.build()
    }



    /**
     * Calls on the returned proxy go through the lenient Moshi converter and resolve against the
     * android base URL.
     */
    fun <S> createService(serviceClass: Class<S>): S {
        return retrofit.create(serviceClass)
    }

    fun <S> createCustomService(serviceClass: Class<S>): S {
        return customRetrofit.create(serviceClass)
    }

    fun <S> createAdlCustomService(serviceClass: Class<S>): S {
        return adlCustomRetrofit.create(serviceClass)
    }

    /**
     * Calls on this proxy resolve against the discuss host, not the android base URL.
     */
    fun <S> createObvirenService(serviceClass: Class<S>): S {
        return obvirenRetrofit.create(serviceClass)
    }

    fun <S> createXmlParserService(serviceClass: Class<S>): S {
        return xmlParserRetrofit.create(serviceClass)
    }


    class AppIdentifierInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request: Request = chain.request()
            val headersBuilder: Headers.Builder = request.headers.newBuilder()

            // add keeps any existing header with the same name instead of replacing it. SDK_INT is
            // turned into text, so API level 34 is sent as "34".
            headersBuilder.add("X-OB-package", "in.quaralix.prep")
            headersBuilder.add("X-OB-sdkversion", "" + Build.VERSION.SDK_INT)
            val headers: Headers = headersBuilder.build()
            val finalRequest = request.newBuilder().headers(headers).build()

            return chain.proceed(finalRequest)
        }
    }

    val defaultUserAgent: String
        get() {
            // Example: VM version 2.1.0, release 14, codename REL, model X1 and ID ABC1 give
            // Dalvik/2.1.0 (Linux; U; Android 14; X1 Build/ABC1).
            var sb: java.lang.StringBuilder?
            try {
                sb = java.lang.StringBuilder(64)
                sb.append("Dalvik/")
                // If java.vm.version is unset, getProperty returns null and append writes the text
                // null.
                sb.append(System.getProperty("java.vm.version"))
                sb.append(" (Linux; U; Android ")
                val version: String = Build.VERSION.RELEASE
                // An empty release string becomes 1.0, so the string always carries a version.
                sb.append(if (version.isNotEmpty()) version else "1.0")
                // add the model for the release build
                if ("REL" == Build.VERSION.CODENAME) {
                    val model: String = Build.MODEL
                    if (model.isNotEmpty()) {
                        sb.append("; ")
                        sb.append(model)
                    }
                }
                // With an empty ID, the Build part is left out, giving for example ...Android 14;
                // X1).
                val id: String = Build.ID
                if (id.isNotEmpty()) {
                    sb.append(" Build/")
                    sb.append(id)
                }
                sb.append(")")
                return sb.toString()
            } catch (e: Exception) {
                // The fallback formats seven build and locale values, for example REL/ABC1
                // (Android 14; X1; brand device; en).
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
