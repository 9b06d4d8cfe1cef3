package `in`.quaralix.prep.data.deserializer

import ae.a_2

import java.lang.reflect.Type

import rr.f_2
import rr.y

import ud.j_2

import vq.f0_2

class CustomJsonResponseConverterFactory(private val gson: j_2) : f_2.a_2() {

    /**
     * Never returns null, so every response type is read through the adapter.
     */
    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: y): f_2<f0_2, *> {
        // The adapter is looked up once per converter.
        val adapter = gson.d(a_2<Any>(type))
        return CustomJsonResponseConverter(gson, adapter)
    }

    companion object {

        fun create(gson: j_2): CustomJsonResponseConverterFactory {
            return CustomJsonResponseConverterFactory(gson)
        }

    }
}
