package `in`.quaralix.prep.data.dto.home

/** A typed answer of one question; isSubmitted when the user confirmed it. */
class EditextAnswerModel(val questionPosition: Int, val selectedAnswer: String?, val isSubmitted: Boolean)
