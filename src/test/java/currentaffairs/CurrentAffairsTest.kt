package currentaffairs
import android.content.Intent
import android.view.View
import app.dialogs.AppConstants
import app.dialogs.DatePickerDialog
import app.ratingcard.CurrentAffairsBaseFragment
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.currentaffairs.CurrentAffairsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import support.JobSession

/** Current affairs: the dates from the server, one page a date, and each date's cards. */
@RunWith(RobolectricTestRunner::class)
class CurrentAffairsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val datesUrl = AppConstants.CURRENT_AFFAIRS_APIURL

    @Before
    fun setUp() {
        JobSession.online(context)
    }

    private fun idle() = JobSession.idle(40)

    private fun start(): CurrentAffairsActivity {
        val intent = Intent(context, CurrentAffairsActivity::class.java).putExtra("url", datesUrl).putExtra("Title", "Current Affairs")
        val activity = Robolectric.buildActivity(CurrentAffairsActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    @Test
    fun theDatesOpenOnePageEachAndADatesPageShowsItsCards() {
        JobSession.signIn(context)
        val activity = start()

        assertEquals(listOf("2026-12-14", "2026-12-15"), activity.newsDatesList)
        assertEquals(listOf("2026-12-14", "2026-12-15"), LargeDataHandler.instance.quizQuestionDates)
        assertEquals(2, activity.binding.viewPager.adapter!!.count)
        assertEquals(View.GONE, activity.binding.content.layout.visibility)

        // Both dates' pages are made at once (the pager keeps one page on each side).
        val page = activity.supportFragmentManager.fragments.filterIsInstance<CurrentAffairsBaseFragment>()
            .first { it.arguments?.getString("date") == "2026-12-15" }
        // The rating card goes among the two cards where the server places it.
        assertEquals(3, page.binding.viewPager.adapter!!.count)
        assertEquals(listOf(false, true, false), LargeDataHandler.instance.getCurrentAffairs("2026-12-15")!!.map { it.showRating })

        // The calendar opens the date picker over the same dates.
        activity.binding.sideMenu.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is DatePickerDialog)
    }

    @Test
    fun withoutASessionTheErrorLayerShows() {
        context.getSharedPreferences("LoginPref", 0).edit().putString("token", "expired").commit()
        val activity = start()

        assertEquals(View.VISIBLE, activity.binding.content.layout.visibility)
        assertEquals(View.VISIBLE, activity.binding.content.errorLayout.visibility)
        assertEquals(null, activity.newsDatesList)
    }
}
