/*
 * Player response mapped from JSON: an auth flag string defaulting to "-1", an optional web view
 * URL and an optional event map of string keys.
 */
package `in`.quaralix.prep.data.dto.playerview

import com.squareup.moshi.Json

class ImpartusResponseModel {
    @Json(name = "auth")
    var isAuthenticated: String = "-1"

    @Json(name = "url")
    var webviewUrl: String? = null

    @Json(name = "ctinfo")
    var cleverTapEvents: Map<String, Any>? = null

    fun setCleverTapEvents(cleverTapEvents: HashMap<String, Any>) {
        this.cleverTapEvents = cleverTapEvents
    }
}
