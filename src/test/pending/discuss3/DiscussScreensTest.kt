package discuss

import android.content.Intent
import android.os.Looper
import app.discuss2.DiscussForumFragment
import `in`.quaralix.prep.ui.component.discuss.DiscussActivity
import `in`.quaralix.prep.ui.component.discuss.DiscussPermaLinkActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.JobSession
import java.time.Duration

/** J27/J28 through the forum's screens: the forum list and one post opened by its link. */
@RunWith(RobolectricTestRunner::class)
class DiscussScreensTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        JobSession.online(context)
        JobSession.signIn(context)
    }

    private fun idle() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(25)
    }

    @Test
    fun theForumOpensOnTheDefaultCategorysFirstPage() {
        val activity = Robolectric.buildActivity(DiscussActivity::class.java, Intent(context, DiscussActivity::class.java)).setup().get()
        idle()

        val page = activity.supportFragmentManager.findFragmentByTag("discussForumFragment") as DiscussForumFragment
        assertEquals(listOf("102", "101"), page.posts!!.map { it.postId })
        // Two posts and the load-more row.
        assertEquals(3, page.postAdapter!!.itemCount)
    }

    @Test
    fun aPostLinkOpensThatPost() {
        val link = Intent(context, DiscussPermaLinkActivity::class.java).putExtra("_EXTRA_POST_ID", "101")
        val activity = Robolectric.buildActivity(DiscussPermaLinkActivity::class.java, link).setup().get()
        idle()

        val page = activity.supportFragmentManager.fragments.single() as DiscussForumFragment
        assertEquals(listOf("101"), page.posts!!.map { it.postId })
    }
}
