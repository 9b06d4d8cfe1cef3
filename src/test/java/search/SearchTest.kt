/*
 * Drives the search screen the way a user reaches it. Home is started for a signed-in user, its
 * search bar is tapped, and the intent home starts is built into SearchActivity, where the query
 * is typed. The search helper returns only once the result list has rows and every row has a bound
 * view holder, so each test can read holders by position. The tests check the section headings and
 * their contents, an action from a found post's popup menu and its toast, and a found test passing
 * through the test loader to the drill screen.
 */
package search
import adapters.HomeTabAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.testsection.speedimprovement.SpeedImprovementTestActivity
import androidx.recyclerview.widget.RecyclerView
import app.discuss.ui.PostFeedAdapter
import app.home.holder.ListHolder
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.search.SearchActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import support.JobSession

/** A typed search on the search screen shows the matching tests and forum posts; a found post's menu acts on it. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Returns the search screen once its results are shown, with every section row of rvSearch
     * bound to a view holder.
     */
    private fun search(email: String, words: String): SearchActivity {
        // The search screen is reached from home: a tap on the toolbar's search bar starts it.
        val home = JobSession.startHome(context, JobSession.signIn(context, email))
        // Drops anything home queued on start-up, so the next started activity read below is the
        // one the search bar's click starts.
        shadowOf(home).clearNextStartedActivities()
        home.binding.searchContainer.performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, started.component!!.className)
        // The activity is built from the intent home started, so any extras home put on it reach
        // the search screen unchanged.
        val activity = Robolectric.buildActivity(SearchActivity::class.java, started).setup().get()
        activity.binding.etvSearchview.setText(words)
        val rows = activity.binding.rvSearch
        // Results come back asynchronously, so the looper runs until the list is non-empty and
        // every position has a holder; with two sections, n is 2 and positions 0 and 1 must both
        // be bound.
        JobSession.idleUntil { (rows.adapter?.itemCount ?: 0).let { n -> n > 0 && (0 until n).all { rows.findViewHolderForAdapterPosition(it) != null } } }
        return activity
    }

    @Test
    fun aTypedWordShowsTheMatchingTestsAndPosts() {
        val activity = search("asha@example.com", "mock")

        val rows = activity.binding.rvSearch.adapter as HomeTabAdapter
        assertEquals(listOf("Tests", "Posts"), rows.items.map { it.heading })
        // single() fails unless the Tests section holds exactly one item.
        assertEquals("Banking mock 1", rows.items[0].itemList!!.single().title)
        // A found banner test has only a title: its row in the list shows it.
        val found = (activity.binding.rvSearch.findViewHolderForAdapterPosition(0) as ListHolder).binding.list
        // The nested list is not laid out by the outer one in this test, so it is measured and
        // laid out by hand at 1080 by 1920 to make it create its row holders.
        found.measure(0, 0); found.layout(0, 0, 1080, 1920)
        // texts collects every TextView under the row, and the blank ones are filtered out, so
        // empty fields in the row do not count.
        assertEquals(listOf("Banking mock 1"), texts(found.findViewHolderForAdapterPosition(0)!!.itemView).filter { it.isNotBlank() })
        val posts = activity.binding.rvSearch.findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<RecyclerView>(R.id.rv_list).adapter as PostFeedAdapter
        assertEquals(listOf("101"), posts.posts!!.map { it.postId })
    }

    @Test
    fun unfollowingAFoundPostsAuthorIsConfirmed() {
        // Only Meera's post on trains matches; its menu's unfollow answers with the action taken.
        val activity = search("ravi@example.com", "train")
        // No test matches this word, so the Posts section is the first row, and position 0 of its
        // inner list is the one matching post.
        val post = activity.binding.rvSearch.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<RecyclerView>(R.id.rv_list).findViewHolderForAdapterPosition(0)!!.itemView
        post.findViewById<View>(R.id.bind_post_iv_more).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The popup's click listener is called directly with the unfollow item, as if the user had
        // chosen it.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.bind_menu_disc_post_unfollow))
        // The toast appears only after the server answers, so the looper runs until its text
        // arrives.
        JobSession.idleUntil { ShadowToast.getTextOfLatestToast() == "The user has been unfollowed." }
        assertEquals("The user has been unfollowed.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aFoundTestOpensInTheTestLoader() {
        val activity = search("asha@example.com", "sectional")

        val tests = (activity.binding.rvSearch.findViewHolderForAdapterPosition(0) as ListHolder).binding.list
        tests.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(TestLoaderActivity::class.java.name, intent.component!!.className)
        // The loader loads the test (a speed drill) and hands it on to the drill screen.
        val loader = Robolectric.buildActivity(TestLoaderActivity::class.java, intent).setup().get()
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity on the next
        // line can still take it.
        JobSession.idleUntil { shadowOf(loader).peekNextStartedActivity() != null }
        val drill = shadowOf(loader).nextStartedActivity
        assertEquals(SpeedImprovementTestActivity::class.java.name, drill.component!!.className)
        // The extra carries the searched test's title, while the loaded response that is checked
        // next holds the drill's own exam name.
        assertEquals("Reasoning sectional test", drill.getStringExtra("com.bundle.exam.name"))
        assertEquals("Reasoning drill", LargeDataHandler.getInstance()!!.testManipulation!!.response.examName)
    }

    /**
     * Depth-first: a TextView's text, or a ViewGroup's children in child order, with other views
     * adding nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
