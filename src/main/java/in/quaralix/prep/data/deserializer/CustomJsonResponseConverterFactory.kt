/*
 * Retrofit converter factory that supplies a CustomJsonResponseConverter for every response type,
 * using the Gson adapter for that exact type. create does the same as calling the constructor.
 */
package `in`.quaralix.prep.data.deserializer

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class CustomJsonResponseConverterFactory(private val gson: Gson) : Converter.Factory() {

    /**
     * Never returns null, so Retrofit takes this converter for each response type that reaches
     * this factory.
     */
    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
        val adapter = gson.getAdapter(TypeToken.get(type))
        return CustomJsonResponseConverter(gson, adapter)
    }

    companion object {

        fun create(gson: Gson): CustomJsonResponseConverterFactory {
            return CustomJsonResponseConverterFactory(gson)
        }

    }
}
