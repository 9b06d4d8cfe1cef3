/*
 * Starts the section list activity directly with a mock-test URL and checks both outcomes of its
 * load. A known id gives a list of banks whose nested exam lists open the mock frame with the
 * exam's URL and name. An unknown id gives the error layout and an empty list. The shared start
 * helper signs in online, builds the activity and waits for either outcome, so each test asserts
 * only after loading has settled one way or the other.
 */
package mock

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.mock.MockTestSectionListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.JobSession
import support.JobSession.idleUntil

/** A mock test's sections as the home link opens them; a tapped exam opens its mock frame. */
@RunWith(RobolectricTestRunner::class)
class MockSectionsTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * The id goes into the query string: "banking" yields two banks and "no-such-test" yields the
     * error view, as the two tests assert.
     */
    private fun start(id: String): MockTestSectionListActivity {
        JobSession.online(context)
        JobSession.signIn(context)
        val intent = Intent(context, MockTestSectionListActivity::class.java)
            .putExtra("mock_test_url", "https://www.prepapp.example/android/mocksections.cgi?id=$id")
            .putExtra("bundle.mock.type", "Banking").putExtra("com.title.bundle.language", "Banking")
        val activity = Robolectric.buildActivity(MockTestSectionListActivity::class.java, intent).setup().get()
        // Either condition ends the wait, so the failure test can use the same helper; there the
        // adapter stays at zero and only the error layout turns visible. The adapter itself is
        // asserted non-null here.
        idleUntil { activity.binding.recyclerView.adapter!!.itemCount > 0 || activity.binding.toolbarSection!!.errorLayout.visibility == View.VISIBLE }
        return activity
    }

    /**
     * Without this layout pass no view holders exist, and the lookups that follow would return
     * null.
     */
    private fun layOut(list: RecyclerView) { list.measure(0, 0); list.layout(0, 0, 1080, 1920) }

    @Test
    fun banksAndTheirExamsAreListedAndAnExamOpensItsMockTest() {
        val activity = start("banking")
        assertEquals("Banking", activity.binding.pagerSection!!.toolbarTitle.text.toString())

        val banks = activity.binding.recyclerView
        layOut(banks)
        assertEquals(2, banks.adapter!!.itemCount)
        val bank = banks.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Public sector banks", bank.findViewById<TextView>(R.id.bind_banks_title).text.toString())
        val exams = bank.findViewById<RecyclerView>(R.id.bind_banks_recycle_exams)
        layOut(exams)
        assertEquals(2, exams.adapter!!.itemCount)

        // Position 1 of the first bank's exams; its intent must carry that exam's own URL and
        // name, replacing the "Banking" type passed in.
        exams.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        // The target is compared with the class-name constant the activity exposes rather than
        // with a class reference.
        assertEquals(MockTestSectionListActivity.MOCK_FRAME, next.component!!.className)
        assertEquals("https://www.prepapp.example/android/mock.cgi?e=ibps-clerk", next.getStringExtra("mock_test_url"))
        assertEquals("IBPS Clerk", next.getStringExtra("bundle.mock.type"))
    }

    @Test
    fun aTestTheServerLacksShowsTheErrorView() {
        val activity = start("no-such-test")

        assertEquals(View.VISIBLE, activity.binding.toolbarSection!!.errorLayout.visibility)
        assertEquals(0, activity.binding.recyclerView.adapter!!.itemCount)
    }
}
