/*
 * Takes a signed-in user from the current-affairs screen through a day's quiz. The test turns the
 * pager to 2026-12-15, taps "Today's quiz", starts the quiz from the loader's dialog, answers both
 * questions and submits. Submitting goes back through TestLoaderActivity to
 * SolutionModuleActivity. There the test checks the stored scoring, the status labels, the option
 * order, the layout and the view-solution toggle. It then signs in as another user, taps the same
 * button again and expects the start dialog rather than solutions. The next helper chains the
 * screens, each one built from the intent its predecessor started.
 */
package zenra

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.coroutines.TestQuestionFragment
import app.dialogs.AppConstants
import app.solution.SolutionFragment
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.currentaffairs.CurrentAffairsActivity
import `in`.quaralix.prep.ui.component.testsection.solution.SolutionModuleActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestModuleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import support.JobSession

/** The current-affairs quiz button opens a day's quiz; it is answered, submitted, and opens on its solutions as the server scored it, while another user still gets it to take. */
@RunWith(RobolectricTestRunner::class)
class GkQuizTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Waits for a started intent without using it up, then takes it and checks its target class
     * before building it. setup() runs the new activity through create, start and resume.
     */
    private fun <T : android.app.Activity> next(from: android.app.Activity, type: Class<T>): T {
        JobSession.idleUntil { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * getChildAt returns the row at that index among the laid-out children. This matches the
     * adapter position only while the list is unscrolled.
     */
    private fun tap(list: RecyclerView, position: Int) = JobSession.tap(list.getChildAt(position))

    @Test
    fun aDaysQuizIsAnsweredSubmittedAndShowsItsSolutions() {
        JobSession.online(context)
        JobSession.signIn(context)
        val news = Robolectric.buildActivity(CurrentAffairsActivity::class.java, Intent(context, CurrentAffairsActivity::class.java)
            .putExtra("url", AppConstants.CURRENT_AFFAIRS_APIURL).putExtra("Title", "Current Affairs")).setup().get()
        JobSession.idleUntil { news.newsDatesList != null }
        news.binding.viewPager.currentItem = news.newsDatesList!!.indexOf("2026-12-15")
        JobSession.tapWord(news, "Today's quiz")

        val loader = next(news, TestLoaderActivity::class.java)
        // getLatestDialog can be null or an earlier dialog, so the wait holds until a dialog that
        // is showing and contains the start_quiz button is the latest.
        JobSession.idleUntil { ShadowDialog.getLatestDialog()?.run { isShowing && findViewById<Button>(R.id.start_quiz) != null } == true }
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.start_quiz)!!.performClick()

        val quiz = next(loader, TestModuleActivity::class.java)
        // A question page counts as ready once its option list has rows. An unbound binding counts
        // as zero rows, and the wait needs two ready pages.
        JobSession.idleUntil { quiz.supportFragmentManager.fragments.filterIsInstance<TestQuestionFragment>().count { runCatching { it.binding.itemList.childCount }.getOrDefault(0) > 0 } >= 2 }
        assertEquals(2, quiz.binding.bannerPager.adapter!!.count)
        // Sorting by questionPosition makes pages[0] the first question, whatever order the
        // fragment manager keeps the fragments in.
        val pages = quiz.supportFragmentManager.fragments.filterIsInstance<TestQuestionFragment>().sortedBy { it.questionPosition }
        tap(pages[0].binding.itemList, 0) // right (Ganga)
        tap(pages[1].binding.itemList, 0) // wrong (Assam)
        quiz.binding.submitButton.performClick()

        // After submit, the loader opens again and forwards on to the solutions, so the chain goes
        // through both activities.
        val reloaded = next(quiz, TestLoaderActivity::class.java)
        val solutions = next(reloaded, SolutionModuleActivity::class.java)
        JobSession.idleUntil { solutions.supportFragmentManager.fragments.filterIsInstance<SolutionFragment>().count { runCatching { it.binding.statusGk.text.isNotEmpty() }.getOrDefault(false) } >= 2 }
        val scored = LargeDataHandler.instance.quizOnDateModel!!
        // Row 0 was tapped on both questions, and finalAnswer holds 1 for each. total is 1 because
        // only the first of the two answers is right.
        assertEquals(listOf(1, 1), scored.qdata.map { it.finalAnswer })
        assertEquals(1, scored.total)
        val shown = solutions.supportFragmentManager.fragments.filterIsInstance<SolutionFragment>().sortedBy { it.questionPosition }
        assertEquals(listOf("Correct", "Wrong"), shown.map { it.binding.statusGk.text.toString() }.take(2))
        // Each entry of answerOptions is a list whose first element is the option's text, read
        // here in display order.
        assertEquals(listOf("Assam", "Tamil Nadu", "Goa"), shown[1].answerOptions!!.map { it[0] })
        // The solutions take the screen under the date strip.
        JobSession.idleUntil { solutions.binding.loopPager.height > 0 && shown[0].requireView().isShown }
        // isShown also needs every ancestor to be visible, which is why the wait checks it before
        // the heights are read.
        assertTrue(solutions.binding.loopPager.height > 0 && shown[0].requireView().height > 0)
        // "View solution" opens the question's solution.
        shown[0].binding.viewSolutionLayer.performClick()
        assertEquals(View.GONE, shown[0].binding.viewSolutionLayer.visibility)
        assertEquals(View.VISIBLE, shown[0].binding.solutionLayer.visibility)

        // Ravi opens the same quiz: his own, still to be taken, not Asha's answers.
        JobSession.signIn(context, "ravi@example.com")
        JobSession.tapWord(news, "Today's quiz")
        val his = next(news, TestLoaderActivity::class.java)
        JobSession.idleUntil { ShadowDialog.getLatestDialog()?.run { isShowing && findViewById<TextView>(R.id.start_test_title) != null } == true }
        // With the dialog showing and no activity started, this user's loader stopped at the start
        // dialog instead of forwarding to solutions.
        assertNull(shadowOf(his).nextStartedActivity)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The title shows the date 2026-12-15, chosen earlier, formatted as "Dec 15, 2026".
        assertEquals("Quiz for Dec 15, 2026", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.start_test_title)!!.text.toString())
    }
}
