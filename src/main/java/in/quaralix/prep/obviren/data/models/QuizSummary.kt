package `in`.quaralix.prep.obviren.data.models

/**
 * One date's quiz summary, keyed by date in TestModuleDataHandler.quizSummaries and DatePagerAdapter.
 */
class QuizSummary {
    // The summary card's title and button text, and either its lines or a result text.
    var nQuizTitle: String? = null
    var nButtonText: String? = null
    var nQuizMeta: List<QuizMeta>? = null
    var nResultText: String? = null
}
