package results
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import app.dialogs.AppConstants
import app.solution.SolutionFragment
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.testsection.solution.SolutionModuleActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import server.StubServer
import support.JobSession

/** J25: a finished test's solutions, opened as the summary opens them, an error reported on a question, and a suggestion. */
@RunWith(RobolectricTestRunner::class)
class SolutionScreenTest {

    private val context = RuntimeEnvironment.getApplication()
    private val server = StubServer.get()

    private fun idle() = JobSession.idle(40)

    /** The solutions of the summary's test, opened as its "go to solution" opens them; [extras] adds the caller's own. */
    private fun open(email: String = "asha@example.com", extras: Intent.() -> Unit): Pair<String, SolutionModuleActivity> {
        LargeDataHandler.instance!!.clear()
        JobSession.online(context)
        val token = JobSession.signIn(context, email)
        val intent = Intent(context, SolutionModuleActivity::class.java)
            .putExtra(AppConstants.testNameKey, "SBI PO mini mock")
            .putExtra(AppConstants.solutionUrlKey, "https://www.prepapp.example/android/testsolution.cgi?id=9")
            .putExtra(AppConstants.isTestKey, true)
        val activity = Robolectric.buildActivity(SolutionModuleActivity::class.java, intent.apply(extras)).setup().get()
        idle()
        return Pair(token, activity)
    }

    @Test
    fun solutionsLoadAndAQuestionErrorIsReported() {
        val (token, activity) = open {}

        assertEquals("SBI PO mini mock", activity.binding.testTxt.text.toString())
        assertEquals(3, activity.binding.loopPager.adapter!!.count)
        assertEquals(3, activity.questionList.size)
        val page = activity.supportFragmentManager.fragments.filterIsInstance<SolutionFragment>().first { it.questionPosition == 0 }
        // No answer is kept for r1, so it shows as skipped, with its solution in view.
        assertEquals("Skipped", page.binding.statusTextView.text.toString())
        assertEquals(View.VISIBLE, page.binding.solutionLayer.visibility)

        page.binding.errorImageView.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_error).setText("Option 1 is also right")
        dialog.findViewById<View>(R.id.btn_post_doubt).performClick()
        JobSession.idleUntil { server.userOf(token)?.has("errorreports") == true }

        val reports = server.userOf(token).getAsJsonArray("errorreports")
        assertEquals(1, reports.size())
        assertEquals("r1", reports[0].asJsonObject.get("qid").asString)
        assertEquals("Option 1 is also right", reports[0].asJsonObject.get("edesc").asString)
    }

    @Test
    fun solutionsShowTheAnswersGivenInTheLastAttempt() {
        JobSession.submit(JobSession.signIn(context, "neha@example.com"), "qpi=9&r1=2&q1=2")
        val (_, activity) = open("neha@example.com") {}

        val page = activity.supportFragmentManager.fragments.filterIsInstance<SolutionFragment>().first { it.questionPosition == 0 }
        assertEquals("Wrong", page.binding.statusTextView.text.toString())
        assertEquals(listOf("2", "", "2"), activity.questionList.map { (it.testInfo[6] as List<*>)[2] })
    }

    @Test
    fun leavingSolutionsOfAFinishedTestSendsASuggestion() {
        val (token, activity) = open { putExtra("from_test", "from_test") }

        activity.onBackPressed()
        val rating = ShadowDialog.getLatestDialog()
        rating.findViewById<RatingBar>(R.id.ratingbar).rating = 3f
        rating.findViewById<View>(R.id.submit_layout).performClick()
        val improve = ShadowDialog.getLatestDialog()
        improve.findViewById<EditText>(R.id.et_suggestion).setText("Explain the shortcuts")
        improve.findViewById<View>(R.id.dialog_rating_button_positive).performClick()
        JobSession.idleUntil { server.userOf(token)?.has("suggestion") == true }

        val suggestion = server.userOf(token).getAsJsonObject("suggestion")
        assertEquals("3.0", suggestion.get("rating").asString)
        assertEquals("Explain the shortcuts", suggestion.get("suggestion").asString)
    }
}
