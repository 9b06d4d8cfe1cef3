package `in`.quaralix.prep.data.manipulation

import `in`.quaralix.prep.data.dto.test.SectionKeyValue
import `in`.quaralix.prep.data.dto.test.TestAppModel
import `in`.quaralix.prep.data.dto.test.TestResponseModel
import java.util.TreeMap

/**
 * Turns a test as the server sends it into the form the question pages read. The response's
 * sections map each section name to its questions in order; each question is a list whose entries
 * the pages read by index: 0 its id, 1 its text in each language, 2 its options (each in each
 * language), 4 the keys of the passage shown above it, 6 the correct answer (solutions only).
 * A speed test's questions are each a timed block of their own (size 1): the drill stores a block's
 * timer readings on its last question, and posts only questions that have readings.
 */
class TestDataManipulation {

    /** The questions of all sections in one list, numbered from 0; null when there are none. */
    fun getNewTestData(response: TestResponseModel): TestManipulatedModel? {
        val sections = response.sections ?: return null
        val questions = ArrayList<TestAppModel>()
        val sectionStarts = TreeMap<Int, SectionKeyValue>()
        for ((key, value) in sections) {
            val sectionQuestions = value as? List<*> ?: continue
            if (sectionQuestions.isEmpty()) continue
            sectionStarts[questions.size] = SectionKeyValue(key)
            for (question in sectionQuestions) {
                val info = ArrayList<Any>((question as? List<*> ?: continue).map { it ?: "" })
                val index = questions.size
                questions.add(if (response.isSpeedTestData != 1) TestAppModel(index, key, info, index, info[0].toString(), false, "")
                else TestAppModel(index, key, info, index, info[0].toString(), false, "", blockSeconds(response), 1))
            }
        }
        return if (questions.isEmpty()) null else TestManipulatedModel(response, questions, sectionStarts)
    }

    /** A speed test's block (one question) gets an equal share of the test's time. */
    private fun blockSeconds(response: TestResponseModel): Double {
        val total = response.sections!!.values.sumOf { (it as? List<*>)?.size ?: 0 }
        return response.settings!!.totalTime.toDouble() / total
    }

    /** The same form for a solved test; its questions carry their correct answers (entry 6). */
    fun getNewSolutionData(response: TestResponseModel?): TestManipulatedModel? = response?.let { getNewTestData(it) }
}
