/*
 * Retrofit converter that parses a response body into T with a Gson TypeAdapter.
 */
package `in`.quaralix.prep.data.deserializer

import java.io.IOException

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.ResponseBody
import retrofit2.Converter

internal class CustomJsonResponseConverter<T> internal constructor(private val gson: Gson, private val adapter: TypeAdapter<T>) : Converter<ResponseBody, T> {

    @Throws(IOException::class)
    override fun convert(value: ResponseBody): T {
        try {
            // Read the value with the adapter from a lenient reader over the body
            val jsonReader = gson.newJsonReader(value.charStream())
            // Lenient mode lets the reader accept input that strict JSON forbids, such as unquoted
            // names or single-quoted strings.
            jsonReader.isLenient = true
            return adapter.read(jsonReader)
        } finally {
            // Closing in finally releases the body even when the adapter throws.
            value.close()
        }
    }

}
