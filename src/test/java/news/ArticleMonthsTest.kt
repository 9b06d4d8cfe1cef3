package news

import android.content.Intent
import android.os.Looper
import android.view.View
import app.datelist.DateListAdapter
import app.datelist.ItemClickListener
import `in`.quaralix.prep.obviren.ui.component.articles.ArticlesActivity
import `in`.quaralix.prep.obviren.ui.component.articleslist.ArticleListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.JobSession
import java.time.Duration

/** A section's months (A20): the server's months are listed, and a month opens its articles. */
@RunWith(RobolectricTestRunner::class)
class ArticleMonthsTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun idle() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    @Test
    fun theMonthsOfASectionAreListedAndAMonthOpensItsArticles() {
        JobSession.online(context)
        JobSession.signIn(context)
        val intent = Intent(context, ArticleListActivity::class.java)
            .putExtra("_EXTRA_SECTION", "editorials").putExtra("_EXTRA_SECTION_TITLE", "Editorials")
        val activity = Robolectric.buildActivity(ArticleListActivity::class.java, intent).setup().get()
        idle()

        val adapter = activity.binding.recyclerView!!.adapter as DateListAdapter
        assertEquals(1, adapter.itemCount)
        assertEquals(View.GONE, activity.binding.headerBinding.container.visibility)

        ItemClickListener(adapter, 0, 0).onClick(null)
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ArticlesActivity::class.java.name, opened.component!!.className)
        assertEquals("Editorials - December, 2026", opened.getStringExtra("_EXTRA_SECTION_TITLE"))
        assertEquals("editorials", opened.getStringExtra("_EXTRA_SECTION"))
        assertEquals("2026-12-14", opened.getStringExtra("date"))
    }
}
