package `in`.quaralix.prep.data.dto.currentaffairs

import `in`.quaralix.prep.obviren.data.models.QuizOnDateModel

/** The current-affairs quiz of one date. */
class CurrentAffairsQuestOnDateModelResponse(val currentAffairsTestResponse: QuizOnDateModel)
