package `in`.quaralix.prep.obviren.data.models

/**
 * One date's quiz summary, keyed by date in TestModuleDataHandler.quizSummaries and DatePagerAdapter.
 */
class QuizSummary
