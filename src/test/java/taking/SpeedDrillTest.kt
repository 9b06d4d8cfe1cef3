package taking
import support.JobSession
import support.JobSession.idleUntil
import app.fragment.hilt.HomeFragment
import app.home.holder.ListHolder
import android.view.View
import android.widget.Button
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
 * J23: the speed-improvement drill (test 2 of tests.json, a speed test), opened from home's "Reasoning
 * sectional test" row: the loader hands it to SpeedImprovementTestActivity, each question a timed
 * block of its own. Answered block by block and submitted, the server stand-in scores every answer posted.
 */
@RunWith(RobolectricTestRunner::class)
class SpeedDrillTest {

    private val context = RuntimeEnvironment.getApplication()
    private val server = StubServer.get()
    private val user = server.user("ravi@example.com")

    @Test
    fun aDrillIsAnsweredBlockByBlockAndScoredFromWhatItPosted() {
        val home = JobSession.startHome(context, JobSession.signIn(context, "ravi@example.com"))
        val sections = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().binding.recyclerView
        sections.measure(0, 0); sections.layout(0, 0, 1080, 8000)
        val studyMore = (sections.findViewHolderForAdapterPosition(3) as ListHolder).binding.list
        studyMore.measure(0, 0); studyMore.layout(0, 0, 1080, 8000)
        studyMore.findViewHolderForAdapterPosition(9)!!.itemView.performClick()
        val loader = Robolectric.buildActivity(TestLoaderActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        idleUntil { shadowOf(loader).peekNextStartedActivity() != null }
        val drill = shadowOf(loader).nextStartedActivity
        assertEquals(SpeedImprovementTestActivity::class.java.name, drill.component!!.className)
        val activity = Robolectric.buildActivity(SpeedImprovementTestActivity::class.java, drill).setup().get()

        // Each question is a block of 30 of the test's 90 seconds.
        assertEquals(1, activity.totalCount)
        assertEquals(30.0, activity.questions!![0].speedTime, 0.0)
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.start_test).performClick()
        assertTrue(activity.testStarted)
        // This user's answers: 32 (right), 20 (wrong), Swim (right), taking 5, 8 and 3 seconds.
        val shown = mutableListOf<String>()
        listOf(1 to 5L, 0 to 8L, 0 to 3L).forEachIndexed { question, (option, seconds) ->
            assertEquals(question, activity.binding.viewPager.currentItem)
            val from = activity.binding.valueText.text.toString()
            activity.recordSelection(question, option)
            JobSession.think(seconds)
            shown += JobSession.taken(from, activity.binding.valueText.text.toString())
            activity.binding.actionButton.performClick()
            if (question < 2) {
                ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_rating_button_positive).performClick()
                idleUntil { activity.binding.viewPager.currentItem == question + 1 }
                assertEquals(question + 2, activity.totalCount)
            }
        }
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.submit_test).performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }

        // Every block posts its question with the block's timer readings.
        val result = user.getAsJsonArray("testresults").last().asJsonObject
        assertEquals("2", result.get("testid").asString)
        assertEquals(mapOf("s1" to "2", "s2" to "1", "a1" to "1"), result.getAsJsonObject("answers").entrySet().associate { it.key to it.value.asString })
        assertEquals(listOf(2, 1, 0), listOf("correct", "wrong", "unattempted").map { result.get(it).asInt })
        // Each block's time is what its countdown showed (the timer ticks whole seconds, so 5 s may read as 4).
        assertEquals(mapOf("s1" to shown[0], "s2" to shown[1], "a1" to shown[2]),
            result.getAsJsonObject("times").entrySet().associate { it.key to it.value.asString })
        assertTrue(shown.zip(listOf(5, 8, 3)).all { (time, seconds) -> time.takeLast(2).toInt() in seconds - 1..seconds })
        val summary = shadowOf(activity).nextStartedActivity
        assertEquals(SummaryAnalyticsActivity::class.java.name, summary.component!!.className)
        assertEquals("https://www.prepapp.example/android/analysis.cgi?testid=2", summary.getStringExtra("summerUrl"))
    }
}
