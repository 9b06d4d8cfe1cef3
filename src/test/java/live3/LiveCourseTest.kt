package live3

import android.content.Intent
import android.os.Looper
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import support.JobSession
import java.time.Duration

/** J29: a live course's page, opened from a live-class row with its header and detail URL. */
@RunWith(RobolectricTestRunner::class)
class LiveCourseTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun open(course: String): EdgeLiveAllSessionsActivity {
        StubServer.get()
        JobSession.online(context)
        JobSession.signIn(context)
        val intent = Intent(context, EdgeLiveAllSessionsActivity::class.java)
            .putExtra("_ACTION_HEADER", "Polity live course")
            .putExtra("_LIVE_COURSE_DETAIL_URL", "https://www.quaralix.in/cgi/live/livecourse.cgi?course=$course")
        val activity = Robolectric.buildActivity(EdgeLiveAllSessionsActivity::class.java, intent).create().start().resume().get()
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (activity.sessionsAdapter != null) break
            Thread.sleep(20)
        }
        return activity
    }

    @Test
    fun theCourseOpensWithItsTabsAndSubjects() {
        val activity = open("polity")

        // Overview, then one tab per class-info entry; the subjects make the category list.
        assertEquals(listOf("Overview", "Week 1", "Mock tests"), activity.tabTitles)
        assertEquals(listOf("All Subjects", "Constitution", "Parliament"), activity.categoryNames)
        assertEquals(3, activity.binding.viewPager.adapter!!.itemCount)
        assertEquals("polity-live", LargeDataHandler.getInstance().liveCourseDetailsModel!!.paymentinfo!![3])
        assertEquals("Polity live course", activity.binding.tvSepPrepro.text.toString())
    }

    @Test
    fun aCourseTheServerLacksKeepsNoTabs() {
        val activity = open("none")

        assertTrue(activity.tabTitles.isEmpty())
    }
}
