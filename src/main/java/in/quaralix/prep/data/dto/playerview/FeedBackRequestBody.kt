/*
 * JSON request body with a comment string and a list of integer ratings, mapped to paramds and
 * ratingList.
 */
package `in`.quaralix.prep.data.dto.playerview

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedBackRequestBody(
    @Json(name = "comment") val paramds: String,
    @Json(name = "rating") val ratingList: List<Int>,
)
