package `in`.quaralix.prep.data.dto.playerview.youtube

import com.squareup.moshi.Json

/**
 * Single-list payload: channel logo and name, VideoInfo entries under items, an untyped ctinfo
 * map, with doubts starting at -1 and auth at "-1".
 */
class YoutubeListModel{
@Json(name = "logo") var logo : String? = null
@Json(name = "channel") var channelname : String? = null
@Json(name = "items") var videoListInfo : List<VideoInfo>? = null
@Json(name = "ctinfo") var cleverTapEvents: Map<String, Any>? = null
@Json(name = "doubts") var doubts : Int = -1
@Json(name = "auth") var isAuthenticated : String = "-1"
}
