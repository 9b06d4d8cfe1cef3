package zenra

import support.JobSession
import android.content.Context
import android.content.Intent
import app.dialogs2.TestModuleDataHandler
import `in`.quaralix.prep.obviren.ui.component.articles.ArticlesActivity
import `in`.quaralix.prep.obviren.ui.component.zenranix.ZenraNixSolutionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer

/** J37: the quiz of a date is opened from the articles screen, on the quiz solution screen, with the shared quiz reset. */
@RunWith(RobolectricTestRunner::class)
class QuizSolutionTest {

    private val context = RuntimeEnvironment.getApplication()
    private val server = StubServer.get()

    @Test
    fun theQuizOfADateOpensOnTheSolutionScreen() {
        val token = JobSession.signIn(context)
        val articles = Robolectric.buildActivity(ArticlesActivity::class.java, Intent(context, ArticlesActivity::class.java)
            .putExtra("_EXTRA_SECTION", "editorials").putExtra("date", "2026-12-14")).setup().get()

        articles.sendMessage("2026-12-14")

        assertNull(TestModuleDataHandler.getInstance().currentQuiz)
        val started = shadowOf(articles).nextStartedActivity
        assertEquals(ZenraNixSolutionActivity::class.java.name, started.component!!.className)
        assertEquals("2026-12-14", started.getStringExtra("_EXTRA_DATE"))
    }
}
