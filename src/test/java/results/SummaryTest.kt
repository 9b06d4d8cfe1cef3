/*
 * Checks two summary screens: SummaryActivity for a full test, and SummaryAnalyticsActivity for a
 * drill, whose analysis tabs and progress tracker are examined. The start helper leaves the load
 * condition to the caller, such as the pager adapter being set or the activity finishing. Results
 * are read from LargeDataHandler's singleton models as well as from views. The pages named in the
 * summary are fetched with URL.readText to check their content.
 */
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
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import java.net.URL
import analytics.SectionProgressAdapter
import analytics.fragments.AnalyticsFragment
import analytics.fragments.ProgressTrackerFragment
import android.os.Looper
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import `in`.quaralix.prep.data.dto.analytics.AnalyticsData
import `in`.quaralix.prep.data.dto.analytics.AnalyticsModel
import `in`.quaralix.prep.data.dto.analytics.Blocks
import `in`.quaralix.prep.data.dto.analytics.BlocksData
import java.time.Duration

/** The summary of a finished test, started with its exam name and summary URL, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SummaryTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun start(testId: String, shown: (SummaryActivity) -> Boolean): SummaryActivity {
        // Nulling summaryData keeps a value left by an earlier test from being read as this load's
        // result.
        LargeDataHandler.getInstance()!!.summaryData = null
        JobSession.online(context)
        JobSession.signIn(context)
        val intent = Intent(context, SummaryActivity::class.java)
            .putExtra("exam_name", "Bank PO Mock 1")
            .putExtra("summerUrl", "https://www.quaralix.in/android/analysis.cgi?testid=$testId")
            .putExtra("event_name", "summary")
        val activity = Robolectric.buildActivity(SummaryActivity::class.java, intent).setup().get()
        JobSession.idleUntil { shown(activity) }
        return activity
    }

    @Test
    fun theScoreCardIsWorkedOutFromTheAttemptAndRankedAmongOthers() {
        val activity = start("T1") { it.binding.pagerView.adapter != null }

        val card = LargeDataHandler.getInstance()!!.summaryData!!.summeryModel
        // rightList holds 47, 75 and a Correct label. The score 41.5 and the percentile 100 are
        // the first entries of their lists.
        assertEquals(listOf("47", "75", "Correct"), card.rightList)
        assertEquals("41.5", card.scoreList[0])
        assertEquals("100", card.percentileList[0])
        val pager = activity.binding.pagerView.adapter!!
        // The pager holds three pages, the second titled Detailed Analysis.
        assertEquals(3, pager.count)
        assertEquals("Detailed Analysis", pager.getPageTitle(1))
        assertEquals("Bank PO Mock 1", activity.binding.toolbar.title.toString())
        assertEquals(View.VISIBLE, activity.binding.btnShare.visibility)

        // The tabs' pages the stand-in names: the attempt's section table and its coaching.
        assertTrue(URL(LargeDataHandler.getInstance()!!.summaryData!!.detailAnalysisWebView).readText().contains("<td>Quant</td><td>8</td>"))
        assertTrue(URL(LargeDataHandler.getInstance()!!.summaryData!!.aiCoaching.aiUrl).readText().contains("<h3>Focus areas</h3>"))

        // Share starts an activity whose text ends with the solution path for T1.
        activity.binding.btnShare.performClick()
        val share = shadowOf(activity).nextStartedActivity
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/android/testsolution.cgi?id=T1"))
    }

    /** A drill's summary, opened as a finished test opens it, once its analysis list is shown. */
    private fun openDrillSummary(): SummaryAnalyticsActivity {
        JobSession.online(context)
        JobSession.signIn(context)
        val intent = Intent(context, SummaryAnalyticsActivity::class.java)
            .putExtra("summerUrl", "https://www.prepapp.example/android/analysis.cgi?testid=2")
            .putExtra("from_test", "from_test").putExtra("exam_name", "Reasoning drill")
        val activity = Robolectric.buildActivity(SummaryAnalyticsActivity::class.java, intent).setup().get()
        // The nullable lookup lets the wait poll before rv_analytics is inflated.
        JobSession.idleUntil { activity.findViewById<RecyclerView?>(R.id.rv_analytics)?.adapter != null }
        return activity
    }

    @Test
    fun aDrillsSummaryShowsTheAnalysisTabs() {
        val activity = openDrillSummary()

        assertEquals(1, activity.binding.tabs.tabCount)
        assertEquals("Overview", activity.binding.tabs.getTabAt(0)!!.text)
        val blocks = LargeDataHandler.getInstance()!!.analyticsModel!!.tabs[0].blocks
        assertEquals(listOf("wfallchart", "verticalbargroup"), blocks.map { it.blocktype })
        assertEquals(listOf("Series", "Analogy"), blocks[1].labels)
        // dataset[0] holds one value per label: 0.75 for Series and 1.0 for Analogy. The user
        // value 1.75 equals 0.75 + 1.0.
        assertEquals(listOf(0.75, 1.0), blocks[1].dataset[0])
        assertEquals(1.75, blocks[0].data.user!!, 0.0)
        val list = activity.findViewById<RecyclerView>(R.id.rv_analytics)
        assertEquals(2, list.adapter!!.itemCount)

        // A legend colour the chart can't read leaves that chart out, and the tab still shows its rows.
        blocks[1].verticalbarlegend[0].color = "#FFF"
        list.adapter = null
        activity.supportFragmentManager.fragments.filterIsInstance<AnalyticsFragment>().single().setUpAdapter()
        JobSession.idleUntil { list.adapter != null }
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun theProgressTrackerStepsThroughTheSectionsWhenPlayed() {
        val activity = openDrillSummary()
        val series = mapOf("Quant" to listOf(2, 5, 8))
        // The cached model is replaced by one holding a single animatedbars block. The tracker's
        // arguments point at tab 0, block 0 of it.
        LargeDataHandler.getInstance()!!.analyticsModel = AnalyticsModel().apply {
            tabs = listOf(AnalyticsData().apply {
                blocks = listOf(Blocks().apply {
                    blocktype = "animatedbars"
                    data = BlocksData().apply {
                        // One section with three steps of duration 10, 20 and 30. The same series
                        // 2, 5, 8 serves all four measures, so every bar follows it.
                        sections = listOf("Quant"); sectionColours = listOf("#2196F3"); duration = listOf(10, 20, 30)
                        maxxval = 10; visited = series; correct = series; wrong = series; accuracy = series
                    }
                })
            })
        }
        val tracker = ProgressTrackerFragment().apply { arguments = bundleOf("tab_position" to 0, "block_position" to 0) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tracker).commitNow()
        val bars = tracker.binding.content.rvHistogramBarList
        // The lambda lays the list out again on each call, so it reads a current holder. It
        // returns the first bar of row 0.
        val visited = { bars.measure(0, 0); bars.layout(0, 0, 1080, 2000); (bars.findViewHolderForAdapterPosition(0) as SectionProgressAdapter.RowHolder).bars.getChildAt(0) as ProgressBar }
        // Before play, the bar shows the series' first value, 2.
        assertEquals(2, visited().progress)

        tracker.binding.content.btnPlayTrackerInitial.performClick()
        // Idling the main looper for 1300 ms after play moves the bar on to the next value, 5.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300))
        assertEquals(5, visited().progress)
    }

    @Test
    fun aTestWithoutAnAttemptClosesTheScreen() {
        // T9 has no attempt, so the wait condition is the activity finishing.
        val activity = start("T9") { it.isFinishing }

        assertTrue(activity.isFinishing)
    }
}
