package speed3

import support.JobSession
import support.JobSession.idleUntil
import android.content.Intent
import android.widget.Button
import com.squareup.moshi.Moshi
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.test.TestAppModel
import `in`.quaralix.prep.data.dto.test.TestResponseModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.data.manipulation.TestDataManipulation
import `in`.quaralix.prep.data.manipulation.TestManipulatedModel
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import `in`.quaralix.prep.ui.component.testsection.speedimprovement.SpeedImprovementTestActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.StubServer

/**
 * J23: the speed-improvement drill as TestLoaderActivity leaves it (the test stored in
 * LargeDataHandler, one timed block of three questions), started, paged through and submitted
 * like J21 against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SpeedDrillTest {

    private val context = RuntimeEnvironment.getApplication()
    private val server = StubServer.get()
    private val user = server.user("ravi@example.com")

    /** Test 9 of tests.json as a drill: its three questions in one block of 60 seconds. */
    private fun storeDrill() {
        val json = server.data("tests.json").asJsonObject.getAsJsonObject("tests").get("9").toString()
        val response = Moshi.Builder().build().adapter(TestResponseModel::class.java).fromJson(json)!!
        val model = TestDataManipulation().getNewTestData(response)!!
        val drill = ArrayList(model.restructuredModelList.map {
            TestAppModel(it.totalPosition, it.key, ArrayList(it.testInfo), it.questionIndex, it.questionId, false, "", 60.0, 3)
        })
        LargeDataHandler.getInstance()!!.clear()
        LargeDataHandler.getInstance()!!.setTestManipulation(TestManipulatedModel(response, drill, model.questionSet))
    }

    @Test
    fun aDrillIsStartedPagedAndSubmittedForTheUser() {
        StubServer.start()
        JobSession.online(context)
        context.getSharedPreferences("LoginPref", android.content.Context.MODE_PRIVATE).edit()
            .putString("token", server.openSession(user)).commit()
        storeDrill()

        val intent = Intent(context, SpeedImprovementTestActivity::class.java)
            .putExtra("com.bundle.exam.name", "SBI PO mini mock").putExtra("url", "9").putExtra("isMock", true)
        val activity = Robolectric.buildActivity(SpeedImprovementTestActivity::class.java, intent).setup().get()
        idleUntil { false }

        // The start dialog: its button starts the drill's timer.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.start_test).performClick()
        assertTrue(activity.testStarted)
        assertEquals("SBI-PO-9", activity.binding.labelText.text.toString())
        assertEquals(3, activity.totalCount)
        assertEquals("Next", activity.binding.actionButton.text.toString())

        activity.recordSelection(0, 1)
        activity.binding.actionButton.performClick()
        activity.binding.actionButton.performClick()
        assertEquals(2, activity.binding.viewPager.currentItem)
        assertEquals("Submit", activity.binding.actionButton.text.toString())

        // The submit dialog's choice.
        activity.onSubmitAction(1)
        idleUntil { user.has("testresults") }

        assertEquals("9", user.getAsJsonArray("testresults").last().asJsonObject.get("testid").asString)
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val summary = shadowOf(activity).nextStartedActivity
        assertEquals(SummaryAnalyticsActivity::class.java.name, summary.component!!.className)
        assertEquals("https://www.prepapp.example/android/analysis.cgi?testid=9", summary.getStringExtra("summerUrl"))
    }
}
