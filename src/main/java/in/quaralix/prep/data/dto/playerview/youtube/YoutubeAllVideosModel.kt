package `in`.quaralix.prep.data.dto.playerview.youtube

import com.squareup.moshi.Json

/**
 * All-videos payload: channel logo and name, a list of tabs, an untyped ctinfo map, and an auth
 * string that starts as "-1".
 */
class YoutubeAllVideosModel{
@Json(name = "logo") var logo : String? = null
@Json(name = "channel") var channelname : String? = null
@Json(name = "itemlist") var itemlist : List<YoutubeAllVideosItem>? = null
@Json(name = "ctinfo") var cleverTapEvents: Map<String, Any>? = null
@Json(name = "auth") var isAuthenticated : String = "-1"
}
