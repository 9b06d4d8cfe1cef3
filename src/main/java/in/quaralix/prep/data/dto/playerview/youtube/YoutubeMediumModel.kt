package `in`.quaralix.prep.data.dto.playerview.youtube

import com.squareup.moshi.Json

/**
 * Holds one image address read from the url key.
 */
class YoutubeMediumModel{
@Json(name = "url") var imageUrl : String? = null
}
