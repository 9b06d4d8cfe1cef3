package `in`.quaralix.prep.data.dto.currentaffairs

/** The cards of one date (or one word-cloud word). */
data class CurrentAffairsItemDetailModelResponse(val currentAffairsItemDetailsModelResponse: List<CurrentAffairsItemDetailsModel>)
