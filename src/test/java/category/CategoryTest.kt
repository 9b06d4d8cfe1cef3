/*
 * Drives the exam-category picker in two ways. Opened from home's filter, its confirm button saves
 * the chosen course on the StubServer user and marks it in the home model. Opened with home data
 * preloaded, it lists course names, and the search box filters them; a search with no match shows
 * the footer instead of the list. The start helper signs in, fetches home data through the app's
 * repository and places it in LargeDataHandler before the activity is built. The names helper lays
 * the list out so each row's text can be read.
 */
package category

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.binding.ContainerBinding2
import app.category.CourseViewHolder
import app.di4.AppComponent
import app.di4.HiltBaseApplication
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.category.CategoryActivity
import `in`.quaralix.prep.ui.component.home.HomeActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import server.StubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import support.JobSession

/** Choosing an exam category (reached from home's filter) from the signed-in user's home data, with the server's search. */
@RunWith(RobolectricTestRunner::class)
class CategoryTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * online and signIn run before the repository call. Only the call's first emission is taken,
     * blocking, and data!! fails the test if that emission has no data.
     */
    private fun start(): CategoryActivity {
        JobSession.online(context)
        JobSession.signIn(context)
        // The home data as HomeActivity keeps it for the screens it opens.
        val repository = ((context as HiltBaseApplication).component() as AppComponent).dataRepositorySourceProvider.get()
        LargeDataHandler.getInstance().homeModel = runBlocking {
            repository.requestHomeData(HomeActivity.HOME_MODEL_KEY, false).first().data!!.homeModelResponse
        }
        val intent = Intent(context, CategoryActivity::class.java).putExtra("com.from", "home")
        val activity = Robolectric.buildActivity(CategoryActivity::class.java, intent).setup().get()
        // A missing adapter counts as zero rows, so this single condition waits both for the
        // adapter to be set and for it to fill.
        JobSession.idleUntil { (activity.binding.recycler.adapter?.itemCount ?: 0) > 0 }
        return activity
    }

    private fun names(activity: CategoryActivity): List<String> {
        val list = activity.binding.recycler
        // A RecyclerView makes no view holders until measured and laid out. The 1080×1920 frame
        // fits these few rows; a row without a holder would give null and fail the cast.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return (0 until list.adapter!!.itemCount).map {
            val holder = list.findViewHolderForAdapterPosition(it) as CourseViewHolder
            (holder.binding.fourth as AppCompatTextView).text.toString()
        }
    }

    @Test
    fun homesExamFilterOpensThePicker() {
        val home = JobSession.startHome(context)

        home.binding.filterContainer.performClick()

        val intent = shadowOf(home).nextStartedActivity
        assertEquals(CategoryActivity::class.java.name, intent.component!!.className)
        assertFalse(intent.hasExtra("isdefault"))
        val picker = Robolectric.buildActivity(CategoryActivity::class.java, intent).setup().get()
        // onEvent(0) selects the first row, Banking in the list order the search test sees,
        // without tapping a holder.
        picker.onEvent(0)
        val user = StubServer.get().user("asha@example.com")!!
        // The finally removes the saved course from the StubServer user, even when an assertion
        // fails, so later tests start without one.
        try {
            picker.binding.button.performClick()
            JobSession.idleUntil { picker.isFinishing }

            assertEquals("Banking", user.get("course").asString)
            // The home model's update is waited for before the check. Afterwards only the first
            // course is marked "1" and the second is null.
            JobSession.idleUntil { LargeDataHandler.getInstance().homeModel!!.coursesList!![0].selected == "1" }
            assertEquals(listOf("1", null), LargeDataHandler.getInstance().homeModel!!.coursesList!!.take(2).map { it.selected })
        } finally {
            user.remove("course")
        }
    }

    @Test
    fun searchNarrowsTheListAndATapOffersToProceed() {
        val activity = start()
        assertEquals("Pick the exam you are preparing for", activity.binding.titleText.text.toString())
        assertEquals(listOf("Banking", "SSC", "Railways", "Bank Clerk"), names(activity))

        // "bank" matches Banking and Bank Clerk but not SSC or Railways. The list changes only
        // after the search returns, so the test waits for exactly two rows.
        activity.binding.input.setText("bank")
        JobSession.idleUntil { activity.binding.recycler.adapter?.itemCount == 2 }
        assertEquals(listOf("Banking", "Bank Clerk"), names(activity))

        // Index 1 now means Bank Clerk, so the selection follows the filtered rows; in the full
        // list index 1 was SSC.
        activity.onEvent(1)
        assertEquals(View.VISIBLE, activity.binding.button.visibility)
        assertEquals("Bank Clerk", activity.selectedCourseName)
    }

    @Test
    fun aSearchWithNoMatchShowsTheTryAgainLayer() {
        val activity = start()

        // No course name contains "zoology", so the footer replaces the list.
        activity.binding.input.setText("zoology")
        JobSession.idleUntil { activity.binding.footer.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, activity.binding.footer.visibility)
        assertEquals(View.GONE, activity.binding.recycler.visibility)
    }
}
