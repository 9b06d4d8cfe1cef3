package courses3

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.quavenor.QuaveNorActivity
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity
import `in`.quaralix.prep.ui.component.tortera.TorteRaActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.JobSession
import support.JobSession.idleUntil

/** J46: a paid IGL course page and a skill-course landing page, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class CoursePagesTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun course(id: String): QuaveNorActivity {
        JobSession.online(context)
        JobSession.signIn(context)
        val intent = Intent(context, QuaveNorActivity::class.java)
            .putExtra("icg_url", "https://www.prepapp.example/android/igl.cgi?id=$id")
        val activity = Robolectric.buildActivity(QuaveNorActivity::class.java, intent).setup().get()
        idleUntil { activity.isFinishing || activity.binding.tabLayout.tabCount > 0 }
        return activity
    }

    @Test
    fun theCourseShowsItsOverviewAndTabsAndPricingLeadsToPurchase() {
        val activity = course("banking")

        assertEquals("Banking Foundation Course", activity.binding.tvOverviewHeading.text.toString())
        assertEquals(View.VISIBLE, activity.binding.rlBuyLayout.visibility)
        assertEquals("Buy now", activity.binding.btnBuyNow.text.toString())
        assertEquals("₹ 999", activity.binding.tvOfferPrice.text.toString())
        assertEquals(2, activity.binding.tabLayout.tabCount)
        assertEquals("Reviews", activity.binding.tabLayout.getTabAt(1)!!.text.toString())
        assertEquals("Banking Foundation Course", LargeDataHandler.getInstance()!!.iglData!!.overview!!.title)

        // The buy button hands the pricing action to the router, which opens the purchase screen.
        activity.binding.btnBuyNow.performClick()
        val purchase = shadowOf(activity).nextStartedActivity
        assertEquals(TestUpgradeActivity::class.java.name, purchase.component!!.className)
        assertEquals("https://www.prepapp.example/buy/banking", purchase.getStringExtra("plan.type"))
    }

    @Test
    fun aCourseThatIsNotOnClosesItsPage() {
        val activity = course("closed")

        assertTrue(activity.isFinishing)
    }

    @Test
    fun theSkillLandingPageListsItsBlocks() {
        JobSession.online(context)
        JobSession.signIn(context)
        val intent = Intent(context, TorteRaActivity::class.java)
            .putExtra("url", "https://www.prepapp.example/android/skilllanding.cgi?id=excel")
        val activity = Robolectric.buildActivity(TorteRaActivity::class.java, intent).setup().get()
        idleUntil { (activity.binding.blocks as RecyclerView).adapter != null }

        assertEquals("Excel for Work", activity.binding.title.text.toString())
        val list = activity.binding.blocks as RecyclerView
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(View.GONE, activity.binding.error.visibility)
        // A tap on the questions block opens its content's page.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("https://www.prepapp.example/excel/faq", shadowOf(activity).nextStartedActivity.getStringExtra("url"))
    }
}
