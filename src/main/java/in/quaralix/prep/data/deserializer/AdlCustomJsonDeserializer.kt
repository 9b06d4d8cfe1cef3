/*
 * Gson deserializer that builds an AdlModel whose result is an org.json JSONObject made from the
 * element's string form. On a JSONException it prints the stack trace and returns the model with
 * result unset.
 */
package `in`.quaralix.prep.data.deserializer

import `in`.quaralix.prep.data.dto.deeplink.AdlModel

import java.lang.reflect.Type

import org.json.JSONException
import org.json.JSONObject

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

public class AdlCustomJsonDeserializer : JsonDeserializer<AdlModel> {
    override fun deserialize(element: JsonElement?, type: Type?, context: JsonDeserializationContext?): AdlModel {
        val bookInfo = AdlModel()
        try{
        // A null element becomes the text "null", which the JSONObject constructor rejects.
        bookInfo.result = JSONObject(java.lang.String.valueOf(element?.asJsonObject))
        }catch (e:JSONException){
            e.printStackTrace()
        }
        return bookInfo
    }
}
