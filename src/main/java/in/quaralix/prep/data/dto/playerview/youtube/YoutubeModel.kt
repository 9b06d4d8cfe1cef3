package `in`.quaralix.prep.data.dto.playerview.youtube

import com.squareup.moshi.Json

/**
 * Payload of items that pair ids with snippets, plus an untyped ctinfo map and an auth string that
 * starts as "-1".
 */
class YoutubeModel{
@Json(name = "items") var items : List<YoutubeItemModel>? = null
@Json(name = "ctinfo") var cleverTapEvents : Map<String,Any>? = null
@Json(name = "auth") var isAuthenticated : String = "-1"
}
