/*
 * Runs the AI mentor screen on top of JobSession's online and sign-in helpers. One test takes a
 * test, follows home's mentor row to the screen, and checks the tabs built from the mentoring
 * model. The other test opens the screen for a test id that has no attempt. The screen's model is
 * read back from LargeDataHandler's singleton after loading.
 */
package results

import support.JobSession
import support.JobSession.idleUntil
import android.content.Intent
import android.view.View
import app.fragment.hilt.HomeFragment
import app.home.holder.ListHolder
import org.robolectric.Shadows.shadowOf
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.aimentoring.EldeToActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The AI mentoring of the test a user took, from home's AI mentor row, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class EldeToTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Marks the device online, signs in and launches the activity with a url extra naming the test
     * id. The wait ends on either outcome, tabs or the retry layer, so a failed load returns
     * instead of waiting for tabs that never appear.
     */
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
    fun homesMentorRowMentorsTheTestTheUserLastTook() {
        // Home -> zone -> "SBI PO mini mock": this user gets both reasoning questions right and the quant one wrong.
        val test = JobSession.startTest(JobSession.openZoneTest(context, "neha@example.com", 0))
        // forEachIndexed pairs each question index with an option: question 0 gets option 0,
        // question 1 gets option 2, and question 2 gets option 0.
        listOf(0, 2, 0).forEachIndexed { question, option -> JobSession.answer(test, question, option) }
        JobSession.submit(test)

        // Home's AI mentor row (Study more) names that test.
        val home = JobSession.startHome(context, JobSession.signIn(context, "neha@example.com"))
        // The home list is laid out at 1080 by 8000 so that section 3 and its inner row have view
        // holders. Without a layout, findViewHolderForAdapterPosition returns null.
        val sections = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().binding.recyclerView
        sections.measure(0, 0); sections.layout(0, 0, 1080, 8000)
        (sections.findViewHolderForAdapterPosition(3) as ListHolder).binding.list.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(EldeToActivity::class.java.name, intent.component!!.className)
        assertEquals("https://www.quaralix.in/android/aimentor.cgi?testid=9", intent.getStringExtra("url"))
        // Robolectric only records started activities, so the recorded intent is launched by hand.
        val activity = Robolectric.buildActivity(EldeToActivity::class.java, intent).setup().get()
        idleUntil { activity.binding.tabLayout.tabCount > 0 }

        val model = LargeDataHandler.getInstance()!!.eldeToModel!!
        // The tab keys keep their order, Strengths then Focus areas. The wrong quant answer puts
        // Quant under Focus areas with accuracy 0.
        assertEquals(listOf("Strengths", "Focus areas"), model.getTabdata()!!.keys.toList())
        assertEquals(listOf("Reasoning"), model.getSingleTabdata("Strengths")!!.map { it.tagname })
        assertEquals(listOf("Quant"), model.getSingleTabdata("Focus areas")!!.map { it.tagname })
        assertEquals(0.0, model.getSingleTabdata("Focus areas")!![0].accuracy!!, 0.0)
        // The tab layout holds three tabs, one more than the model's two keys, with Expert
        // Feedback first.
        assertEquals(3, activity.binding.tabLayout.tabCount)
        assertEquals("Expert Feedback", activity.binding.tabLayout.getTabAt(0)!!.text)
        assertEquals("Focus areas", activity.binding.tabLayout.getTabAt(2)!!.text)
        assertEquals(View.GONE, activity.binding.noInternetView.container.visibility)
    }

    @Test
    fun aTestWithoutAnAttemptShowsTheRetryLayer() {
        // T9 has no attempt, so start returns once the retry layer becomes visible.
        val activity = start("T9")

        assertEquals(View.VISIBLE, activity.binding.noInternetView.container.visibility)
    }
}
