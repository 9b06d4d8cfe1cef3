/*
 * Drives the solution screen in two ways, opened straight from an intent and reached from a taken
 * test's summary, and checks what it posts back to the server. Each report or suggestion is
 * checked by idling until the user's JSON record on StubServer holds the expected key, then
 * reading its fields. The per-question times are compared against counter readings taken during
 * the test, so the expected text follows the same clock the screen uses.
 */
package results
import android.content.Intent
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import org.robolectric.Shadows.shadowOf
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

/** A taken test's summary leads to its solutions (the answers given, the time on each); an error reported on a question, and a suggestion. */
@RunWith(RobolectricTestRunner::class)
class SolutionScreenTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Shared server from StubServer.get(). It is queried by session token after each submission.
     */
    private val server = StubServer.get()

    /** The solutions of the summary's test, opened as its "go to solution" opens them; [extras] adds the caller's own. */
    private fun open(email: String = "asha@example.com", extras: Intent.() -> Unit): Pair<String, SolutionModuleActivity> {
        // Clears LargeDataHandler first, so questions left over from another test cannot satisfy
        // the wait below.
        LargeDataHandler.instance!!.clear()
        JobSession.online(context)
        // The returned token lets the caller find this user's record on the server.
        val token = JobSession.signIn(context, email)
        val intent = Intent(context, SolutionModuleActivity::class.java)
            .putExtra(AppConstants.testNameKey, "SBI PO mini mock")
            .putExtra(AppConstants.solutionUrlKey, "https://www.prepapp.example/android/testsolution.cgi?id=9")
            .putExtra(AppConstants.isTestKey, true)
        // extras runs as a receiver lambda on the intent, so a caller can add its own extras, such
        // as from_test, before launch.
        val activity = Robolectric.buildActivity(SolutionModuleActivity::class.java, intent.apply(extras)).setup().get()
        // Waiting until the fragment at position 0 is resumed, not only until questions arrive,
        // makes that fragment's binding usable by the caller.
        JobSession.idleUntil { activity.questionList.isNotEmpty() && activity.supportFragmentManager.fragments.any { it is SolutionFragment && it.questionPosition == 0 && it.isResumed } }
        return Pair(token, activity)
    }

    @Test
    fun solutionsLoadAndAQuestionErrorIsReported() {
        val (token, activity) = open {}

        assertEquals("SBI PO mini mock", activity.binding.testTxt.text.toString())
        // The pager adapter and questionList both hold the three questions.
        assertEquals(3, activity.binding.loopPager.adapter!!.count)
        assertEquals(3, activity.questionList.size)
        val page = activity.supportFragmentManager.fragments.filterIsInstance<SolutionFragment>().first { it.questionPosition == 0 }
        // No answer is kept for r1, so it shows as skipped, with its solution in view.
        assertEquals("Skipped", page.binding.statusTextView.text.toString())
        assertEquals(View.VISIBLE, page.binding.solutionLayer.visibility)

        // Tapping the error icon opens a dialog. ShadowDialog.getLatestDialog returns it so its
        // field can be filled and its post button clicked.
        page.binding.errorImageView.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_error).setText("Option 1 is also right")
        dialog.findViewById<View>(R.id.btn_post_doubt).performClick()
        // The post completes asynchronously, so the test idles until the user's record holds
        // errorreports. It then expects one report tied to r1, carrying the typed text as edesc.
        JobSession.idleUntil { server.userOf(token)?.has("errorreports") == true }

        val reports = server.userOf(token).getAsJsonArray("errorreports")
        assertEquals(1, reports.size())
        assertEquals("r1", reports[0].asJsonObject.get("qid").asString)
        assertEquals("Option 1 is also right", reports[0].asJsonObject.get("edesc").asString)
    }

    @Test
    fun aTakenTestsAnalysisLeadsToItsSolutionsWithTheAnswersAndTimes() {
        // Home -> zone -> "Quant sectional": this user answers 30 (right) in 40 s, then 11 (wrong) in 20 s.
        val test = JobSession.startTest(JobSession.openZoneTest(context, "neha@example.com", 2))
        // Option index 2 appears as the label 3 in testInfo below. Option index 0 on question 1
        // appears as 1.
        JobSession.answer(test, 0, 2)
        JobSession.think(40)
        // The counter is read after each pause. Question 0's expected time runs from 00:05:00 to
        // the swiped reading, and question 1's from swiped to submitted.
        val swiped = test.binding.counterText.text.toString()
        JobSession.answer(test, 1, 0)
        JobSession.think(20)
        val submitted = test.binding.counterText.text.toString()
        // submit returns the intent that opens the summary, which is launched by hand.
        val started = JobSession.submit(test)

        // The summary shows the analysis tabs; its Solution button opens the solutions.
        val summary = Robolectric.buildActivity(SummaryAnalyticsActivity::class.java, started).setup().get()
        // The test waits for solutionUrl to be set before clicking the Solution button.
        JobSession.idleUntil { summary.solutionUrl != null }
        assertEquals("Overview", summary.binding.tabs.getTabAt(0)!!.text)
        summary.binding.button.performClick()
        val opened = shadowOf(summary).nextStartedActivity
        assertEquals(SolutionModuleActivity::class.java.name, opened.component!!.className)
        val activity = Robolectric.buildActivity(SolutionModuleActivity::class.java, opened).setup().get()
        JobSession.idleUntil { activity.questionList.size == 2 }

        assertEquals("Quant sectional", activity.binding.testTxt.text.toString())
        val page = activity.supportFragmentManager.fragments.filterIsInstance<SolutionFragment>().first { it.questionPosition == 0 }
        assertEquals("Correct", page.binding.statusTextView.text.toString())
        assertEquals(JobSession.taken("00:05:00", swiped), page.binding.timeTextView.text.toString())
        // In testInfo[6], entry 2 holds the chosen option's label and entry 3 the time taken.
        assertEquals(listOf("3" to JobSession.taken("00:05:00", swiped), "1" to JobSession.taken(swiped, submitted)),
            activity.questionList.map { (it.testInfo[6] as List<*>).let { r -> r[2] to r[3] } })
    }

    @Test
    fun leavingSolutionsOfAFinishedTestSendsASuggestion() {
        // With the from_test extra, a back press asks for a rating and then a suggestion.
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
        // The rating of 3f reaches the server as the text 3.0, the float's string form.
        assertEquals("3.0", suggestion.get("rating").asString)
        assertEquals("Explain the shortcuts", suggestion.get("suggestion").asString)
    }
}
