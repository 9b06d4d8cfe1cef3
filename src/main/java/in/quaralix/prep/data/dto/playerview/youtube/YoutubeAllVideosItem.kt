package `in`.quaralix.prep.data.dto.playerview.youtube

import com.squareup.moshi.Json

/**
 * One tab: its name and the VideoInfo entries under items, either of which may be null.
 */
class YoutubeAllVideosItem{
    @Json(name = "tabname") var tabname : String? = null
    @Json(name = "items") var allVideosItem : List<VideoInfo>? = null
}
