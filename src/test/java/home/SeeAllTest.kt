/*
 * Checks that a home section's "see all" control opens a screen listing the full section. Home is
 * started and its sections list laid out tall enough to bind the rows under test. The control is
 * clicked, and the started intent is taken, checked for its target class and built into a screen.
 * The test then waits until that screen's list has items before asserting the title and count.
 */
package home

import androidx.recyclerview.widget.RecyclerView
import app.fragment.hilt.HomeFragment
import app.home.holder.ListHolder
import app.home.holder.SectionHolder
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.viewall.ListGridExpandActivity
import `in`.quaralix.prep.ui.component.viewall.YoutubeStripSeeAllActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.JobSession

/** A home section's "see all" opens the whole list, read from the home data home keeps. */
@RunWith(RobolectricTestRunner::class)
class SeeAllTest {

    private val context = RuntimeEnvironment.getApplication()

    /** Home's own sections list, laid out, as the signed-in user sees it. */
    private fun homeSections(): Pair<HomeActivity, RecyclerView> {
        val home = JobSession.startHome(context)
        val sections = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().binding.recyclerView
        // The 5000-pixel height lays out positions 1 and 2 so their holders exist.
        sections.measure(0, 0); sections.layout(0, 0, 1080, 5000)
        return home to sections
    }

    /**
     * Takes the intent home started, asserts its class, then waits until rv_viewall_list has
     * items. A screen without that list reads as 0 and keeps waiting.
     */
    private fun <T : android.app.Activity> open(home: HomeActivity, type: Class<T>): T {
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(type, intent).setup().get()
        JobSession.idleUntil { (screen.findViewById<RecyclerView>(R.id.rv_viewall_list)?.adapter?.itemCount ?: 0) > 0 }
        return screen
    }

    @Test
    fun aListSectionsViewAllShowsEveryItem() {
        val (home, sections) = homeSections()
        val row = sections.findViewHolderForAdapterPosition(1) as ListHolder
        // On home the section shows 1 item.
        assertEquals(1, row.binding.list.adapter!!.itemCount)

        row.binding.subtitle.performClick()

        val all = open(home, ListGridExpandActivity::class.java)
        assertEquals("Exam zones", all.binding.toolbar.title.toString())
        // The full list shows 2 items, more than the home row shows.
        assertEquals(2, all.binding.listView.adapter!!.itemCount)
    }

    @Test
    fun aVideoStripsSeeAllShowsItsVideos() {
        val (home, sections) = homeSections()
        val strip = sections.findViewHolderForAdapterPosition(2) as SectionHolder

        // For a video strip the divider view is the see-all control.
        strip.binding.divider.performClick()

        val all = open(home, YoutubeStripSeeAllActivity::class.java)
        assertEquals("Video lessons", all.binding.toolbar.title.toString())
        assertEquals(2, all.binding.listView.adapter!!.itemCount)
    }
}
