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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import support.JobSession
import java.io.File

/** J45: the free e-books, started as the home banner starts them: the books on the device, a section's books marked when kept, a downloaded book recorded. */
@RunWith(RobolectricTestRunner::class)
class FreeEbooksTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun idle() = JobSession.idle(20, sleepMillis = 20)

    private fun shownList(activity: NorviNorActivity, tab: Int, name: String): RecyclerView {
        activity.binding.viewPager2.setCurrentItem(tab, false)
        activity.binding.viewPager2.measure(1080, 1920); activity.binding.viewPager2.layout(0, 0, 1080, 1920)
        idle()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<FreeEbooksFragment>()
            .first { it.requireArguments().getString("tabName") == name }
        val list = page.binding.itemList
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return list
    }

    @Test
    fun theBooksOnTheDeviceAndASectionsBooksAreListed() {
        JobSession.online(context)
        JobSession.signIn(context)
        File(context.filesDir, "Documents").apply { mkdirs() }.resolve("RBI Policies====1=OB.pdf").writeText("%PDF-1.4")
        val intent = Intent(context, NorviNorActivity::class.java).putExtra("toolbar title", "E-Books").putExtra("com.feed.titles", "E-Books")
        val activity = Robolectric.buildActivity(NorviNorActivity::class.java, intent).setup().get()
        JobSession.idleUntil { activity.binding.tabLayout.tabCount == 3 }
        idle()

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
        assertEquals(2, shownList(activity, 0, "Downloads").adapter!!.itemCount)
    }

    @Test
    fun aDeviceWithNoBooksYetStillListsASectionsBooks() {
        JobSession.online(context)
        JobSession.signIn(context)
        File(context.filesDir, "Documents").deleteRecursively() // nothing downloaded: the scan finds no folder
        val intent = Intent(context, NorviNorActivity::class.java).putExtra("toolbar title", "E-Books").putExtra("com.feed.titles", "E-Books")
        val activity = Robolectric.buildActivity(NorviNorActivity::class.java, intent).setup().get()
        JobSession.idleUntil { activity.binding.tabLayout.tabCount > 1 }
        idle()

        assertEquals(2, shownList(activity, 1, "Banking Awareness").adapter!!.itemCount)
    }
}
