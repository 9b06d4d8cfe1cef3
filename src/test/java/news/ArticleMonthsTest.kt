/*
 * Walks from home's Study more rows into the news host; row 12 leads to the daily news activity
 * and row 13 to the month list. Each intent is taken from home's started-activity queue and built
 * separately. The daily test follows a row to the article page and the footer to the quiz
 * activity, whose pager must reach two questions. The month tests check the single month row and
 * its intent. They also check that an ended session shows the retry or failure view until the
 * token is restored and the refresh icon pressed. The session is switched by overwriting the token
 * in the LoginPref preferences.
 */
package news

import android.content.Intent
import android.view.View
import android.widget.TextView
import `in`.quaralix.prep.R
import app.datelist.DateListAdapter
import app.datelist.ItemClickListener
import app.dialogs2.TestModuleDataHandler
import app.mitaza.ZenraNixFragment
import app.obviren.section.NewsSectionFragment
import `in`.quaralix.prep.obviren.ui.component.articledetails.ArticleDetailsActivity
import `in`.quaralix.prep.obviren.ui.component.articles.ArticlesActivity
import `in`.quaralix.prep.obviren.ui.component.articleslist.ArticleListActivity
import `in`.quaralix.prep.obviren.ui.component.news.NewsActivity
import `in`.quaralix.prep.obviren.ui.component.zenranix.ZenraNixSolutionActivity
import app.fragment.hilt.HomeFragment
import app.home.holder.ListHolder
import navigation.NavigationController
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.JobSession

/** A section of the news host opened from home's Study more rows: its daily news (a row opens its article, "View Quiz" the date's quiz), or its months, a month opening its articles. */
@RunWith(RobolectricTestRunner::class)
class ArticleMonthsTest {
    private val context = RuntimeEnvironment.getApplication()

    /** Home's Study more row [item], whose action names a section of the news host, tapped. */
    private fun open(item: Int): Intent {
        val home = JobSession.startHome(context)
        // single throws unless exactly one HomeFragment is attached. The list is laid out 8000
        // tall so that position 3 gets a view holder.
        val sections = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().binding.recyclerView
        sections.measure(0, 0); sections.layout(0, 0, 1080, 8000)
        (sections.findViewHolderForAdapterPosition(3) as ListHolder).binding.list.findViewHolderForAdapterPosition(item)!!.itemView.performClick()
        // The intent is only returned, not started, so each test builds the target activity
        // itself.
        return shadowOf(home).nextStartedActivity
    }

    @Test
    fun aSectionsNewsShowsItsDatesAndTheArticlesOfTheFirst() {
        val activity = Robolectric.buildActivity(NewsActivity::class.java, open(12)).setup().get()
        // A lambda rather than a value, since the page fragment may not exist yet when first asked
        // for. It picks the page whose date argument is the first of the two dates.
        val page = { activity.supportFragmentManager.fragments.filterIsInstance<NewsSectionFragment>()
            .first { it.requireArguments().getString("_EXTRA_FRAGMENT_DATE") == "2026-12-14" } }
        // A positive width on the footer holder at position 2 means the page is loaded and laid
        // out. runCatching turns a missing fragment, binding or holder into false while loading
        // goes on.
        JobSession.idleUntil { runCatching { page().binding.recyclerView.findViewHolderForAdapterPosition(2)!!.itemView.width > 0 }.getOrDefault(false) }

        // The section has these two dates, and the page checked below belongs to the first.
        assertEquals(listOf("2026-12-14", "2026-12-15"), activity.dateList)
        assertEquals("Editorials", activity.binding.toolbarTvTitle.text.toString())
        assertEquals("December, 2026", activity.binding.toolbarTvSpinner.text.toString())
        val list = page().binding.recyclerView
        assertEquals(3, list.adapter!!.itemCount) // the date's header, its one article, the footer
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Rail freight corridors", row.findViewById<TextView>(R.id.tv_content_title).text.toString())

        // The row opens its article; the footer's "View Quiz" opens the quiz of the page's date.
        val started = { var intent: Intent? = null; JobSession.idleUntil { intent = shadowOf(activity).nextStartedActivity; intent != null }; intent!! }
        JobSession.tapDrawn(activity, row.findViewById(R.id.tv_content_title))
        val article = started()
        assertEquals(ArticleDetailsActivity::class.java.name, article.component!!.className)
        // The three extras are compared as one list: the article's id, its title and the section
        // title.
        assertEquals(listOf("e-1401", "Rail freight corridors", "Editorials"),
            listOf("intent.id", "intent.title", "_EXTRA_ARTICLE_TITLE").map { article.getStringExtra(it) })
        val footer = list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(R.id.tv_footer_message)
        assertEquals("View Quiz", footer.text.toString())
        JobSession.tapDrawn(activity, footer)
        val quizIntent = started()
        assertEquals(ZenraNixSolutionActivity::class.java.name, quizIntent.component!!.className)
        assertEquals("2026-12-14", quizIntent.getStringExtra("_EXTRA_DATE"))
        // The quiz intent is built into its own activity so its pager can be inspected.
        val quiz = Robolectric.buildActivity(ZenraNixSolutionActivity::class.java, quizIntent).setup().get()
        // Read on each poll; a missing or duplicate fragment, or a missing adapter, reads as 0
        // instead of throwing.
        val questions = { runCatching { quiz.supportFragmentManager.fragments.filterIsInstance<ZenraNixFragment>().single().binding.pager.adapter!!.count }.getOrDefault(0) }
        JobSession.idleUntil { questions() == 2 }
        // The quiz that was loaded is read back from the shared TestModuleDataHandler singleton.
        assertEquals(14, TestModuleDataHandler.getInstance().currentQuiz!!.quizId)
        assertEquals(2, questions())
    }

    @Test
    fun anEndedSessionGetsNoNewsButTheRetryView() {
        JobSession.online(context)
        JobSession.signIn(context)
        // The news row's action handed to the router, with no home left running on the ended session.
        NavigationController().navigateTo(JSONObject("""{"news_section":"editorials","section_title":"Editorials"}"""), context)
        // The router was given the application context, so its intent is taken from the
        // application's shadow.
        val intent = shadowOf(context).nextStartedActivity
        // The token is replaced after routing and before the build, so only the news request runs
        // under the ended session.
        context.getSharedPreferences("LoginPref", 0).edit().putString("token", "ended-session").commit()
        val activity = Robolectric.buildActivity(NewsActivity::class.java, intent).setup().get()
        val retry = activity.binding.contentStatusAdmit.container as View
        JobSession.idleUntil { retry.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, retry.visibility)
        // The failed request leaves the date list empty.
        assertTrue(activity.dateList.isEmpty())
    }

    @Test
    fun monthsLoadedByTheRefreshIconHideTheFailureView() {
        val intent = open(13)
        // The live token is saved before it is overwritten, so it can be restored for the refresh.
        val token = context.getSharedPreferences("LoginPref", 0).getString("token", null)
        context.getSharedPreferences("LoginPref", 0).edit().putString("token", "ended-session").commit()
        val activity = Robolectric.buildActivity(ArticleListActivity::class.java, intent).setup().get()
        val failure = activity.binding.headerBinding.container
        // The failure view turns visible because the first load ran with the ended token.
        JobSession.idleUntil { failure.visibility == View.VISIBLE }

        // Restoring the token before the refresh press lets the second load succeed, and the
        // failure view must then be GONE.
        context.getSharedPreferences("LoginPref", 0).edit().putString("token", token).commit()
        activity.binding.footerBinding.refreshIcon.performClick()
        JobSession.idleUntil { (activity.binding.recyclerView!!.adapter?.itemCount ?: 0) > 0 }
        assertEquals(View.GONE, failure.visibility)
    }

    @Test
    fun theMonthsOfASectionAreListedAndAMonthOpensItsArticles() {
        val activity = Robolectric.buildActivity(ArticleListActivity::class.java, open(13)).setup().get()
        JobSession.idleUntil { (activity.binding.recyclerView!!.adapter?.itemCount ?: 0) > 0 }

        val adapter = activity.binding.recyclerView!!.adapter as DateListAdapter
        // The section has exactly one month row.
        assertEquals(1, adapter.itemCount)
        assertEquals(View.GONE, activity.binding.headerBinding.container.visibility)

        // Invokes the adapter's click listener for position 0 directly, passing null where the
        // clicked view would go.
        ItemClickListener(adapter, 0, 0).onClick(null)
        // The start is read from the application's shadow, where this launch is queued.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ArticlesActivity::class.java.name, opened.component!!.className)
        // The title joins the section title and the month label with " - ".
        assertEquals("Editorials - December, 2026", opened.getStringExtra("_EXTRA_SECTION_TITLE"))
        assertEquals("editorials", opened.getStringExtra("_EXTRA_SECTION"))
        assertEquals("2026-12-14", opened.getStringExtra("date"))
    }
}
