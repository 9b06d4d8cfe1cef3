package `in`.quaralix.prep.data.dto.playerview

import bg.k_2
import bg.m_2

/**
 * Both properties are non-null, so the adapter rejects a missing value.
 */
@m_2(generateAdapter = true)
data class FeedBackRequestBody(
    @k_2(name = "comment") val paramds: String,
    @k_2(name = "rating") val ratingList: List<Int>,
)
