/*
 * Video list payload: nested string lists under videos, an untyped ctinfo map, and auth and agent
 * strings that start as "-1".
 */
package `in`.quaralix.prep.data.dto.playerview

import com.squareup.moshi.Json

class VideoListModel {
@Json(name = "videos")
 var videosList : List<List<String>>? = null
@Json(name = "ctinfo")
 var cleverTapEvents : Map<String,Any>? = null
@Json(name = "auth")
 var isAuthenticated : String = "-1"
@Json(name = "agent")
 var userAgent : String = "-1"
}
