package results3

import android.content.Intent
import android.os.Looper
import android.widget.EditText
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.StubServer
import support.JobSession
import java.time.Duration

/** J25: a finished test's solutions, opened as the summary opens them, and an error reported on a question. */
@RunWith(RobolectricTestRunner::class)
class SolutionScreenTest {

    private val context = RuntimeEnvironment.getApplication()
    private val server = StubServer.get()

    private fun idle() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(25)
    }

    @Test
    fun solutionsLoadAndAQuestionErrorIsReported() {
        LargeDataHandler.instance!!.clear()
        JobSession.online(context)
        val token = JobSession.signIn(context)
        val intent = Intent(context, SolutionModuleActivity::class.java)
            .putExtra(AppConstants.testNameKey, "SBI PO mini mock")
            .putExtra(AppConstants.solutionUrlKey, "https://www.prepapp.example/android/testsolution.cgi?id=9")
            .putExtra(AppConstants.isTestKey, true)
        val activity = Robolectric.buildActivity(SolutionModuleActivity::class.java, intent).setup().get()
        idle()

        assertEquals("SBI PO mini mock", activity.binding.testTxt.text.toString())
        assertEquals(3, activity.binding.loopPager.adapter!!.count)
        assertEquals(3, activity.questionList.size)
        val page = activity.supportFragmentManager.fragments.filterIsInstance<SolutionFragment>().first { it.questionPosition == 0 }
        // No answer is kept for r1, so it shows as skipped, with its solution in view.
        assertEquals("Skipped", page.binding.statusTextView.text.toString())
        assertEquals(android.view.View.VISIBLE, page.binding.solutionLayer.visibility)

        page.binding.errorImageView.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_error).setText("Option 1 is also right")
        dialog.findViewById<android.view.View>(R.id.btn_post_doubt).performClick()
        idle()

        val reports = server.userOf(token).getAsJsonArray("errorreports")
        assertEquals(1, reports.size())
        assertEquals("r1", reports[0].asJsonObject.get("qid").asString)
        assertEquals("Option 1 is also right", reports[0].asJsonObject.get("edesc").asString)
    }
}
