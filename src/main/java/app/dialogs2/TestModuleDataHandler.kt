/*
 * Keeps quiz and test data in one shared instance, which getInstance creates lazily under a lock.
 * All callers therefore read and write the same current quiz, summaries, sections and test list.
 */
package app.dialogs2

import `in`.quaralix.prep.obviren.data.models.QuizOnDateModel
import `in`.quaralix.prep.obviren.data.models.QuizSummary
import `in`.quaralix.prep.data.dto.test.TestAppModel

class TestModuleDataHandler {
    var currentQuiz: QuizOnDateModel? = null

    @JvmField
    var count = 0
    val quizOnDate: QuizOnDateModel?
        get() = currentQuiz
    var quizSummaries: HashMap<String,QuizSummary> = HashMap()
    var testSections = HashMap<String, ArrayList<String>>()
    var tests = ArrayList<TestAppModel>()

    companion object {
        private var instance: TestModuleDataHandler? = null

        @Synchronized
        fun getInstance(): TestModuleDataHandler {
            if (instance == null) {
                instance = TestModuleDataHandler()
            }
            return instance!!
        }
    }

    /** Flips the favourite mark of the test question at position. */
    fun changeFavoriteState(position: Int) {
        // Reads isFavorite and writes its negation through setMarked, so position must lie within
        // tests.
        tests[position].setMarked(!tests[position].isFavorite)
    }
}
