package alvenix

import com.google.gson.JsonParser
import `in`.quaralix.prep.App
import `in`.quaralix.prep.data.dto.alvenix.AssertBaseModel
import `in`.quaralix.prep.data.dto.alvenix.AssertBaseModelResponse

/**
 * Reads a bundled asset (a JSON array) into an AssertBaseModel: nested arrays become lists of
 * strings, anything else its string value. A missing or unreadable file gives an empty model.
 */
fun AlveNixLoader(fileName: String): AssertBaseModelResponse {
    val model = AssertBaseModel()
    try {
        val text = App.getAppContext().assets.open(fileName).bufferedReader().use { it.readText() }
        for (entry in JsonParser.parseString(text).asJsonArray) {
            if (entry.isJsonArray) model.add(ArrayList(entry.asJsonArray.map { it.asString }))
            else model.add(entry.asString)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return AssertBaseModelResponse(model)
}
