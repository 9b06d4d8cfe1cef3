package `in`.quaralix.prep.data.dto.playstorerating

<<<<<<< HEAD
/** The server's answer to a store-rating feedback: its status text. */
data class PlaystoreRatingResponse(val ratingResponse: String?)
=======
/** The server's plain-string answer to a rating report. */
data class PlaystoreRatingResponse(val ratingResponse: String)
>>>>>>> data
