/*
 * Builds the articles activity with the extras the month list sends and checks its list fragment
 * against the section named. A known section lists one article whose row opens the article page.
 * In that case the combined title is shown split into section and month in the search bar. An
 * unknown section shows the empty-state container with its message. The start helper waits for
 * either rows or that container, so both tests share it.
 */
package news

import support.JobSession
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.binding.RecyclerLayoutBinding
import `in`.quaralix.prep.obviren.ui.component.articles.ArticlesActivity
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import `in`.quaralix.prep.obviren.ui.component.articledetails.ArticleDetailsActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ui.articles.ArticlesFragment

/** A section's articles, started as the month list starts them, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ArticlesTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun start(section: String): ArticlesActivity {
        JobSession.online(context)
        JobSession.signIn(context)
        val intent = Intent(context, ArticlesActivity::class.java)
            .putExtra("_EXTRA_SECTION_TITLE", "Editorials - December, 2026")
            .putExtra("_EXTRA_SECTION", section)
            .putExtra("date", "2026-12-14")
        val activity = Robolectric.buildActivity(ArticlesActivity::class.java, intent).setup().get()
        // Evaluated on each poll; the fragment, binding or adapter may not be ready yet, so any
        // failure or null reads as zero rows. The binding is cast to RecyclerLayoutBinding to
        // reach its list.
        val rows = { runCatching { ((activity.fragmentInstance as ArticlesFragment).binding as RecyclerLayoutBinding).recyclerView?.adapter?.itemCount }.getOrNull() ?: 0 }
        // Either outcome ends the wait, so the helper also returns for the failure test, where no
        // rows ever arrive.
        JobSession.idleUntil { rows() > 0 || activity.binding.emptyStateBinding.container.visibility == View.VISIBLE }
        return activity
    }

    @Test
    fun articlesOfTheChosenDateAreListed() {
        val activity = start("editorials")

        val list = ((activity.fragmentInstance as ArticlesFragment).binding as RecyclerLayoutBinding).recyclerView
        // Laid out so that row 0 has a view holder to look up.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Rail freight corridors", row.findViewById<TextView>(`in`.quaralix.prep.R.id.tv_content_title).text.toString())
        // The combined title "Editorials - December, 2026" shows split: the month in the spinner
        // text, the section in the title.
        assertEquals("December, 2026", activity.binding.searchBarBinding.toolbarTvSpinner.text.toString())
        assertEquals("Editorials", activity.binding.searchBarBinding.toolbarTvTitle.text.toString())
        assertEquals(View.GONE, activity.binding.emptyStateBinding.container.visibility)

        // A row opens its article.
        row.performClick()
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(ArticleDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("Rail freight corridors", details.getStringExtra("intent.title"))
    }

    @Test
    fun aSectionTheServerLacksShowsTheFailureView() {
        val activity = start("no-such-section")

        assertEquals(View.VISIBLE, activity.binding.emptyStateBinding.container.visibility)
        assertEquals("No articles could be loaded for this section.", activity.binding.emptyStateBinding.detailText.text.toString())
    }
}
