package `in`.quaralix.prep.data.deserializer

import `in`.quaralix.prep.data.dto.deeplink.AdlModel

import java.lang.reflect.Type

import org.json.JSONException
import org.json.JSONObject

import ud.n_2
import ud.o_2
import ud.p

public class AdlCustomJsonDeserializer : o_2<AdlModel> {
    override fun deserialize(element: p?, type: Type?, context: n_2?): AdlModel {
        val bookInfo = AdlModel()
        // If the text is not a JSON object, the trace is printed and result stays unassigned.
        try{
        bookInfo.result = JSONObject(java.lang.String.valueOf(element?.b()))
        }catch (e:JSONException){
            e.printStackTrace()
        }
        return bookInfo
    }
}
