package taking
import support.JobSession
import support.JobSession.idleUntil
import android.content.Intent
import android.view.View
import android.widget.Button
import app.dialogs.AppConstants
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import `in`.quaralix.prep.ui.component.testsection.speedimprovement.SpeedImprovementTestActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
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
 * J23: the speed-improvement drill (test 2 of tests.json, a speed test), opened from the mock list
 * as MockFragment opens a test: the loader hands it to SpeedImprovementTestActivity, each section a
 * timed block. Answered block by block and submitted, the server stand-in scores what it posted.
 */
@RunWith(RobolectricTestRunner::class)
class SpeedDrillTest {

    private val context = RuntimeEnvironment.getApplication()
    private val server = StubServer.get()
    private val user = server.user("ravi@example.com")

    @Test
    fun aDrillIsAnsweredBlockByBlockAndScoredFromWhatItPosted() {
        JobSession.online(context)
        JobSession.signIn(context, "ravi@example.com")
        val intent = Intent(context, TestLoaderActivity::class.java)
            .putExtra("com.bundle.exam.name", "Reasoning drill")
            .putExtra(AppConstants.testUrlKey, "https://www.prepapp.example/android/test.cgi?id=2")
            .putExtra(AppConstants.isTestKey, true)
        val loader = Robolectric.buildActivity(TestLoaderActivity::class.java, intent).setup().get()
        idleUntil { shadowOf(loader).peekNextStartedActivity() != null }
        val drill = shadowOf(loader).nextStartedActivity
        assertEquals(SpeedImprovementTestActivity::class.java.name, drill.component!!.className)
        val activity = Robolectric.buildActivity(SpeedImprovementTestActivity::class.java, drill).setup().get()

        // The Series block: two questions in 60 of the test's 90 seconds.
        assertEquals(2, activity.totalCount)
        assertEquals(60.0, activity.questions!![0].speedTime, 0.0)
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.start_test).performClick()
        assertTrue(activity.testStarted)
        activity.recordSelection(0, 1)
        assertEquals(1, activity.binding.viewPager.currentItem)
        activity.recordSelection(1, 2)
        JobSession.idle(50)
        activity.binding.actionButton.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_rating_button_positive).performClick()
        JobSession.idle(5)

        // The Analogy block: its one question, then the submit dialog's choice.
        assertEquals(2, activity.binding.viewPager.currentItem)
        assertEquals(3, activity.totalCount)
        activity.recordSelection(2, 0)
        JobSession.idle(30)
        activity.binding.actionButton.performClick()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.submit_test).performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }

        // Each block posts its last question with the block's timer readings: s2 and a1, both right.
        val result = user.getAsJsonArray("testresults").last().asJsonObject
        assertEquals("2", result.get("testid").asString)
        assertEquals(mapOf("s2" to "3", "a1" to "1"), result.getAsJsonObject("answers").entrySet().associate { it.key to it.value.asString })
        assertEquals(listOf(2, 0, 1), listOf("correct", "wrong", "unattempted").map { result.get(it).asInt })
        assertEquals("00:00:05", result.getAsJsonObject("times").get("s2").asString)
        val summary = shadowOf(activity).nextStartedActivity
        assertEquals(SummaryAnalyticsActivity::class.java.name, summary.component!!.className)
        assertEquals("https://www.prepapp.example/android/analysis.cgi?testid=2", summary.getStringExtra("summerUrl"))
    }
}
