package mock
import app.fragment.hilt.HomeFragment
import app.home.holder.ListHolder
import org.junit.Assert.assertTrue
import server.StubServer
import java.net.URL
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import app.events.OtherTestsUpdated
import com.google.gson.JsonParser
import app.binding.SwipeListBinding3
import app.mock.fragment.MockFragment
import app.jalrinia.AppContainer
import `in`.quaralix.prep.data.eventbus.RefreshFragment
import `in`.quaralix.prep.ui.component.mock.MockFrameActivity
import `in`.quaralix.prep.ui.component.webview.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.JobSession
import support.JobSession.idleUntil

/** Home's mock row opens a mock test's frame, one tab per exam page; the open page lists that page's mock tests, a free one opens and a locked one leads to the upgrade. A pull to refresh loads a page again, a live class's other-tests page too. */
@RunWith(RobolectricTestRunner::class)
class MockExamTestsTest {

    private val context = RuntimeEnvironment.getApplication()

    /** A finger's tap on the list's row at [position] (the page reads taps through its touch listener). */
    private fun tap(list: RecyclerView, position: Int) = JobSession.tap(list.findViewHolderForAdapterPosition(position)!!.itemView)

    /** A finger's pull down [page]'s list; Robolectric never draws the spinner to where it calls the page's refresh, so that call is made here. */
    private fun pull(activity: Activity, page: MockFragment) {
        val swipe = (page.binding as SwipeListBinding3).swipeRefresh
        val at = IntArray(2).also { swipe.getLocationInWindow(it) }
        val (x, y, time) = Triple(at[0] + swipe.width / 2f, at[1] + 10f, SystemClock.uptimeMillis())
        val window = activity.window.decorView
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        for (step in 1..10) window.dispatchTouchEvent(MotionEvent.obtain(time, time + 10L * step, MotionEvent.ACTION_MOVE, x, y + 50f * step, 0))
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, x, y + 500f, 0))
        assertTrue(swipe.isRefreshing)
        page.onRefresh()
    }

    @Test
    fun anExamPageListsItsMockTests() {
        // Home's "LIC AAO mock tests" row (Study more) opens the exam's mock frame.
        val home = JobSession.startHome(context)
        val sections = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().binding.recyclerView
        sections.measure(0, 0); sections.layout(0, 0, 1080, 8000)
        val studyMore = (sections.findViewHolderForAdapterPosition(3) as ListHolder).binding.list
        studyMore.measure(0, 0); studyMore.layout(0, 0, 1080, 8000)
        studyMore.findViewHolderForAdapterPosition(10)!!.itemView.performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(MockFrameActivity::class.java.name, intent.component!!.className)
        assertEquals("https://www.prepapp.example/android/mock.cgi?e=lic-aao", intent.getStringExtra("mock_test_url"))
        val activity = Robolectric.buildActivity(MockFrameActivity::class.java, intent).setup().get()
        val pages = { activity.supportFragmentManager.fragments.filterIsInstance<MockFragment>() }
        idleUntil { pages().any { (it.binding as SwipeListBinding3).titleText.text.isNotEmpty() } }

        val page = pages().first()
        assertEquals("https://www.prepapp.example/android/mocktests.cgi?exam=lic-aao-prelims", page.requireArguments().getString("examUrl"))
        assertEquals("2 Mock Tests", (page.binding as SwipeListBinding3).titleText.text.toString())

        // A refresh event posted while the page is shown redraws its list.
        var redrawn = false
        (page.binding as SwipeListBinding3).recyclerView.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { redrawn = true }
        })
        AppContainer.eventFlow.tryEmit(RefreshFragment())
        idleUntil { redrawn }

        // A pull to refresh loads the page's tests again, and the spinner stops once they are in.
        redrawn = false
        pull(activity, page)
        idleUntil { redrawn }
        assertFalse((page.binding as SwipeListBinding3).swipeRefresh.isRefreshing)

        // The other tests' update leaves a mock-test page's list as it is.
        val shown = (page.binding as SwipeListBinding3).recyclerView.adapter
        AppContainer.eventFlow.tryEmit(OtherTestsUpdated())
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(shown, (page.binding as SwipeListBinding3).recyclerView.adapter)

        // A tap on an available test (row 1, under the description) opens it; the page has
        // no new-app flag, so it opens on the web page.
        val list = (page.binding as SwipeListBinding3).recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        tap(list, 1)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, opened.component!!.className)
        assertEquals("https://www.prepapp.example/android/webmock.cgi?id=lic-p1", opened.getStringExtra("web_url"))
        // The stand-in serves that page (a web view sends no cookie).
        val web = URL(StubServer.start() + "/android/webmock.cgi?id=lic-p1").readText()
        assertTrue(web.contains("<h1>Prelims Mock 1</h1>") && web.contains("<li>200 marks</li>"))

        // A locked one ("UP", row 2) never opens: the upgrade prompt leads to the page's plans.
        tap(list, 2)
        assertNull(shadowOf(activity).nextStartedActivity)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.saveBtn)!!.performClick()
        val upgrade = shadowOf(activity).nextStartedActivity
        assertEquals(TestUpgradeActivity::class.java.name, upgrade.component!!.className)
        assertEquals("https://www.prepapp.example/android/plans.cgi?exam=lic-aao", upgrade.getStringExtra("plan.type"))
    }

    @Test
    fun anOtherTestsPageLoadsItsTestsAgainOnAPull() {
        // A live class's other tests open in the mock frame with the extras the app's links send.
        JobSession.online(context)
        JobSession.signIn(context)
        val intent = Intent(context, MockFrameActivity::class.java).putExtra("otherTest", true)
            .putExtra("mock_test_url", "https://www.prepapp.example/android/othertests.cgi?e=lic-aao-live")
            .putExtra("nameOfOtherText", "Live tests").putExtra("com.title.bundle.frame", "mock_test")
        val activity = Robolectric.buildActivity(MockFrameActivity::class.java, intent).setup().get()
        val quant = { activity.supportFragmentManager.fragments.filterIsInstance<MockFragment>().firstOrNull { it.requireArguments().getInt("position") == 0 } }
        idleUntil { quant()?.visibleMockLists?.size == 1 }

        // The server now has a second Quant test: a pull shows it, and the spinner stops.
        val tests = StubServer.get().data("mockexams.json").asJsonObject.getAsJsonObject("other")
            .getAsJsonObject("lic-aao-live").getAsJsonArray("exams")[1].asJsonArray
        tests.add(JsonParser.parseString("[\"Quant Test 2\", \"20\", \"30\", \"AV\", \"https://www.prepapp.example/android/test.cgi?id=lic-q2\"]"))
        try {
            pull(activity, quant()!!)
            idleUntil { quant()!!.visibleMockLists.size == 2 }
            assertEquals("Quant Test 2", quant()!!.visibleMockLists[1][0])
            assertFalse((quant()!!.binding as SwipeListBinding3).swipeRefresh.isRefreshing)
        } finally {
            tests.remove(1)
        }
    }
}
