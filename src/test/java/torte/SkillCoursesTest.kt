/*
 * Starts HomeActivity through JobSession, lays its window out at 1080 by 1920, and selects the
 * third bottom item to bring up CoursesFragment, then checks the category and course rows it
 * binds. A tap on a course starts TorteRaActivity, which the test builds from the captured intent;
 * that page's Enroll button in turn starts TestUpgradeActivity, whose tabs are read. The second
 * test rebinds the course list before tapping, to check that a tap on a nested point row starts
 * exactly one activity.
 */
package torte

import support.JobSession
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.valrorex.CoursesFragment
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity
import `in`.quaralix.prep.ui.component.tortera.TorteRaActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Home's skill-course tab lists the categories and their courses; a course opens its landing page, its Enroll its plans. */
@RunWith(RobolectricTestRunner::class)
class SkillCoursesTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * EXACTLY specs give RecyclerViews a real size so they create view holders; without a layout,
     * findViewHolderForAdapterPosition returns null.
     */
    private fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /** The text view is laid out with room and shows [words]. */
    private fun assertShown(words: String, view: TextView) {
        assertEquals(words, view.text.toString())
        // The message names the words and the size, so a failure shows which text was drawn
        // without room.
        assertTrue("$words: ${view.width} x ${view.height}", view.isShown && view.width > 0 && view.height > 0)
    }

    /** Starts home, taps its skill-course tab and runs until the tab lists its two categories; gives home and the list. */
    private fun openSkillTab(): Pair<HomeActivity, RecyclerView> {
        val home = JobSession.startHome(context)
        layout(home.window.decorView)
        // Child 2 of itemList is the third bottom item; its fragment appears only after the main
        // looper runs, hence the wait below.
        JobSession.tap(home.binding.itemList.getChildAt(2))
        val tab = { home.supportFragmentManager.fragments.filterIsInstance<CoursesFragment>().singleOrNull() }
        // The fragment's root view is the category RecyclerView; waiting for two items means the
        // categories have arrived and been bound.
        JobSession.idleUntil { (tab()?.binding?.root as RecyclerView?)?.adapter?.itemCount == 2 }
        return home to tab()!!.binding.root as RecyclerView
    }

    @Test
    fun homesSkillTabListsTheCoursesAndACourseOpensItsPage() {
        val (home, categories) = openSkillTab()
        val root = home.window.decorView
        // The sliding panel's pager moves to the same position as the tapped item.
        assertEquals(2, home.binding.slidingPanel.pager.currentItem)
        // Laid out again so the newly bound rows and their nested lists have sizes.
        layout(root)

        val marketing = categories.findViewHolderForAdapterPosition(0)!!.itemView
        assertShown("Marketing", marketing.findViewById(R.id.tv_skv_category_name))
        val courses = marketing.findViewById<RecyclerView>(R.id.rv_skv_course_list_child)
        assertEquals(2, courses.adapter!!.itemCount)
        val course = courses.findViewHolderForAdapterPosition(0)!!.itemView
        assertShown("Social Media Marketing", course.findViewById(R.id.tv_course_name))
        assertShown("6 weeks", course.findViewById(R.id.tv_time))

        JobSession.tap(course)
        JobSession.idleUntil { shadowOf(home).peekNextStartedActivity() != null }
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(TorteRaActivity::class.java.name, opened.component!!.className)
        // Robolectric does not start activities by itself, so the intent captured on home's shadow
        // is fed to a new controller.
        val page = Robolectric.buildActivity(TorteRaActivity::class.java, opened).setup().get()
        val blocks = page.binding.blocks
        // blocks gets its adapter only once the page's content loads, and only then can its rows
        // be laid out and read.
        JobSession.idleUntil { blocks.adapter != null }
        layout(page.window.decorView)
        assertShown("Social Media Marketing", page.binding.title as TextView)
        // Each block row holds its own nested rv_block list: item 0 of the first block carries
        // Enroll, and item 0 of the second block carries the first point text.
        val demo = blocks.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.rv_block)
            .findViewHolderForAdapterPosition(0)!!.itemView
        assertShown("Enroll", demo.findViewById(R.id.btn_details))
        val why = blocks.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.rv_block)
            .findViewHolderForAdapterPosition(0)!!.itemView
        assertShown("Plan a month of posts", why.findViewById(R.id.tv_main_text))

        // Enroll hands the course's plans address to the purchase screen, which lists its plans.
        demo.findViewById<View>(R.id.btn_details).performClick()
        // The purchase screen is built from the intent Enroll started; its tabs fill only once the
        // plans load, so the wait on tabCount comes before reading them.
        val upgrade = Robolectric.buildActivity(TestUpgradeActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        val tabs = upgrade.binding.tabsUpgrade
        JobSession.idleUntil { tabs.tabCount > 0 }
        assertEquals(listOf("Social Media Marketing", "Course with Mentor"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tab_text).text.toString() })
    }

    @Test
    fun aRedrawnCourseOpensItsPageOnceForATapOnItsPoints() {
        val (home, categories) = openSkillTab()
        val root = home.window.decorView
        layout(root)
        val courses = categories.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<RecyclerView>(R.id.rv_skv_course_list_child)
        // notifyDataSetChanged rebinds every course row, and the layout that follows makes that
        // rebinding happen before the tap.
        courses.adapter!!.notifyDataSetChanged()
        layout(root)

        val points = courses.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.rv_course_list)
        // The tap lands on the first entry of the nested rv_course_list inside the course row, not
        // on the row itself.
        JobSession.tap(points.getChildAt(0))
        JobSession.idleUntil { shadowOf(home).peekNextStartedActivity() != null }
        assertEquals(TorteRaActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // nextStartedActivity removes each intent it returns, so null after the first means the
        // tap started exactly one activity, even after the rebind.
        assertNull(shadowOf(home).nextStartedActivity)
    }
}
