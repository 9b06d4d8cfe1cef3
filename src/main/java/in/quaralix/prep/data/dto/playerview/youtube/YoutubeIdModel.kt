package `in`.quaralix.prep.data.dto.playerview.youtube

import com.squareup.moshi.Json

/**
 * Holds only the videoId read from an id object.
 */
class YoutubeIdModel{
@Json(name = "videoId") var videoId : String? = null
}
