/*
 * Checks that home's Study more row and a zone's test rows start the screens their actions name,
 * carrying the action's values as extras. Both tests start home through JobSession, lay out its
 * section list so holders exist, and click items in the inner list of section 3. Each resulting
 * intent is read from Robolectric's record of started activities. The second test launches the
 * recorded zone intent by hand and clicks into that zone's first row of tests.
 */
package routing

import android.content.Intent
import app.fragment.hilt.HomeFragment
import app.home.holder.ListHolder
import app.zone.ZoneFragment
import `in`.quaralix.prep.ui.component.aimentoring.EldeToActivity
import `in`.quaralix.prep.ui.component.brinerex.record.BrineRexActivity
import `in`.quaralix.prep.ui.component.edge.EdgeLiveClassNewActivity
import `in`.quaralix.prep.ui.component.lesson.NotesDownloadListActivity
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import `in`.quaralix.prep.ui.component.playerview.elmevio.ElmeVioActivity
import `in`.quaralix.prep.ui.component.podcast.PodCastListActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity
import `in`.quaralix.prep.ui.component.videocall.StageNativeActivity
import `in`.quaralix.prep.ui.component.zone.ZoneActivity
import `in`.quaralix.prep.ui.component.webview.NormalWebViewActivity
import navigation.NavigationController
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.JobSession

/** The action router: the action's key picks the screen, its values travel as the screen's extras. */
@RunWith(RobolectricTestRunner::class)
class NavigationControllerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun homesStudyMoreRowOpensTheScreenEachItemsActionNames() {
        val home = JobSession.startHome(app)
        val sections = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().binding.recyclerView
        sections.measure(0, 0); sections.layout(0, 0, 1080, 8000)
        // Section 3 holds the Study more row, whose inner list supplies the items clicked by
        // index.
        val row = (sections.findViewHolderForAdapterPosition(3) as ListHolder).binding.list
        // Clicks one item and removes the intent it started, so each call sees only its own
        // launch.
        fun open(item: Int): Intent {
            row.findViewHolderForAdapterPosition(item)!!.itemView.performClick()
            return shadowOf(home).nextStartedActivity
        }
        // Items 0 to 8 in order, each paired with an extra that must be non-empty on the started
        // intent.
        val expected = listOf(
            NativeVideoPlayerActivity::class.java to "stream_url", ElmeVioActivity::class.java to "ivs_title",
            StageNativeActivity::class.java to "ivs_url", EdgeLiveClassNewActivity::class.java to "url",
            ZoneActivity::class.java to "zonename", EldeToActivity::class.java to "url",
            PodCastListActivity::class.java to "com.podcast.url.dynamic", BrineRexActivity::class.java to "heading",
            NotesDownloadListActivity::class.java to "com.feed.titles")
        expected.forEachIndexed { item, (screen, extra) ->
            val started = open(item)
            assertEquals(screen.name, started.component!!.className)
            assertTrue(started.getStringExtra(extra)!!.isNotEmpty())
        }
        // Item 1 also sets ivs_navigation to true.
        assertTrue(open(1).getBooleanExtra("ivs_navigation", false))
        // A page's action carries its heading and title as well: it opens the page, titled.
        val page = open(11)
        assertEquals(NormalWebViewActivity::class.java.name, page.component!!.className)
        assertEquals("https://www.prepapp.example/exam-calendar", page.getStringExtra("web_url"))
        assertEquals("Exam calendar", page.getStringExtra("action_header"))
    }

    @Test
    fun homesZoneItemOpensTheZonesRowsAndTheirTestsOpenAsTheirActionsSay() {
        val home = JobSession.startHome(app)
        val sections = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().binding.recyclerView
        sections.measure(0, 0); sections.layout(0, 0, 1080, 8000)
        (sections.findViewHolderForAdapterPosition(3) as ListHolder).binding.list.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        val zone = Robolectric.buildActivity(ZoneActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Looks up the fragment again on each call and returns null until a ZoneFragment exists.
        val tab = { zone.supportFragmentManager.fragments.filterIsInstance<ZoneFragment>().firstOrNull()?.getBinding() }
        // Both the rows' adapter and the two tabs must be ready before either is read.
        JobSession.idleUntil { tab()?.recyclerView?.adapter != null && zone.binding.tabs.tabCount == 2 }
        // The server's other zones become tabs; the offer line and the rows are this zone's.
        assertEquals(listOf("Banking", "SSC"), (0..1).map { zone.binding.tabs.getTabAt(it)!!.text.toString() })
        assertEquals("Unlock every Banking mock test", tab()!!.titleText!!.text.toString())
        val rows = tab()!!.recyclerView
        // The list is laid out 4000 tall so that the holder for row 0 exists.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 4000)
        val tests = (rows.findViewHolderForAdapterPosition(0) as ListHolder).binding
        assertEquals("Mock tests", tests.title.text.toString())
        // A free test opens the test loader; a locked one the upgrade screen with the zone's plans.
        tests.list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val test = shadowOf(zone).nextStartedActivity
        assertEquals(TestLoaderActivity::class.java.name, test.component!!.className)
        assertEquals("https://www.prepapp.example/android/test.cgi?id=9", test.getStringExtra("bundle.test.url"))
        tests.list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val upgrade = shadowOf(zone).nextStartedActivity
        assertEquals(TestUpgradeActivity::class.java.name, upgrade.component!!.className)
        assertEquals("https://www.prepapp.example/buy/banking", upgrade.getStringExtra("plan.type"))
    }
}
