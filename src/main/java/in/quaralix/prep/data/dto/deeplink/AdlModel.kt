package `in`.quaralix.prep.data.dto.deeplink

import org.json.JSONObject

/** A deep link's answer, kept as the raw JSON object. */
class AdlModel {
    var result: JSONObject? = null
}
