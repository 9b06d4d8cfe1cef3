/*
 * One video entry. Every string field is nullable and doubts starts at -1, so check a value before
 * using it.
 */
package `in`.quaralix.prep.data.dto.playerview.youtube

import com.squareup.moshi.Json

class VideoInfo{
    @Json(name = "videoid") var videoid : String? = null
    @Json(name = "title") var title : String? = null
    @Json(name = "duration") var duration : String? = null
    @Json(name = "publishedAt") var publishedAt : String? = null
    @Json(name = "thumbnail") var thumbnail : String? = null
    @Json(name = "payurl") var payUrl : String? = null
    @Json(name = "doubts") var doubts : Int = -1
}
