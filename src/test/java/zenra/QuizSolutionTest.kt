/*
 * Opens the articles screen for the editorials section on 2026-12-14 and calls sendMessage with
 * that date. The test expects this to start ZenraNixSolutionActivity carrying the date, while no
 * quiz is loaded yet. It builds that activity, waits until both question pages show a status, then
 * checks the quiz id, the page count and the statuses. Last, it drives ClickActionListener twice
 * on the first page's expand layout.
 */
package zenra

import support.JobSession
import android.content.Intent
import app.dialogs2.TestModuleDataHandler
import app.mitaza.QuizSolutionFragment
import app.mitaza.ZenraNixFragment
import app.ui.clicks.ClickActionListener
import `in`.quaralix.prep.obviren.ui.component.articles.ArticlesActivity
import `in`.quaralix.prep.obviren.ui.component.zenranix.ZenraNixSolutionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The quiz of a date is opened from the articles screen on the quiz solution screen, which fetches it and shows each question's result. */
@RunWith(RobolectricTestRunner::class)
class QuizSolutionTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun theQuizOfADateOpensWithItsSolutions() {
        JobSession.online(context)
        JobSession.signIn(context)
        val articles = Robolectric.buildActivity(ArticlesActivity::class.java, Intent(context, ArticlesActivity::class.java)
            .putExtra("_EXTRA_SECTION", "editorials").putExtra("date", "2026-12-14")).setup().get()

        articles.sendMessage("2026-12-14")

        // currentQuiz is still null here, so the quiz read later is loaded after
        // ZenraNixSolutionActivity opens, not by sendMessage.
        assertNull(TestModuleDataHandler.getInstance().currentQuiz)
        val started = shadowOf(articles).nextStartedActivity
        assertEquals(ZenraNixSolutionActivity::class.java.name, started.component!!.className)
        assertEquals("2026-12-14", started.getStringExtra("_EXTRA_DATE"))

        val solutions = Robolectric.buildActivity(ZenraNixSolutionActivity::class.java, started).setup().get()
        // These lambdas query the fragments again on every call, because the quiz fragment and its
        // pages attach after setup. Sorting by adaptorId puts the first question at index 0.
        val quiz = { solutions.supportFragmentManager.fragments.filterIsInstance<ZenraNixFragment>().singleOrNull() }
        val pages = { quiz()?.childFragmentManager?.fragments.orEmpty().filterIsInstance<QuizSolutionFragment>().sortedBy { it.adaptorId } }
        // The wait needs exactly two pages with a non-empty status, and a page whose binding is
        // not ready counts as empty.
        JobSession.idleUntil { pages().count { runCatching { it.binding.statusGk.text.isNotEmpty() }.getOrDefault(false) } == 2 }
        assertEquals(14, TestModuleDataHandler.getInstance().currentQuiz!!.quizId)
        assertEquals(2, quiz()!!.binding.pager.adapter!!.count)
        assertEquals(listOf("Correct", "Skipped"), pages().map { it.binding.statusGk.text.toString() })

        // Read more on the first question expands it; a second tap folds it again.
        val first = pages()[0]
        val readMore = ClickActionListener(first, 1)
        readMore.onClick(first.binding.expandCollapseLayout)
        readMore.onClick(first.binding.expandCollapseLayout)
        // Both the flag and the label are checked, so the second tap must reset the state and the
        // text together.
        assertFalse(first.readMoreFlag)
        assertEquals("Read more", first.binding.readmoreLessTextview.text.toString())
    }
}
