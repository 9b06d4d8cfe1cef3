package `in`.quaralix.prep.data.dto.playstorerating

/** The server's answer to a store-rating feedback: its status text. */
data class PlaystoreRatingResponse(val ratingResponse: String?)
