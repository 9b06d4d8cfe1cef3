package results

import support.JobSession
import android.content.Intent
import android.view.View
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.summary.SummaryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J24: the summary of a finished test, started with its exam name and summary URL, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SummaryTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun idle() = JobSession.idle(30, sleepMillis = 20)

    private fun start(testId: String): SummaryActivity {
        LargeDataHandler.getInstance()!!.summaryData = null
        JobSession.online(context)
        JobSession.signIn(context)
        val intent = Intent(context, SummaryActivity::class.java)
            .putExtra("exam_name", "Bank PO Mock 1")
            .putExtra("summerUrl", "https://www.quaralix.in/android/analysis.cgi?testid=$testId")
            .putExtra("event_name", "summary")
        val activity = Robolectric.buildActivity(SummaryActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    @Test
    fun theScoreCardIsWorkedOutFromTheAttemptAndRankedAmongOthers() {
        val activity = start("T1")

        val card = LargeDataHandler.getInstance()!!.summaryData!!.summeryModel
        assertEquals(listOf("47", "75", "Correct"), card.rightList)
        assertEquals("41.5", card.scoreList[0])
        assertEquals("100", card.percentileList[0])
        val pager = activity.binding.pagerView.adapter!!
        assertEquals(3, pager.count)
        assertEquals("Detailed Analysis", pager.getPageTitle(1))
        assertEquals("Bank PO Mock 1", activity.binding.toolbar.title.toString())
        assertEquals(View.VISIBLE, activity.binding.btnShare.visibility)

        activity.binding.btnShare.performClick()
        val share = shadowOf(activity).nextStartedActivity
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/android/testsolution.cgi?id=T1"))
    }

    @Test
    fun aTestWithoutAnAttemptClosesTheScreen() {
        val activity = start("T9")

        assertTrue(activity.isFinishing)
    }
}
