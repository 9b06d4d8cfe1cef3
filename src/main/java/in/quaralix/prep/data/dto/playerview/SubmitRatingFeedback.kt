/*
 * Request body pairing a free-text comment with a list of integer ratings, sent under the JSON
 * keys comment and rating.
 */
package `in`.quaralix.prep.data.dto.playerview

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubmitRatingFeedback(
    @Json(name = "comment")
    var comment: String = "",
    @Json(name = "rating")
    var ratingList: ArrayList<Int> = ArrayList()
)
