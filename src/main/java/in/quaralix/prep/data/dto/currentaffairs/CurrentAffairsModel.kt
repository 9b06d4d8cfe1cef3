package `in`.quaralix.prep.data.dto.currentaffairs

import com.squareup.moshi.Json

/** The current-affairs dates (newest last) and the URL that serves the cards of one date. */
class CurrentAffairsModel {
    @Json(name = "dates")
    var newsDatesList: List<String>? = null

    @Json(name = "getnewurl")
    var getnewurl: String? = null

    /** Where among a date's cards the rating card goes (0: none). */
    @Json(name = "ratingpos")
    var ratingPosition: Int = 0
}
