/*
 * Drives the mentoring frame activity with a sections URL and checks three things: the section
 * list fragment it hosts fills with banks, the action bar takes the language extra as its title,
 * and tapping an exam starts the mock frame activity with that exam's URL and the frame extra
 * carried over. The test signs in online and builds the activity. It waits on the bank adapter
 * before laying out the nested lists, because view holders only exist after a layout pass.
 */
package mock

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.mock.fragment.MockSectionListFragment
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.mock.EldeToMockFrameActivity
import `in`.quaralix.prep.ui.component.mock.MockFrameActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.JobSession
import support.JobSession.idleUntil

/** The mock frame in AI-mentoring mode shows a mock test's sections; an exam opens its own frame. */
@RunWith(RobolectricTestRunner::class)
class MockFrameTest {

    /**
     * Robolectric's application context, used to build the intent and for the JobSession setup
     * calls.
     */
    private val context = RuntimeEnvironment.getApplication()

    /**
     * RecyclerView creates view holders only during layout, so findViewHolderForAdapterPosition
     * returns null until the list is measured and laid out; 1080 by 1920 leaves room for the rows
     * looked up here.
     */
    private fun layOut(list: RecyclerView) { list.measure(0, 0); list.layout(0, 0, 1080, 1920) }

    @Test
    fun sectionsLoadInTheFrameAndAnExamOpensAMockFrame() {
        // Both session calls come before the activity is built, so the section request made during
        // setup runs online and signed in.
        JobSession.online(context)
        JobSession.signIn(context)
        val intent = Intent(context, EldeToMockFrameActivity::class.java)
            .putExtra("mock_test_url", "https://www.prepapp.example/android/mocksections.cgi?id=banking")
            .putExtra("bundle.mock.type", "Banking").putExtra("com.title.bundle.language", "Banking")
            .putExtra("com.title.bundle.frame", "mock_test")
        // setup takes the activity through create, start and resume, so its fragment is attached
        // when it is looked up below.
        val activity = Robolectric.buildActivity(EldeToMockFrameActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fl_container) as MockSectionListFragment
        val banks = fragment.binding.recyclerView
        // The adapter fills after setup returns, so assertions wait for at least one row; a
        // missing adapter counts as zero.
        idleUntil { (banks.adapter?.itemCount ?: 0) > 0 }

        assertEquals("Banking", activity.supportActionBar!!.title)
        layOut(banks)
        assertEquals(2, banks.adapter!!.itemCount)
        // Position 1 is the second bank; each bank row holds its own nested exam list, which needs
        // its own layout pass.
        val exams = banks.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.bind_banks_recycle_exams)
        layOut(exams)
        exams.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // peek leaves the intent queued, so nextStartedActivity below still returns it.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }

        val next = shadowOf(activity).nextStartedActivity
        // The exam tap leads to the mock frame activity, which differs from the mentoring frame
        // built above.
        assertEquals(MockFrameActivity::class.java.name, next.component!!.className)
        assertEquals("https://www.prepapp.example/android/mock.cgi?e=lic-aao", next.getStringExtra("mock_test_url"))
        assertEquals("mock_test", next.getStringExtra("com.title.bundle.frame"))
    }
}
