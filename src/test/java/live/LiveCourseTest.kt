/*
 * Opens EdgeLiveAllSessionsActivity under Robolectric with a header and a course-detail address,
 * waits for a loaded state, and then drives its ViewPager2 by hand. Robolectric does not lay the
 * pager out by itself, so the tests measure it at 1080 by 1920 and lay it out until the wanted
 * page's fragment exists. They also lay out inner lists so that their view holders can be found.
 * The checks cover tabs and categories, the overview after a toolbar event, the release of a
 * fragment after recreation, the no-course state, and where session rows and a nested live-class
 * row lead.
 */
package live
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.LiveCellViewHolder
import app.adapter2.RelativeItemHolder
import app.binding.MainTabsBinding
import app.edge.livemock.LiveClassAllSessionFragment
import app.edge.livemock.LiveClassDetailFragment
import app.edge.livemock.LiveClassMockNotesFragment
import app.jalrinia.AppContainer
import app.obdatix.LiveClassTabFragment
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.eventbus.EdgeRefresh
import `in`.quaralix.prep.data.eventbus.ScrollParentView
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity
import `in`.quaralix.prep.ui.component.edge.EdgeLiveClassNewActivity
import `in`.quaralix.prep.ui.component.quavenor.QuaveNorActivity
import `in`.quaralix.prep.ui.component.playerview.VideoActivity
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity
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
import support.JobSession
import java.io.File
import java.time.Duration

/** A live course's page, opened from a live-class row with its header and detail URL; its sessions play, unlock or download. */
@RunWith(RobolectricTestRunner::class)
class LiveCourseTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Starts the page for the given course after JobSession.online and signIn, and returns once
     * shown holds. The default condition waits for the sessions adapter; a caller expecting the
     * no-course state passes its own condition instead.
     */
    private fun open(course: String, shown: (EdgeLiveAllSessionsActivity) -> Boolean = { it.sessionsAdapter != null }): EdgeLiveAllSessionsActivity {
        StubServer.get()
        JobSession.online(context)
        JobSession.signIn(context)
        val intent = Intent(context, EdgeLiveAllSessionsActivity::class.java)
            .putExtra("_ACTION_HEADER", "Polity live course")
            .putExtra("_LIVE_COURSE_DETAIL_URL", "https://www.quaralix.in/cgi/live/livecourse.cgi?course=$course")
        // create, start and resume are called one by one, and the activity is returned as soon as
        // it is resumed. Loading goes on after that, which is why the wait below follows.
        val activity = Robolectric.buildActivity(EdgeLiveAllSessionsActivity::class.java, intent).create().start().resume().get()
        JobSession.idleUntil { shown(activity) }
        return activity
    }

    @Test
    fun theCourseOpensWithItsTabsAndSubjects() {
        val activity = open("polity")

        // Overview, then one tab per class-info entry; the subjects make the category list.
        assertEquals(listOf("Overview", "Week 1", "Mock tests"), activity.tabTitles)
        assertEquals(listOf("All Subjects", "Constitution", "Parliament"), activity.categoryNames)
        assertEquals(3, activity.binding.viewPager.adapter!!.itemCount)
        // The loaded course details are also kept in the LargeDataHandler singleton; index 3 of
        // paymentinfo holds the course's buy address.
        assertEquals("https://www.prepapp.example/myaccount/buy/android/geturl.php?c=polity-live", LargeDataHandler.getInstance().liveCourseDetailsModel!!.paymentinfo!![3])
        assertEquals("Polity live course", activity.binding.tvSepPrepro.text.toString())

        // The mocks tab lists the course's mock tests.
        val pager = activity.binding.viewPager
        pager.setCurrentItem(2, false)
        // Looked up again on each call, because the pager creates the mocks fragment and its view
        // only after a layout pass.
        val mocks = { activity.supportFragmentManager.fragments.filterIsInstance<LiveClassMockNotesFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rv_live_class) }
        JobSession.idleUntil {
            // Measured and laid out inside the wait because ViewPager2 builds its pages during
            // layout. Repeating the pass lets the page appear once the fragment and its adapter
            // are ready.
            pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            pager.layout(0, 0, 1080, 1920)
            mocks()?.adapter != null
        }
        val list = mocks()!!
        // A measure with spec 0 (unspecified) followed by a layout gives the list its rows;
        // without them, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val mock = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_mock_test_subTitle)
        assertEquals("English mock", mock.text.toString())
        // A non-zero size shows that the subtitle is laid out and not collapsed to nothing.
        assertTrue(mock.width > 0 && mock.height > 0)
    }

    @Test
    fun aScrollThatDropsTheToolbarKeepsTheOverviewShown() {
        val activity = open("polity")
        val pager = activity.binding.viewPager
        // Only a resumed overview fragment counts, so the one taken is the page on screen.
        val overview = { activity.supportFragmentManager.fragments.filterIsInstance<LiveClassDetailFragment>().firstOrNull { it.isResumed } }
        JobSession.idleUntil { pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); pager.layout(0, 0, 1080, 1920); overview() != null }
        val fragment = overview()!!
        // The overview's list asks its page to drop the toolbar (no row of the screen sends this).
        fragment.onEvent(ScrollParentView(0, false, true))
        // The test idles until the fragment reports the toolbar hidden before it reads the
        // fragment's views.
        JobSession.idleUntil { !fragment.showToolbar() }
        // With the toolbar gone, the overview must still show its data container and not the
        // no-connection notice.
        assertEquals(View.GONE, fragment.binding.rlNoInternet.visibility)
        assertEquals(View.VISIBLE, fragment.binding.rlDataContainer.visibility)
    }

    @Test
    fun aTabLeftAfterThePageIsRecreatedIsReleased() {
        StubServer.get()
        JobSession.online(context)
        JobSession.signIn(context)
        val intent = Intent(context, EdgeLiveAllSessionsActivity::class.java).putExtra("_ACTION_HEADER", "Polity live course")
            .putExtra("_LIVE_COURSE_DETAIL_URL", "https://www.quaralix.in/cgi/live/livecourse.cgi?course=polity")
        // setup() takes the activity through its full start, and the controller is kept so that
        // the same page can be recreated.
        val controller = Robolectric.buildActivity(EdgeLiveAllSessionsActivity::class.java, intent).setup()
        JobSession.idleUntil { controller.get().sessionsAdapter != null }
        // Turned (e.g. rotated), the page gets its tabs' fragments back.
        val activity = controller.recreate().get()
        // The recreated activity is a new instance, so the wait for its sessions adapter is
        // repeated.
        JobSession.idleUntil { activity.sessionsAdapter != null }
        val pager = activity.binding.viewPager
        // It keeps no spare page, as a pager with more tabs than it caches does.
        (pager.getChildAt(0) as RecyclerView).setItemViewCacheSize(0)
        // Visits the overview page, then the mocks page two tabs away. Each pass lays the pager
        // out and drains the main looper, so fragment transactions for pages moving in and out
        // complete.
        for (page in listOf(0, 2)) {
            pager.setCurrentItem(page, false)
            pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            pager.layout(0, 0, 1080, 1920)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // The overview's page was let go, so its fragment is too.
        assertTrue(activity.supportFragmentManager.fragments.none { it is LiveClassDetailFragment })
    }

    @Test
    fun aCourseTheServerLacksKeepsNoTabs() {
        // The server answers that it has no such course: the page shows its no-connection notice in place of tabs.
        val activity = open("none") { it.findViewById<View>(R.id.rl_no_internet).visibility == View.VISIBLE }

        assertEquals(View.GONE, activity.binding.tabLayout.visibility)
        assertTrue(activity.tabTitles.isEmpty())
    }

    @Test
    fun aFreeSessionOpensItsPlayerALockedOneTheUpgrade() {
        val activity = open("polity")
        val pager = activity.binding.viewPager
        pager.setCurrentItem(1, false)
        // Two passes bring the Week 1 fragment and its list up. Each pass lays the pager out and
        // advances the main looper by 500 ms, so delayed posts run.
        repeat(2) {
            pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            pager.layout(0, 0, 1080, 1920)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        // The first category ("All Subjects") is picked, so the Week 1 tab lists every session.
        val sessions = activity.supportFragmentManager.fragments.filterIsInstance<LiveClassAllSessionFragment>().first()
        val list = sessions.requireView().findViewById<RecyclerView>(R.id.rv_liveclass_all_session)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Clicks the row at the given adapter position; the list must already be laid out for the
        // view holder to exist.
        fun click(row: Int) = list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()

        click(0)
        val player = shadowOf(activity).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, player.component!!.className)
        assertEquals("https://www.quaralix.in/cgi/video.cgi?id=preamble", player.getStringExtra("url"))

        click(1)
        // A locked session opens a dialog instead of a player, and the dialog's btn_save leads to
        // the upgrade.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_save).performClick()
        val upgrade = shadowOf(activity).nextStartedActivity
        assertEquals(TestUpgradeActivity::class.java.name, upgrade.component!!.className)
        // plan.type carries the same buy address as paymentinfo index 3 in the first test, and the
        // liveclass extra is set true.
        assertEquals("https://www.prepapp.example/myaccount/buy/android/geturl.php?c=polity-live", upgrade.getStringExtra("plan.type"))
        assertTrue(upgrade.getBooleanExtra("liveclass", false))

        // The notes row downloads the class's file, named after its address.
        click(2)
        val notes = File(context.filesDir, "Documents/preamble-notes.pdf")
        // The download does not finish within the click, so the test waits for the file to have
        // bytes before reading it.
        JobSession.idleUntil { notes.length() > 0 }
        assertTrue(notes.readText().startsWith("%PDF-1.4 Preamble"))
    }

    @Test
    fun aFullCourseInTheLiveClassesOpensItsCoursePage() {
        JobSession.online(context)
        JobSession.signIn(context)
        // As home's "Live classes" item opens it (the router hands its edge_url on as "url").
        val intent = Intent(context, EdgeLiveClassNewActivity::class.java)
            .putExtra("url", "https://www.quaralix.in/cgi/live/liveclass.cgi?course=banking")
        val activity = Robolectric.buildActivity(EdgeLiveClassNewActivity::class.java, intent).setup().get()
        // binding is read as MainTabsBinding to reach walletViewpager, the pager of this screen.
        val pager = (activity.binding as MainTabsBinding).walletViewpager
        JobSession.idleUntil { pager.adapter != null }
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // In the first LiveClassTabFragment's list, row 0 is a LiveCellViewHolder whose own list
        // shows the courses.
        val rows = activity.supportFragmentManager.fragments.filterIsInstance<LiveClassTabFragment>().first().binding.recyclerView
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        val courses = (rows.findViewHolderForAdapterPosition(0) as LiveCellViewHolder).binding.list
        // The nested list is laid out 600 high, which is enough for its first row to have a view
        // holder.
        courses.measure(0, 0); courses.layout(0, 0, 1080, 600)

        ((courses.findViewHolderForAdapterPosition(0) as RelativeItemHolder).binding.view2 as View).performClick()
        val course = shadowOf(activity).nextStartedActivity
        assertEquals(QuaveNorActivity::class.java.name, course.component!!.className)
        assertEquals("https://www.prepapp.example/android/igl.cgi?id=banking", course.getStringExtra("icg_url"))

        // A refresh (a test submitted from a live class) loads the classes again.
        val shown = activity.viewModel.liveClassData.value
        AppContainer.eventFlow.tryEmit(EdgeRefresh())
        // The !== check rejects the old Success object, so only a value from a new fetch ends the
        // wait.
        JobSession.idleUntil { activity.viewModel.liveClassData.value.let { it !== shown && it is Resource.Success } }
    }
}
