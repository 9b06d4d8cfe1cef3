/*
 * Walks the course screens under Robolectric. In QuaveNorActivity it covers a course opened by
 * link or reached from home's live classes, its reviews and subject tabs, and the purchase screen
 * behind its buy button. It also covers the lesson page and mock tests a subject opens, and the
 * skill landing page in TorteRaActivity. Each launch is followed by reading the next started
 * intent from the shadow and building that activity from it. idleUntil then waits for the content
 * that loads later, and layout measures a view at 1080×1920 first, since RecyclerViews bind no
 * rows until laid out.
 */
package courses
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.LiveCellViewHolder
import app.adapter2.RelativeItemHolder
import app.fragment.hilt.HomeFragment
import app.home.holder.ListHolder
import app.obdatix.LiveClassTabFragment
import `in`.quaralix.prep.ui.component.edge.EdgeLiveClassNewActivity
import `in`.quaralix.prep.ui.component.webview.NormalWebViewActivity
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.quavenor.QuaveNorActivity
import app.ui.quavenor.QuaveNorHomeFragment
import app.ui.quavenor.QuaveNorMockNotesFragment
import app.ui.quavenor.VeldeVelFragment
import app.adapter.click.EdgeContentAdapter
import app.adapter.click.ExpListAdapter
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity
import `in`.quaralix.prep.ui.component.tortera.TorteRaActivity
import `in`.quaralix.prep.ui.component.testupgrade.paymentRefreshCoroutine
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.JobSession
import support.JobSession.idleUntil

/** A paid IGL course page reached from home's live classes, and a skill-course landing page, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class CoursePagesTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun course(intent: Intent): QuaveNorActivity {
        val activity = Robolectric.buildActivity(QuaveNorActivity::class.java, intent).setup().get()
        // The wait ends on either a finishing activity or a first tab, so the closed-course test
        // returns instead of waiting for tabs that never appear.
        idleUntil { activity.isFinishing || activity.binding.tabLayout.tabCount > 0 }
        return activity
    }

    /** A course's page opened by its link, for a signed-in user. */
    private fun course(id: String): QuaveNorActivity {
        JobSession.online(context)
        JobSession.signIn(context)
        // icg_url is the only extra; the id picks which course StubServer answers with.
        return course(Intent(context, QuaveNorActivity::class.java).putExtra("icg_url", "https://www.prepapp.example/android/igl.cgi?id=$id"))
    }

    /** Home's "Live classes" row (Study more), then the banking course's row in the live classes. */
    private fun courseFromHome(): QuaveNorActivity {
        val home = JobSession.startHome(context)
        val sections = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().binding.recyclerView
        // The 8000-pixel height lets home's section at position 3 get a holder. That section's row
        // 3 is the Live classes entry, and both positions follow home's data.
        sections.measure(0, 0); sections.layout(0, 0, 1080, 8000)
        (sections.findViewHolderForAdapterPosition(3) as ListHolder).binding.list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        val live = Robolectric.buildActivity(EdgeLiveClassNewActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // A lambda, because the tab fragment and its binding exist only once the activity's
        // content has loaded; each call looks them up again.
        val rows = { live.supportFragmentManager.fragments.filterIsInstance<LiveClassTabFragment>().firstOrNull()?.binding?.recyclerView }
        // The decor view is laid out on every check, so the tab's rows get holders as soon as the
        // adapter fills.
        idleUntil { layout(live.window.decorView); (rows()?.adapter?.itemCount ?: 0) > 0 }
        // The first live cell holds a nested course list; clicking view2 of its first course
        // starts the course page read from the next intent.
        val courses = (rows()!!.findViewHolderForAdapterPosition(0) as LiveCellViewHolder).binding.list
        ((courses.findViewHolderForAdapterPosition(0) as RelativeItemHolder).binding.view2 as View).performClick()
        return course(shadowOf(live).nextStartedActivity)
    }

    @Test
    fun theCourseShowsItsOverviewAndTabsAndPricingLeadsToPurchase() {
        val activity = course("banking")

        assertEquals("Banking Foundation Course", activity.binding.tvOverviewHeading.text.toString())
        assertEquals(View.VISIBLE, activity.binding.rlBuyLayout.visibility)
        assertEquals("Buy now", activity.binding.btnBuyNow.text.toString())
        // The 999 price from the course data is shown after a rupee sign and a space.
        assertEquals("₹ 999", activity.binding.tvOfferPrice.text.toString())
        assertEquals(2, activity.binding.tabLayout.tabCount)
        assertEquals("Reviews", activity.binding.tabLayout.getTabAt(1)!!.text.toString())
        // Besides being shown, the course model is kept in the LargeDataHandler singleton.
        assertEquals("Banking Foundation Course", LargeDataHandler.getInstance()!!.iglData!!.overview!!.title)

        // The buy button hands the pricing action to the router, which opens the purchase screen.
        activity.binding.btnBuyNow.performClick()
        val purchase = shadowOf(activity).nextStartedActivity
        assertEquals(TestUpgradeActivity::class.java.name, purchase.component!!.className)
        // The purchase address travels in the plan.type extra.
        assertEquals("https://www.prepapp.example/buy/banking", purchase.getStringExtra("plan.type"))

        // The purchase screen fetches that address and lists the course's plans as tabs.
        val upgrade = Robolectric.buildActivity(TestUpgradeActivity::class.java, purchase).setup().get()
        val tabs = upgrade.binding.tabsUpgrade
        idleUntil { tabs.tabCount > 0 }
        // Each plan tab uses a custom view, so its title is read from tab_text rather than from
        // the tab's own text.
        assertEquals(listOf("Full Course", "Three Instalments"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tab_text).text.toString() })
    }

    @Test
    fun aReviewRowShowsOnlyItsOwnReviewersPicture() {
        val activity = course("banking")
        // The lookup keeps only a resumed fragment whose tab_position argument is 1, since the
        // pager can hold more than one QuaveNorHomeFragment.
        activity.binding.viewpager.currentItem = 1
        val tab = { activity.supportFragmentManager.fragments.filterIsInstance<QuaveNorHomeFragment>().firstOrNull { it.isResumed && it.arguments?.getInt("tab_position") == 1 } }
        idleUntil { tab() != null }
        layout(tab()!!.requireView())
        // The tab's outer list holds blocks; the review rows are the nested list inside its first
        // block.
        val rows = firstBlockRows(tab()!!.binding.rvList)
        // The adapter is kept so the same holder can be bound by hand to other positions, which
        // acts like recycling without scrolling.
        val reviews = rows.adapter as EdgeContentAdapter
        val row = rows.findViewHolderForAdapterPosition(0) as EdgeContentAdapter.ReviewViewHolder
        // The first reviewer's photo arrives later, so the test waits until userImage holds a
        // bitmap before rebinding.
        idleUntil { row.binding.userImage.drawable is BitmapDrawable }
        // The row is bound again for Neha, who has a portrait but no photo.
        reviews.onBindViewHolder(row, 1)
        assertFalse(row.binding.userImage.drawable is BitmapDrawable)
        // And for Ravi again: Neha's portrait leaves with her.
        idleUntil { row.binding.image.drawable is BitmapDrawable }
        reviews.onBindViewHolder(row, 0)
        assertNull(row.binding.image.drawable)
    }

    @Test
    fun aCourseThatIsNotOnClosesItsPage() {
        // For "closed", the activity finishes; the course helper's wait returns on isFinishing.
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
        // An adapter on blocks means the landing data has been applied.
        idleUntil { activity.binding.blocks.adapter != null }

        assertEquals("Excel for Work", activity.binding.title.text.toString())
        val list = activity.binding.blocks
        // Two blocks; position 1 is the questions block, whose content address goes into the next
        // intent's url.
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(View.GONE, activity.binding.error.visibility)
        // A tap on the questions block opens its content's page.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("https://www.prepapp.example/excel/faq", shadowOf(activity).nextStartedActivity.getStringExtra("url"))
    }

    /**
     * Exact 1080×1920 specs give the view a fixed size, so lists create holders and measured views
     * get nonzero sizes.
     */
    private fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /**
     * Returns the nested rv_list from position 0 of an outer block list. The !! fails when that
     * block has no holder yet, so callers lay the view out first.
     */
    private fun firstBlockRows(list: View): RecyclerView =
        (list as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.rv_list)

    @Test
    fun aSubjectRowOpensItsSectionALessonAndAMockTest() {
        val activity = courseFromHome()
        // The first overview fragment is the course's first tab.
        val overview = activity.supportFragmentManager.fragments.first { it is QuaveNorHomeFragment } as QuaveNorHomeFragment
        layout(overview.requireView())
        val row = firstBlockRows(overview.binding.rvList).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Quantitative Aptitude", row.findViewById<TextView>(R.id.live3_list_subtitle).text.toString())

        // The subject row loads the course's subjects (a topic tab and a mock-test tab) and shows its own.
        row.findViewById<View>(R.id.live3_list_root).performClick()
        // The click loads the subjects and adds a VeldeVelFragment; the wait ends when one is
        // resumed.
        idleUntil { activity.supportFragmentManager.fragments.any { it is VeldeVelFragment && it.isResumed } }
        // The two course tabs plus two subject tabs make four, and the pager moves to index 2, the
        // subject's topic tab.
        assertEquals(4, activity.binding.tabLayout.tabCount)
        assertEquals(2, activity.binding.viewpager.currentItem)

        // Its chapter opens on a tap, and the free topic opens its lesson.
        val section = activity.supportFragmentManager.fragments.first { it is VeldeVelFragment } as VeldeVelFragment
        layout(section.requireView())
        val chapters = firstBlockRows(section.binding.rvList)
        ((chapters.findViewHolderForAdapterPosition(0) as ExpListAdapter.ViewHolder).binding.fourthView as View).performClick()
        // Laid out again after the chapter expands, so its topic list gets holders.
        layout(section.requireView())
        // rv_exp_list holds the chapter's topics; row 0 is the topic with locked 0 in
        // CourseDataTest.
        chapters.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.rv_exp_list)
            .findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.live3_simple_container).performClick()
        // The lesson's page loads the lesson under its title, drawn in the page's toolbar.
        val lesson = shadowOf(activity).nextStartedActivity
        assertEquals("https://www.prepapp.example/lesson/1", lesson.getStringExtra("url"))
        val page = Robolectric.buildActivity(NormalWebViewActivity::class.java, lesson).setup().get()
        assertEquals("https://www.prepapp.example/lesson/1", shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        val toolbar = page.findViewById<ViewGroup>(R.id.toolbar)
        // The title is taken to be the toolbar's only TextView child; singleOrNull gives null
        // while it is absent or if there are several.
        val header = { (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<TextView>().singleOrNull() }
        // Laid out on each check, so isShown and the later size check reflect a real layout.
        idleUntil { layout(page.window.decorView); header()?.isShown == true }
        assertEquals("Basics of percentages", header()!!.text.toString())
        assertTrue(header()!!.width > 0 && header()!!.height > 0)

        // The subject's mocks tab lists the course's mock tests.
        activity.binding.viewpager.currentItem = 3
        val mocks = { activity.supportFragmentManager.fragments.filterIsInstance<QuaveNorMockNotesFragment>().firstOrNull()?.binding?.recycler }
        idleUntil { mocks()?.adapter != null }
        val list = mocks()!!
        layout(list)
        // mapNotNull drops positions that have no holder, so a row that was never laid out makes
        // the list comparison fail.
        val rows = (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.tv_mock_test_subTitle) }
        assertEquals(listOf("SBI PO mini mock", "Quant sectional"), rows.map { it.text.toString() })
        assertTrue(rows.all { it.width > 0 && it.height > 0 })

        // A row loads its test under its name: the test loader, then the test screen with its questions.
        JobSession.tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        val loader = shadowOf(activity).nextStartedActivity
        assertEquals("SBI PO mini mock", loader.getStringExtra("com.bundle.exam.name"))
        // startTest receives the loader intent; the test it returns must have questions.
        assertTrue(JobSession.startTest(loader).questionList.isNotEmpty())
    }

    @Test
    fun aSubjectRowOpensItsSectionAgainAfterAPaymentRefresh() {
        val activity = course("banking")
        // Two rounds: the first on the freshly opened page, the second after
        // paymentRefreshCoroutine reloads it.
        repeat(2) {
            // After the refresh the subject tabs are gone, so the test waits for the count to fall
            // back to 2 before clicking again.
            if (it == 1) { runBlocking { paymentRefreshCoroutine() }; idleUntil { activity.binding.tabLayout.tabCount == 2 } }
            // last rather than first, so the overview rebuilt by the refresh is chosen over any
            // earlier one still in the manager.
            val overview = activity.supportFragmentManager.fragments.last { it is QuaveNorHomeFragment && it.isResumed } as QuaveNorHomeFragment
            layout(overview.requireView())
            firstBlockRows(overview.binding.rvList).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.live3_list_root).performClick()
            idleUntil { activity.binding.tabLayout.tabCount == 4 }
            assertEquals(2, activity.binding.viewpager.currentItem)
        }
    }
}
