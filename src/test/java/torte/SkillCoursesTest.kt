package torte

import support.JobSession
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.valrorex.TorteRaCoursesFragment
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.tortera.TorteRaCourseListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J46: the skill-course list, one tab per category, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SkillCoursesTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun idle() = JobSession.idle(30, sleepMillis = 20)

    private fun start(group: String, tab: String?): TorteRaCourseListActivity {
        JobSession.online(context)
        JobSession.signIn(context)
        val intent = Intent(context, TorteRaCourseListActivity::class.java)
            .putExtra("url", "https://www.prepapp.example/android/skvcourses.cgi?id=$group")
        if (tab != null) intent.putExtra("tab", tab)
        val activity = Robolectric.buildActivity(TorteRaCourseListActivity::class.java, intent).setup().get()
        idle()
        activity.binding.root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        activity.binding.root.layout(0, 0, 1080, 1920)
        idle()
        return activity
    }

    @Test
    fun theNamedTabOpensWithItsCourses() {
        val activity = start("digital", "Finance")

        assertEquals(2, activity.binding.tabs.tabCount)
        assertEquals("Finance", activity.binding.tabs.getTabAt(1)!!.customView!!.findViewById<TextView>(R.id.tab_text).text.toString())
        assertEquals(1, activity.binding.pager.currentItem)
        val page = activity.supportFragmentManager.fragments.filterIsInstance<TorteRaCoursesFragment>()
            .first { it.requireArguments().getInt("tab_position") == 1 }
        val list = page.binding.root as RecyclerView
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Personal Finance Basics", row.findViewById<TextView>(R.id.tv_course_name).text.toString())
        assertEquals("3 weeks", row.findViewById<TextView>(R.id.tv_time).text.toString())
        assertEquals("Certificate", row.findViewById<TextView>(R.id.tv_certification).text.toString())
        assertEquals(View.GONE, activity.binding.layout3.visibility)
    }

    @Test
    fun anUnknownGroupShowsTheFailureView() {
        val activity = start("no-such-group", null)

        assertEquals(0, activity.binding.tabs.tabCount)
        assertEquals(View.VISIBLE, activity.binding.layout4.visibility)
    }
}
