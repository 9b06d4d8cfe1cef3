package `in`.quaralix.prep.data.deserializer

import java.io.IOException

import rr.f_2

import ud.a0_2
import ud.j_2

import vq.f0_2

/**
 * One adapter is reused for every body this converter reads.
 */
internal class CustomJsonResponseConverter<T> internal constructor(private val gson: j_2, private val adapter: a0_2<T>) : f_2<f0_2, T> {

    @Throws(IOException::class)
    override fun convert(value: f0_2): T {
        try {
            // Read the value with the adapter from a lenient reader over the body
            val jsonReader = gson.f(value.b())
            jsonReader.z = true
            return adapter.a(jsonReader)
        } finally {
            value.close()
        }
    }

}
