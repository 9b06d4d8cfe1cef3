package `in`.quaralix.prep.data.dto.currentaffairs

import com.squareup.moshi.Json

/**
 * One current-affairs card: headline, HTML content, an optional "did you know" note and an image.
 * showRating marks the rating card that the card list inserts among the news cards.
 */
class CurrentAffairsItemDetailsModel {
    @Json(name = "headline")
    var headline: String? = null

    @Json(name = "content")
    var content: String? = null

    @Json(name = "didyouknow")
    var didYouKnow: String? = null

    @Json(name = "image")
    var imageUrl: String? = null

    @Transient
    var showRating: Boolean = false
}
