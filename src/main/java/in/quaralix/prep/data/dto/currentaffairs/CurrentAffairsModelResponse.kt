/*
 * Wraps the current-affairs dates and card URL as one response value.
 */
package `in`.quaralix.prep.data.dto.currentaffairs

data class CurrentAffairsModelResponse(val currentAffairsModelResponse: CurrentAffairsModel)
