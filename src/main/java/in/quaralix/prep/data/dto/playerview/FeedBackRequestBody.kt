package `in`.quaralix.prep.data.dto.playerview

import bg.k_2
import com.squareup.moshi.JsonClass

/**
 * Both properties are non-null, so the adapter rejects a missing value.
 */
@JsonClass(generateAdapter = true)
data class FeedBackRequestBody(
    @k_2(name = "comment") val paramds: String,
    @k_2(name = "rating") val ratingList: List<Int>,
)
