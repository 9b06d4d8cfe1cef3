package `in`.quaralix.prep.data.dto.mock

import com.squareup.moshi.Json

/**
 * A notice shown before a test, its summary or its solutions: type names it (blank when a test has
 * none), show says when ("before" or "after"), img is its picture and imgAction the navigation
 * action run when the picture is tapped.
 */
class PreRollDataModel {
    var type: String = ""
    var show: String = ""
    var img: String? = null
    @Json(name = "imgaction") var imgAction: Any? = null
}
