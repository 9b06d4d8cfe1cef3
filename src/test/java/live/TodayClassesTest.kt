/*
 * Opens EdgeLiveTodayClassListActivity after JobSession.online and signIn, with a title and a
 * course address. It waits for its view model's liveClassTodayData to reach Success or DataError.
 * One course yields two listed rows and the buy address in paymentinfo; an unknown course shows
 * the empty text.
 */
package live

import support.JobSession
import `in`.quaralix.prep.data.Resource
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.edge.EdgeLiveTodayClassListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Today's live classes of a course, opened from a live-class row with its title and URL. */
@RunWith(RobolectricTestRunner::class)
class TodayClassesTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Returns once an answer has arrived, whichever it is, so each test checks its own outcome.
     */
    private fun start(course: String): EdgeLiveTodayClassListActivity {
        JobSession.online(context)
        JobSession.signIn(context)
        val intent = Intent(context, EdgeLiveTodayClassListActivity::class.java)
            .putExtra("title", "Polity live course")
            .putExtra("url", "https://www.quaralix.in/cgi/live/liveclass.cgi?course=$course")
        val activity = Robolectric.buildActivity(EdgeLiveTodayClassListActivity::class.java, intent).create().start().resume().get()
        // Until the answer is in.
        JobSession.idleUntil { activity.viewModel.liveClassTodayData.value.let { it is Resource.Success || it is Resource.DataError } }
        return activity
    }

    @Test
    fun todaysClassesAreListed() {
        val activity = start("polity")

        val list = activity.binding.recyclerView
        // Measured unspecified and laid out so that the first row's view holder exists.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(2, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Fundamental rights", row.findViewById<TextView>(R.id.tv_title).text.toString())
        // Index 3 of paymentinfo holds the buy address, the same one the course's other screens
        // read.
        assertEquals("https://www.prepapp.example/myaccount/buy/android/geturl.php?c=polity-live", activity.liveClassModel!!.paymentinfo!![3])
        // With rows listed, the empty text stays hidden.
        assertEquals(View.GONE, activity.binding.emptyText.visibility)
    }

    @Test
    fun aCourseTheServerLacksShowsTheEmptyText() {
        val activity = start("none")

        assertEquals(View.VISIBLE, activity.binding.emptyText.visibility)
    }
}
