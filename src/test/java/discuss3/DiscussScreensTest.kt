package discuss

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonPrimitive
import app.discuss2.DiscussForumFragment
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.discuss.DiscussActivity
import `in`.quaralix.prep.ui.component.discuss.DiscussPermaLinkActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import server.StubServer
import support.JobSession

/** J27/J28 through the forum's screens: the forum list, one post opened by its link, a post's like and menu. */
@RunWith(RobolectricTestRunner::class)
class DiscussScreensTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        JobSession.online(context)
        JobSession.signIn(context)
    }

    private fun idle() = JobSession.idle(40)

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

    @Test
    fun aMemberLikesThenUnlikesAPostAndUnfollowsItsAuthor() {
        JobSession.signIn(context, "ravi@example.com")
        val activity = Robolectric.buildActivity(DiscussActivity::class.java, Intent(context, DiscussActivity::class.java)).setup().get()
        idle()
        val page = activity.supportFragmentManager.findFragmentByTag("discussForumFragment") as DiscussForumFragment
        // Meera's poll heads Ravi's feed.
        val row = { activity.findViewById<RecyclerView>(R.id.bind_discuss_rv_posts).findViewHolderForAdapterPosition(0)!!.itemView }
        val likes = StubServer.get().data("discuss.json").asJsonObject["posts"].asJsonArray
            .first { it.asJsonObject["postid"].asString == "102" }.asJsonObject["likes"].asJsonArray

        row().findViewById<View>(R.id.bind_post_iv_like).performClick()
        idle()
        assertTrue(likes.contains(JsonPrimitive("ravi@example.com")))
        row().findViewById<View>(R.id.bind_post_iv_like).performClick()
        idle()
        assertFalse(likes.contains(JsonPrimitive("ravi@example.com")))

        row().findViewById<View>(R.id.bind_post_iv_more).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.bind_menu_disc_post_unfollow))
        idle()
        assertEquals("The user has been unfollowed.", ShadowToast.getTextOfLatestToast())
        // The server's answer carries the feed without her posts.
        assertEquals(listOf("101"), page.posts!!.map { it.postId })
    }
}
