package `in`.quaralix.prep.data.dto.playstorerating

/** The server's plain-string answer to a rating report. */
data class PlaystoreRatingResponse(val ratingResponse: String)
