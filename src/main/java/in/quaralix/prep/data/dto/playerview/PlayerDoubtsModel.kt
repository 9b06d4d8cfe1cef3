/*
 * Maps the JSON keys content and response onto mutable strings that start empty.
 */
package `in`.quaralix.prep.data.dto.playerview

import com.squareup.moshi.Json

class PlayerDoubtsModel {

    @Json(name = "content")
    var content: String = ""

    @Json(name = "response")
    var response: String = ""
}
