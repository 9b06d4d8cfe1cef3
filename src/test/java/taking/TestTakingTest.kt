package taking

import support.JobSession
import android.content.Context
import android.os.Looper
import androidx.lifecycle.viewmodel.CreationExtras
import app.di4.ViewModelGraph
import com.squareup.moshi.Moshi
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.test.TestResponseModel
import `in`.quaralix.prep.data.manipulation.TestDataManipulation
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import testsection.requests.PauseTestRequest
import java.time.Duration

/** J21: a test as the test screen takes it (its questions, submit and pause) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class TestTakingTest {

    private val context = RuntimeEnvironment.getApplication()
    private val server = StubServer.get()
    private val user = server.user("ravi@example.com")

    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun signedInViewModel(): TestModuleViewModel {
        StubServer.start()
        JobSession.online(context)
        context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit()
            .putString("token", server.openSession(user)).commit()
        return ViewModelGraph.factory(context).create(TestModuleViewModel::class.java, CreationExtras.Empty)
    }

    private fun test(id: String): TestResponseModel {
        val json = server.data("tests.json").asJsonObject.getAsJsonObject("tests").get(id).toString()
        return Moshi.Builder().build().adapter(TestResponseModel::class.java).fromJson(json)!!
    }

    @Test
    fun sectionsBecomeOneNumberedQuestionList() {
        val model = TestDataManipulation().getNewTestData(test("9"))!!

        assertEquals(listOf("r1", "r2", "q1"), model.restructuredModelList.map { it.questionId })
        assertEquals(listOf(0, 1, 2), model.restructuredModelList.map { it.questionIndex })
        assertEquals(mapOf(0 to "Reasoning", 2 to "Quant"), model.questionSet.mapValues { it.value.key })
        assertEquals(4, (model.restructuredModelList[2].testInfo[2] as List<*>).size)
        assertNull(TestDataManipulation().getNewTestData(TestResponseModel()))
    }

    @Test
    fun submittedAnswersAreScoredAndKeptForTheUser() {
        val viewModel = signedInViewModel()
        viewModel.submitTest("https://www.prepapp.example/android/testsubmit.cgi", "9", mapOf("r1" to "1", "r2" to "2", "q1" to ""))
        idleUntil { viewModel.submitResult.value is Resource.Success }

        val result = viewModel.submitResult.value!!.data!!.testSubmitResponse
        assertEquals(1.0, result["correct"])
        assertEquals(1.0, result["wrong"])
        assertEquals(1.0, result["unattempted"])
        assertEquals("9", user.getAsJsonArray("testresults").last().asJsonObject.get("testid").asString)
    }

    @Test
    fun aPausedTestKeepsItsTimeLeft() {
        val viewModel = signedInViewModel()
        runBlocking {
            PauseTestRequest(viewModel, "https://www.prepapp.example/android/testpause.cgi", "00:04:30", "9", "ravi", "null").run()
        }
        idleUntil { viewModel.pauseResult.value is Resource.Success }

        assertEquals("1", viewModel.pauseResult.value!!.data!!.mockSinglePauseResponse!!.status)
        assertEquals("00:04:30", user.getAsJsonObject("testpauses").get("9").asString)
    }
}
