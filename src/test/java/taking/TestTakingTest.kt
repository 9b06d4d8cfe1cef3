/*
 * Loads test 9 from StubServer's tests.json and parses it into TestResponseModel with a Moshi
 * adapter. It then checks that TestDataManipulation flattens the test's sections into one ordered,
 * numbered question list, with each section keyed by the index of its first question.
 */
package taking

import com.squareup.moshi.Moshi
import `in`.quaralix.prep.data.dto.test.TestResponseModel
import `in`.quaralix.prep.data.manipulation.TestDataManipulation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StubServer

/** The server's sections become the test screen's one numbered question list (MockTestJobTest takes the test through the screens). */
@RunWith(RobolectricTestRunner::class)
class TestTakingTest {

    private val server = StubServer.get()

    /**
     * Reads one test's JSON by id from the tests object of tests.json and parses it; the !! makes
     * a parse that yields null fail the test right here.
     */
    private fun test(id: String): TestResponseModel {
        val json = server.data("tests.json").asJsonObject.getAsJsonObject("tests").get(id).toString()
        return Moshi.Builder().build().adapter(TestResponseModel::class.java).fromJson(json)!!
    }

    @Test
    fun sectionsBecomeOneNumberedQuestionList() {
        val model = TestDataManipulation().getNewTestData(test("9"))!!

        assertEquals(listOf("r1", "r2", "q1"), model.restructuredModelList.map { it.questionId })
        assertEquals(listOf(0, 1, 2), model.restructuredModelList.map { it.questionIndex })
        // questionSet maps a section's first question index to that section: Reasoning starts at
        // 0, and Quant starts at 2, after r1 and r2.
        assertEquals(mapOf(0 to "Reasoning", 2 to "Quant"), model.questionSet.mapValues { it.value.key })
        assertEquals(4, (model.restructuredModelList[2].testInfo[2] as List<*>).size)
        // A TestResponseModel built with its defaults gives null, not an empty model.
        assertNull(TestDataManipulation().getNewTestData(TestResponseModel()))
    }
}
