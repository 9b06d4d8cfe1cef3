/*
 * Maps the JSON keys name and message onto mutable strings that start empty.
 */
package `in`.quaralix.prep.data.dto.playerview

import com.squareup.moshi.Json

class PlayerChatMessageItem {
    @Json(name = "name")
    var name: String = ""

    @Json(name = "message")
    var message: String = ""
}
