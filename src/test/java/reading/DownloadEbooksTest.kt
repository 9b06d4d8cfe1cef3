package reading

import support.JobSession
import android.content.Intent
import android.view.View
import app.fragment.hilt.HomeFragment
import app.home.holder.ListHolder
import android.widget.TextView
import `in`.quaralix.prep.obviren.ui.component.ebooks.DownloadEbooks
import navigation.NavigationController
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.dialogs.StoragePermissionHelper
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A section's e-books, opened from home's Study more row, listed and downloaded; the try-again layer for a missing section. */
@RunWith(RobolectricTestRunner::class)
class DownloadEbooksTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun open(intent: Intent): DownloadEbooks {
        val activity = Robolectric.buildActivity(DownloadEbooks::class.java, intent).setup().get()
        JobSession.idleUntil { activity.binding.progress.visibility == View.GONE }
        return activity
    }

    @Test
    fun theSectionsEbooksAreListed() {
        // Home's "Current affairs e-books" row (Study more) names the news host's monthly section.
        val home = JobSession.startHome(context)
        val sections = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().binding.recyclerView
        sections.measure(0, 0); sections.layout(0, 0, 1080, 8000)
        (sections.findViewHolderForAdapterPosition(3) as ListHolder).binding.list.findViewHolderForAdapterPosition(14)!!.itemView.performClick()
        val activity = open(shadowOf(home).nextStartedActivity)
        val list = activity.binding.recyclerView
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(2, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Current Affairs - October 2026", row.findViewById<TextView>(`in`.quaralix.prep.R.id.tv_name).text.toString())
        assertEquals("E-books", activity.binding.toolbarBinding.titleView.text.toString())
        assertEquals(View.GONE, activity.binding.emptyContainer.visibility)

        // A card's book is fetched from its address into the app's files, named by its address even
        // after a free e-book was saved under its own name.
        shadowOf(context).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        StoragePermissionHelper(activity).setDownloadInfo("https://files.prepsite.example/ebooks/banking-2026.pdf", "Banking Awareness 2026")
        val book = File(context.filesDir, "Documents/ca-oct-2026.pdf").apply { delete() }
        row.findViewById<View>(`in`.quaralix.prep.R.id.cv_item).performClick()
        JobSession.idleUntil { book.length() > 0 }
        assertTrue(book.readText().contains("(Current Affairs - October 2026)"))
    }

    @Test
    fun anUnknownSectionShowsTheTryAgainLayer() {
        JobSession.online(context)
        JobSession.signIn(context)
        // A server action naming a section the host lacks, as list items hand it to the router.
        NavigationController().navigateTo(JSONObject("""{"ebooks_section":"nope","section_title":"E-books"}"""), context)
        val activity = open(shadowOf(context).nextStartedActivity)
        assertEquals(View.VISIBLE, activity.binding.emptyContainer.visibility)
        assertEquals(View.GONE, activity.binding.recyclerView.visibility)
    }
}
