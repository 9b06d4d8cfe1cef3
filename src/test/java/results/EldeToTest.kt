package results

import support.JobSession
import support.JobSession.idleUntil
import android.content.Intent
import android.view.View
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.aimentoring.EldeToActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J26: the AI mentoring of a finished test, started with its "url" extra, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class EldeToTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun start(testId: String, email: String = "asha@example.com"): EldeToActivity {
        JobSession.online(context)
        JobSession.signIn(context, email)
        val intent = Intent(context, EldeToActivity::class.java)
            .putExtra("url", "https://www.quaralix.in/android/aimentor.cgi?testid=$testId")
        val activity = Robolectric.buildActivity(EldeToActivity::class.java, intent).setup().get()
        idleUntil { activity.binding.tabLayout.tabCount > 0 || activity.binding.noInternetView.container.visibility == View.VISIBLE }
        return activity
    }

    @Test
    fun mentoringSplitsTheAttemptsSectionsIntoStrengthsAndFocusAreas() {
        val activity = start("T1")

        val model = LargeDataHandler.getInstance()!!.eldeToModel!!
        assertEquals(listOf("Strengths", "Focus areas"), model.getTabdata()!!.keys.toList())
        assertEquals(listOf("Reasoning", "English"), model.getSingleTabdata("Strengths")!!.map { it.tagname })
        assertEquals(40.0, model.getSingleTabdata("Focus areas")!![0].accuracy!!, 0.0)
        assertEquals(3, activity.binding.tabLayout.tabCount)
        assertEquals("Expert Feedback", activity.binding.tabLayout.getTabAt(0)!!.text)
        assertEquals("Focus areas", activity.binding.tabLayout.getTabAt(2)!!.text)
        assertEquals(View.GONE, activity.binding.noInternetView.container.visibility)
    }

    @Test
    fun aJustSubmittedTestIsMentoredFromItsAnswers() {
        JobSession.submit(JobSession.signIn(context, "neha@example.com"), "qpi=9&r1=1&r2=3&q1=4")
        val activity = start("9", "neha@example.com")

        val model = LargeDataHandler.getInstance()!!.eldeToModel!!
        assertEquals(listOf("Reasoning"), model.getSingleTabdata("Strengths")!!.map { it.tagname })
        assertEquals(listOf("Quant"), model.getSingleTabdata("Focus areas")!!.map { it.tagname })
        assertEquals(3, activity.binding.tabLayout.tabCount)
    }

    @Test
    fun aTestWithoutAnAttemptShowsTheRetryLayer() {
        val activity = start("T9")

        assertEquals(View.VISIBLE, activity.binding.noInternetView.container.visibility)
    }
}
