package taking
import support.JobSession
import support.JobSession.idleUntil
import app.fragment.hilt.HomeFragment
import app.home.holder.ListHolder
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.coroutines.TestQuestionFragment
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
 * The speed-improvement drill (test 2 of tests.json, a speed test), opened from home's "Reasoning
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

        // Each question is a block of 30 of the test's 150 seconds.
        assertEquals(1, activity.totalCount)
        assertEquals(30.0, activity.questions!![0].speedTime, 0.0)
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.start_test).performClick()
        assertTrue(activity.testStarted)
        val pager = activity.binding.viewPager
        val next = activity.binding.actionButton
        // A finger on the window at the view's middle, moved by dx before it lifts.
        fun touch(view: View, dx: Float = 0f) {
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            val (x, y) = at[0] + view.width / 2f to at[1] + view.height / 2f
            listOf(MotionEvent.ACTION_DOWN to x, MotionEvent.ACTION_MOVE to x + dx, MotionEvent.ACTION_UP to x + dx).forEachIndexed { i, (action, ax) ->
                activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, i * 100L, action, ax, y, 0)) }
        }
        // This user's answers: 32, 20, 15, Swim, Cook (three right), taking 5, 8, 4, 3 and 6 seconds.
        val shown = mutableListOf<String>()
        listOf(1 to 5L, 0 to 8L, 1 to 4L, 0 to 3L, 2 to 6L).forEachIndexed { question, (option, seconds) ->
            assertEquals(question, pager.currentItem)
            val from = activity.binding.valueText.text.toString()
            val page = { activity.supportFragmentManager.fragments.filterIsInstance<TestQuestionFragment>().firstOrNull { it.questionPosition == question && it.isResumed } }
            idleUntil { page()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.getChildAt(option) != null }
            JobSession.tap(page()!!.view!!.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(option))
            JobSession.think(seconds)
            if (question == 0) {
                // A swipe to the next question stops at the block's end and asks to end the block.
                touch(pager, -pager.width * 0.7f)
                assertEquals(0, pager.currentItem)
            } else {
                // Next is drawn below the question, where a finger on it lands on it.
                val at = IntArray(2).also { next.getLocationOnScreen(it) }
                assertTrue(next.isShown && next.width > 0 && next.height > 0 && at[1] + next.height <= activity.window.decorView.height)
                touch(next)
            }
            // The block ends (the last one submits) from the dialog that opens.
            val end = if (question < 4) R.id.dialog_rating_button_positive else R.id.submit_test
            idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(end)?.isShown == true }
            shown += JobSession.taken(from, activity.binding.valueText.text.toString())
            ShadowDialog.getLatestDialog().findViewById<View>(end).performClick()
            if (question < 4) idleUntil { pager.currentItem == question + 1 }
        }
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }

        // Every block posts its question with the block's timer readings.
        val result = user.getAsJsonArray("testresults").last().asJsonObject
        assertEquals("2", result.get("testid").asString)
        assertEquals(mapOf("s1" to "2", "s2" to "1", "s3" to "2", "a1" to "1", "a2" to "3"), result.getAsJsonObject("answers").entrySet().associate { it.key to it.value.asString })
        assertEquals(listOf(3, 2, 0), listOf("correct", "wrong", "unattempted").map { result.get(it).asInt })
        // Each block's time is what its countdown showed (the timer ticks whole seconds, so 5 s may read as 4).
        assertEquals(listOf("s1", "s2", "s3", "a1", "a2").zip(shown).toMap(),
            result.getAsJsonObject("times").entrySet().associate { it.key to it.value.asString })
        assertTrue(shown.zip(listOf(5, 8, 4, 3, 6)).all { (time, seconds) -> time.takeLast(2).toInt() in seconds - 1..seconds })
        val summary = shadowOf(activity).nextStartedActivity
        assertEquals(SummaryAnalyticsActivity::class.java.name, summary.component!!.className)
        assertEquals("https://www.prepapp.example/android/analysis.cgi?testid=2", summary.getStringExtra("summerUrl"))
    }
}
