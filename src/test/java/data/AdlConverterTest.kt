package data

import com.google.gson.GsonBuilder
import `in`.quaralix.prep.data.deserializer.AdlCustomJsonDeserializer
import `in`.quaralix.prep.data.deserializer.CustomJsonResponseConverterFactory
import `in`.quaralix.prep.data.dto.deeplink.AdlModel
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/** The deep-link converter keeps the answer's JSON object whole, and reads lenient JSON. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdlConverterTest {
    @Test
    fun deepLinkAnswerIsKeptAsOneObject() {
        val gson = GsonBuilder().registerTypeAdapter(AdlModel::class.java, AdlCustomJsonDeserializer()).create()
        val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1/").build()
        val converter = CustomJsonResponseConverterFactory.create(gson)
            .responseBodyConverter(AdlModel::class.java, emptyArray(), retrofit)
        val model = converter.convert("{screen: 'test', id: 7}".toResponseBody()) as AdlModel
        assertEquals("test", model.result!!.getString("screen"))
        assertEquals(7, model.result!!.getInt("id"))
    }
}
