/*
 * Drives the forum's activities under Robolectric, signed in before each test, and checks rows,
 * started screens and what lands in StubServer's discuss.json data. feed opens DiscussActivity and
 * waits for its forum fragment's first posts. row scrolls a RecyclerView to a position and returns
 * that row's view. next takes the intent the last screen started, checks its class and builds it.
 * Tests that add posts to the data remove them again, and members switch by calling signIn with an
 * email.
 */
package discuss

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonPrimitive
import app.discuss2.DiscussForumFragment
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.discuss.CreatePostBase
import `in`.quaralix.prep.ui.component.discuss.DiscussActivity
import `in`.quaralix.prep.ui.component.discuss.DiscussCommentActivity
import `in`.quaralix.prep.ui.component.discuss.DiscussInAppNotificationActivity
import `in`.quaralix.prep.ui.component.discuss.DiscussLeaderBoardActivity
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

/**
 * Reading and taking part in the forum through its screens: the forum list, one post opened by its link, a post's like and menu,
 * the notifications and the leaderboard reached from the forum, a poll made and voted, a comment sent.
 */
@RunWith(RobolectricTestRunner::class)
class DiscussScreensTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        JobSession.online(context)
        JobSession.signIn(context)
    }

    /**
     * Looked up by the tag under which the forum fragment is added; the result is null while the
     * fragment is not attached, which feed's wait allows for.
     */
    private fun page(forum: DiscussActivity) = forum.supportFragmentManager.findFragmentByTag("discussForumFragment") as DiscussForumFragment?

    /** The forum, once its first page of posts has come. */
    private fun feed() = Robolectric.buildActivity(DiscussActivity::class.java, Intent(context, DiscussActivity::class.java)).setup().get()
        .also { JobSession.idleUntil { !page(it)?.posts.isNullOrEmpty() } }

    /** The list's row at [position], scrolled to as a finger would. */
    private fun row(activity: Activity, list: Int, position: Int): View {
        // Scrolling first makes the RecyclerView bind that row. Idling the main looper lets layout
        // run before the holder is looked up, and the !! fails if the row is still not bound.
        activity.findViewById<RecyclerView>(list).scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return activity.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The screen [from] started, checked to be a [type], then started in turn and run until [ready]. */
    private fun <T : Activity> next(from: Activity, type: Class<T>, ready: (T) -> Boolean = { true }): T {
        // Reading nextStartedActivity removes that intent from the shadow's queue, so each started
        // screen can be taken only once.
        val started = shadowOf(from).nextStartedActivity
        assertEquals(type.name, started.component!!.className)
        // The new screen is built with the very intent that was started, so its extras reach it.
        return Robolectric.buildActivity(type, started).setup().get().also { JobSession.idleUntil { ready(it) } }
    }

    /**
     * first throws NoSuchElementException when no post in the data has this id.
     */
    private fun post(id: String) = StubServer.get().data("discuss.json").asJsonObject["posts"].asJsonArray
        .map { it.asJsonObject }.first { it["postid"].asString == id }

    @Test
    fun theForumOpensOnTheDefaultCategorysFirstPage() {
        val page = page(feed())!!
        assertEquals(listOf("102", "101"), page.posts!!.map { it.postId })
        // Two posts and the load-more row.
        assertEquals(3, page.postAdapter!!.itemCount)
    }

    @Test
    fun aPostLinkOpensThatPost() {
        // The post id travels in the "_EXTRA_POST_ID" extra, the same extra that a notification's
        // click sets in aNotificationIsListedAndOpensItsPost.
        val link = Intent(context, DiscussPermaLinkActivity::class.java).putExtra("_EXTRA_POST_ID", "101")
        val activity = Robolectric.buildActivity(DiscussPermaLinkActivity::class.java, link).setup().get()
        // singleOrNull gives null while there is no fragment or more than one, so the wait ends
        // only once a single forum fragment has posts.
        JobSession.idleUntil { !(activity.supportFragmentManager.fragments.singleOrNull() as DiscussForumFragment?)?.posts.isNullOrEmpty() }

        val page = activity.supportFragmentManager.fragments.single() as DiscussForumFragment
        assertEquals(listOf("101"), page.posts!!.map { it.postId })
    }

    @Test
    fun aMemberLikesThenUnlikesAPostAndUnfollowsItsAuthor() {
        JobSession.signIn(context, "ravi@example.com")
        val activity = feed()
        val page = page(activity)!!
        // Meera's poll heads Ravi's feed.
        val row = { activity.findViewById<RecyclerView>(R.id.bind_discuss_rv_posts).findViewHolderForAdapterPosition(0)!!.itemView }
        // These are the likes of post 102 in the server's data; the checks below watch Ravi's
        // email join the array and then leave it.
        val likes = StubServer.get().data("discuss.json").asJsonObject["posts"].asJsonArray
            .first { it.asJsonObject["postid"].asString == "102" }.asJsonObject["likes"].asJsonArray

        row().findViewById<View>(R.id.bind_post_iv_like).performClick()
        JobSession.idleUntil { likes.contains(JsonPrimitive("ravi@example.com")) }
        assertTrue(likes.contains(JsonPrimitive("ravi@example.com")))
        row().findViewById<View>(R.id.bind_post_iv_like).performClick()
        JobSession.idleUntil { !likes.contains(JsonPrimitive("ravi@example.com")) }
        assertFalse(likes.contains(JsonPrimitive("ravi@example.com")))

        row().findViewById<View>(R.id.bind_post_iv_more).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The popup's listener is called directly with the unfollow item, as a tap on that item
        // would call it.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.bind_menu_disc_post_unfollow))
        // The wait ends when the feed drops from two posts to one.
        JobSession.idleUntil { page.posts!!.size == 1 }
        assertEquals("The user has been unfollowed.", ShadowToast.getTextOfLatestToast())
        // The server's answer carries the feed without her posts.
        assertEquals(listOf("101"), page.posts!!.map { it.postId })
    }

    @Test
    fun aNotificationIsListedAndOpensItsPost() {
        JobSession.signIn(context, "ravi@example.com")
        val forum = feed()
        forum.findViewById<View>(R.id.bind_discuss_rl_notify).performClick()
        // The notifications screen counts as ready once its list has an adapter.
        val notes = next(forum, DiscussInAppNotificationActivity::class.java) { it.findViewById<RecyclerView>(R.id.bind_rv_notifications).adapter != null }

        val note = row(notes, R.id.bind_rv_notifications, 0)
        assertEquals("Meera liked your post", note.findViewById<TextView>(R.id.bind_ian_tv_action).text.toString())
        assertEquals("1 day ago", note.findViewById<TextView>(R.id.bind_ian_tv_time).text.toString())
        note.findViewById<View>(R.id.bind_ian_tr_container).performClick()
        // A tap on the notification starts a screen with post id 101 in its extra.
        assertEquals("101", shadowOf(notes).nextStartedActivity.getStringExtra("_EXTRA_POST_ID"))
    }

    @Test
    fun aPostersBadgeOpensTheLeaderboard() {
        val forum = feed()
        // Meera's poll heads the feed, with her badge.
        row(forum, R.id.bind_discuss_rv_posts, 0).findViewById<View>(R.id.bind_post_rl_badge_holder).performClick()
        val board = next(forum, DiscussLeaderBoardActivity::class.java) { it.pagerAdapter != null }

        val header = board.binding.headerBinding
        // The header fields are checked in this order: name, rank, badge.
        assertEquals(listOf("Meera", "1", "Helper"), listOf(header.usernameText, header.rankText, header.badgeNameText).map { it.text.toString() })
        assertEquals(View.VISIBLE, board.binding.tableRow.visibility)
        assertEquals(listOf("Weekly", "All-Time"), board.pagerAdapter.tabTitles)
    }

    @Test
    fun aNewPostIsListedOnceWithItsOwnBadgeAndAgeAndItsBoardNamesItsAuthor() {
        JobSession.signIn(context, "neha@example.com")
        // privacyAccepted is set before posting, and commit stores it at once.
        context.getSharedPreferences("LoginPref", 0).edit().putBoolean("privacyAccepted", true).commit()
        val forum = feed()
        val page = page(forum)!!
        // fabLayout2 starts CreatePostBase. The starting intent is kept so the editor's result can
        // be returned to the forum against it.
        forum.findViewById<View>(R.id.fabLayout2).performClick()
        val asked = shadowOf(forum).nextStartedActivity
        val editor = Robolectric.buildActivity(CreatePostBase::class.java, asked).setup().get()
        editor.messageInput!!.setText("How do you review a mock?")
        editor.sendPostButton!!.performClick()
        // The editor finishes once the post is sent, so its result intent is set by then.
        JobSession.idleUntil { editor.isFinishing }
        // The newest post is the last entry in the data's posts array, and it is removed again
        // further down.
        val made = StubServer.get().data("discuss.json").asJsonObject["posts"].asJsonArray.last().asJsonObject
        // Hands the editor's result back to the forum as RESULT_OK for the intent that started the
        // editor.
        shadowOf(forum).receiveResult(asked, Activity.RESULT_OK, shadowOf(editor).resultIntent)
        // The list asks for the page after its last post once it shows the new one.
        shadowOf(Looper.getMainLooper()).idle()
        JobSession.idleUntil { !page.pendingRefresh }
        val ids = page.posts!!.map { it.postId }
        // The new post must come first. The other posts are sorted, so their listed order does not
        // matter, while a second copy of the new post would still fail the check.
        assertEquals(listOf(made["postid"].asString, "101", "102"), ids.take(1) + ids.drop(1).sorted())
        val badgeAndTime = { position: Int -> row(forum, R.id.bind_discuss_rv_posts, position).let { row ->
            listOf(row.findViewById<TextView>(R.id.bind_post_tv_badge_name).text.toString(), row.findViewById<TextView>(R.id.bind_post_tv_posted_at).text.toString()) } }
        // A new member's badge reads "Newcomer", and a fresh post's time reads "just now" followed
        // by a comma and a space.
        assertEquals(listOf("Newcomer", "just now, "), badgeAndTime(0))
        // Meera's poll keeps her badge and shows its age.
        val meeras = badgeAndTime(ids.indexOf("102"))
        assertEquals("Helper", meeras[0])
        // The age text must be a number, a word, "ago" and a comma, such as "2 days ago, "; on
        // failure the message shows the actual text.
        assertTrue(meeras[1], meeras[1].matches(Regex("\\d+ \\w+ ago, ")))
        // Meera's board, opened from her poll, ranks Neha too by the points her post gives.
        row(forum, R.id.bind_discuss_rv_posts, ids.indexOf("102")).findViewById<View>(R.id.bind_post_rl_badge_holder).performClick()
        // These ranks are read now, before another member signs in and opens a different board.
        val ranks = next(forum, DiscussLeaderBoardActivity::class.java) { it.pagerAdapter != null }.pagerAdapter.overallRanks

        // Ravi opens Neha's board from her post's badge: her own name and points.
        JobSession.signIn(context, "ravi@example.com")
        val other = feed()
        val hers = page(other)!!.posts!!.indexOfFirst { it.postId == made["postid"].asString }
        row(other, R.id.bind_discuss_rv_posts, hers).findViewById<View>(R.id.bind_post_rl_badge_holder).performClick()
        val board = next(other, DiscussLeaderBoardActivity::class.java) { it.pagerAdapter != null }
        // The post is removed before the assertions, so a failing assertion still leaves the data
        // file's posts as they were.
        StubServer.get().data("discuss.json").asJsonObject["posts"].asJsonArray.remove(made)
        assertEquals(listOf("Neha", "10"), listOf(board.binding.headerBinding.usernameText, board.binding.headerBinding.pointsText).map { it.text.toString() })
        // Neha's 10 points on Meera's board match the 10 shown on her own board.
        assertTrue(ranks.any { it.username == "Neha" && it.points == "10" })
    }

    @Test
    fun aMemberMakesAPollAndVotesOnAnother() {
        JobSession.signIn(context, "neha@example.com")
        context.getSharedPreferences("LoginPref", 0).edit().putBoolean("privacyAccepted", true).commit()
        val forum = feed()
        forum.findViewById<View>(R.id.fabLayout1).performClick()
        val editor = next(forum, CreatePostBase::class.java)
        editor.messageInput!!.setText("Which section do you attempt first?")
        listOf("Reasoning", "English").forEachIndexed { i, option ->
            row(editor, editor.optionsRecycler!!.id, i).findViewById<TextView>(R.id.bind_option_et_item_data).text = option
        }
        editor.noAnswerCheckBox!!.isChecked = true
        editor.sendPostButton!!.performClick()
        JobSession.idleUntil { editor.isFinishing }
        assertTrue(editor.isFinishing)
        val posts = StubServer.get().data("discuss.json").asJsonObject["posts"].asJsonArray
        val made = posts.last().asJsonObject
        // The options are joined with a comma, and scid "1" and the author's email are stored as
        // sent.
        assertEquals(listOf("Reasoning,English", "1", "neha@example.com"), listOf(made["pollopts"].asString, made["scid"].asString, made["userid"].asString))
        // The other tests read the forum as its data file gives it.
        posts.remove(made)

        // Neha takes the first option of Meera's poll: the vote is kept and the results replace the options.
        row(forum, R.id.bind_discuss_rv_posts, 0).findViewById<RadioButton>(R.id.bind_poll_rb_option).performClick()
        // The wait watches the first option's percentage text, which appears once the results
        // replace the options.
        JobSession.idleUntil { row(forum, R.id.bind_discuss_rv_posts, 0).findViewById<TextView>(R.id.bind_poll_tv_percentage).text.toString() == "100%" }
        // Option indexes start at 0, so the first option is stored as 0 under Neha's email.
        assertEquals(0, post("102")["votes"].asJsonObject["neha@example.com"].asInt)
        // Ravi took it too: the first option now has all the votes.
        assertEquals("100%", row(forum, R.id.bind_discuss_rv_posts, 0).findViewById<TextView>(R.id.bind_poll_tv_percentage).text.toString())
    }

    @Test
    fun aCommentIsSentWithItsText() {
        JobSession.signIn(context, "neha@example.com")
        val forum = feed()
        // Position 1 in Neha's feed is post 101, whose comments are checked below.
        row(forum, R.id.bind_discuss_rv_posts, 1).findViewById<View>(R.id.bind_post_rl_comment).performClick()
        val comments = next(forum, DiscussCommentActivity::class.java) { it.comments.isNotEmpty() }
        comments.findViewById<TextView>(R.id.comment_edt).text = "Three a week, with analysis."
        comments.findViewById<View>(R.id.send_comment).performClick()
        // The wait ends once post 101 has more than one comment, and the comment just sent is the
        // last one in the array.
        JobSession.idleUntil { post("101")["comments"].asJsonArray.size() > 1 }
        assertEquals("Three a week, with analysis.", post("101")["comments"].asJsonArray.last().asJsonObject["commentText"].asString)
    }
}
