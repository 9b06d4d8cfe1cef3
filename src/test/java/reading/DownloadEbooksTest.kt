package reading

import support.JobSession
import android.view.View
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

/** J45: a section's e-books listed from the downloads page, and the try-again layer for a missing section. */
@RunWith(RobolectricTestRunner::class)
class DownloadEbooksTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun open(section: String): DownloadEbooks {
        JobSession.online(context)
        JobSession.signIn(context)
        // A server action naming the section, as list items hand it to the router.
        NavigationController().navigateTo(JSONObject("""{"ebooks_section":"$section","section_title":"E-books"}"""), context)
        val intent = shadowOf(context).nextStartedActivity
        val activity = Robolectric.buildActivity(DownloadEbooks::class.java, intent).setup().get()
        JobSession.idleUntil { activity.binding.progress.visibility == View.GONE }
        return activity
    }

    @Test
    fun theSectionsEbooksAreListed() {
        val activity = open("monthly")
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
        val activity = open("nope")
        assertEquals(View.VISIBLE, activity.binding.emptyContainer.visibility)
        assertEquals(View.GONE, activity.binding.recyclerView.visibility)
    }
}
