package reading

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.norvinor.NorviNorActivity
import norvinor.free.FreeEbooksFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import support.JobSession
import java.io.File

/** The free e-books from home's offer: the books on the device, a section's books marked when kept, a downloaded book kept on the shelf by its own name and opened as a PDF. */
@RunWith(RobolectricTestRunner::class)
class FreeEbooksTest {
    private val context = RuntimeEnvironment.getApplication()

    /** FileProvider keeps each authority's folders for the JVM, while each test has a data folder of its own. */
    @org.junit.After
    fun forgetFileProviderFolders() = (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
        .apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    private fun shownList(activity: NorviNorActivity, tab: Int, name: String): RecyclerView {
        activity.binding.viewPager2.setCurrentItem(tab, false)
        activity.binding.viewPager2.measure(1080, 1920); activity.binding.viewPager2.layout(0, 0, 1080, 1920)
        val find = { activity.supportFragmentManager.fragments.filterIsInstance<FreeEbooksFragment>()
            .firstOrNull { it.arguments?.getString("tabName") == name } }
        JobSession.idleUntil { (find()?.view?.findViewById<RecyclerView>(R.id.recycler_view_ebooks)?.adapter?.itemCount ?: 0) > 0 }
        val page = find()!!
        val list = page.binding.itemList
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return list
    }

    @Test
    fun homesEbookOfferListsTheBooksAndADownloadedBookStaysOnTheShelfAndOpensAsPdf() {
        File(context.filesDir, "Documents").apply { deleteRecursively(); mkdirs() }.resolve("RBI Policies====1=OB.pdf").writeText("%PDF-1.4")
        val home = JobSession.startHome(context)
        val intent = JobSession.openOffer(home, 2) // "Free e-books"
        val activity = Robolectric.buildActivity(NorviNorActivity::class.java, intent).setup().get()
        JobSession.idleUntil { activity.binding.tabLayout.tabCount == 3 }

        assertEquals(3, activity.binding.tabLayout.tabCount) // the device's books, then one tab a section
        assertEquals(1, shownList(activity, 0, "Downloads").adapter!!.itemCount)

        val section = shownList(activity, 1, "Banking Awareness")
        assertEquals(2, section.adapter!!.itemCount)
        val kept = section.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(View.VISIBLE, kept.findViewById<ImageView>(R.id.iv_download_complete).visibility)
        val notKept = section.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(View.GONE, notKept.findViewById<ImageView>(R.id.iv_download_complete).visibility)

        // A book downloaded from its row is recorded with the books on the device.
        notKept.findViewById<ImageView>(R.id.iv_download).performClick()
        JobSession.idleUntil { LargeDataHandler.getInstance()!!.offlineDownloads.size > 1 }
        assertEquals("Banking Awareness 2026", LargeDataHandler.getInstance()!!.offlineDownloads[0].fileName)
        activity.finish()

        // Opened again, the shelf still holds it, and it opens as the PDF it is.
        val again = Robolectric.buildActivity(NorviNorActivity::class.java, intent).setup().get()
        JobSession.idleUntil { again.binding.tabLayout.tabCount == 3 }
        val shelf = shownList(again, 0, "Downloads")
        assertEquals(2, shelf.adapter!!.itemCount)
        val row = (0 until 2).map { shelf.findViewHolderForAdapterPosition(it)!!.itemView }
            .single { it.findViewById<TextView>(R.id.tv_ebook_title).text.contains("Banking Awareness 2026") }
        row.findViewById<View>(R.id.bind_container).performClick()
        val opened = shadowOf(again).nextStartedActivity
        assertEquals("application/pdf", context.contentResolver.getType(opened.data!!))
        assertTrue(context.contentResolver.openInputStream(opened.data!!)!!.reader().readText().contains("(Banking Awareness 2026)"))
    }

    @Test
    fun aDeviceWithNoBooksYetStillListsASectionsBooks() {
        JobSession.online(context)
        JobSession.signIn(context)
        File(context.filesDir, "Documents").deleteRecursively() // nothing downloaded: the scan finds no folder
        val intent = Intent(context, NorviNorActivity::class.java).putExtra("toolbar title", "E-Books").putExtra("com.feed.titles", "E-Books")
        val activity = Robolectric.buildActivity(NorviNorActivity::class.java, intent).setup().get()
        JobSession.idleUntil { activity.binding.tabLayout.tabCount > 1 }

        assertEquals(2, shownList(activity, 1, "Banking Awareness").adapter!!.itemCount)
    }
}
