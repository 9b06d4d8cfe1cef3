package home2

import support.JobSession
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.feed.FeedDetailViewActivity
import `in`.quaralix.prep.ui.component.feed.FeedWebView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.StubServer
import java.time.Duration

/** The feed (J44): a section of the site's feed, fetched from the server stand-in, and one of its items. */
@RunWith(RobolectricTestRunner::class)
class FeedTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        val server = StubServer.get()
        val token = JobSession.signIn(context)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** Lets the main looper run while calls to the server stand-in finish on other threads. */
    private fun settle(condition: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun feedListsTheSectionAndOpensAnItem() {
        val intent = Intent(context, FeedDetailViewActivity::class.java).putExtra("toolbar title", "Success Stories")
        val activity = Robolectric.buildActivity(FeedDetailViewActivity::class.java, intent).setup().get()
        val list = activity.binding.recyclerView
        settle { list.adapter != null }
        assertEquals(1, list.adapter!!.itemCount)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.rl_parent)?.performClick()
            ?: list.getChildAt(0).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(FeedWebView::class.java.name, next.component!!.className)
        assertEquals("How I cleared the bank exam", next.getStringExtra("title"))
    }
}
