package discuss4

import adapters.HomeTabAdapter
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.discuss.ui.PostFeedAdapter
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.search.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.JobSession
import java.time.Duration

/** J50: a typed search on the search screen shows the matching tests and forum posts. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun idle() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(25)
    }

    @Test
    fun aTypedWordShowsTheMatchingTestsAndPosts() {
        JobSession.online(context)
        JobSession.signIn(context)
        val activity = Robolectric.buildActivity(SearchActivity::class.java, Intent(context, SearchActivity::class.java)).setup().get()
        idle()

        activity.binding.etvSearchview.setText("mock")
        idle()

        val rows = activity.binding.rvSearch.adapter as HomeTabAdapter
        assertEquals(listOf("Tests", "Posts"), rows.items.map { it.heading })
        assertEquals("Banking mock 1", rows.items[0].itemList!!.single().title)
        val posts = activity.binding.rvSearch.findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<RecyclerView>(R.id.rv_list).adapter as PostFeedAdapter
        assertEquals(listOf("101"), posts.posts!!.map { it.postId })
    }
}
