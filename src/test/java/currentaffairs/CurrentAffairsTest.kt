/*
 * Drives the current-affairs screen under Robolectric and checks what reaches LargeDataHandler,
 * the date pager, each date's card pager and the server's user record. Before each test the
 * session is marked online. Every screen built through open is kept in opened and taken down after
 * the test. The home test follows one path: the dates load, a date page is chosen, the view is
 * swiped to the rating card, its bottom sheet sends a note, and then the next card and the date
 * picker are checked. The session test stores an expired token and expects the error layer in
 * place of dates.
 */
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
import android.graphics.drawable.BitmapDrawable
import android.widget.Button
import android.widget.EditText
import app.ratingcard.CurrentAffairsDetailFragment
import app.ratingcard.FullTextViewBottomSheetFragment
import app.ratingcard.RatingCardFragment
import app.binding.CurrentAffairsCardBinding
import `in`.quaralix.prep.R
import server.StubServer

/** Current affairs: the dates from the server, one page a date, and each date's cards. */
@RunWith(RobolectricTestRunner::class)
class CurrentAffairsTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The URL for the list of dates, which start passes as the "url" extra together with the
     * screen title.
     */
    private val datesUrl = AppConstants.CURRENT_AFFAIRS_APIURL

    @Before
    fun setUp() {
        JobSession.online(context)
    }

    /** Screens this test opened: closed after it, so their pages stop taking the rating card's events. */
    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    /**
     * Runs after every test, pass or fail, and takes each controller down in lifecycle order;
     * JUnit makes a new instance for each test, so opened holds only this test's screens.
     */
    @org.junit.After
    fun close() = opened.forEach { it.pause().stop().destroy() }

    /**
     * The controller is added to opened before setup(), so a screen whose creation throws is still
     * taken down by close.
     */
    private fun open(intent: Intent?) = Robolectric.buildActivity(CurrentAffairsActivity::class.java, intent).also { opened += it }.setup().get()

    private fun start(): CurrentAffairsActivity {
        val intent = Intent(context, CurrentAffairsActivity::class.java).putExtra("url", datesUrl).putExtra("Title", "Current Affairs")
        val activity = open(intent)
        // The wait ends on either outcome, dates kept or the error layout shown, so the caller can
        // check both; the session test depends on the second.
        JobSession.idleUntil { activity.newsDatesList != null || activity.binding.content.errorLayout.visibility == View.VISIBLE }
        return activity
    }

    /** The cards of one date's page, by their place in its pager. */
    private fun cards(page: CurrentAffairsBaseFragment) =
        page.childFragmentManager.fragments.filterIsInstance<CurrentAffairsDetailFragment>().associateBy { it.requireArguments().getInt("position") }

    @Test
    fun fromHomeTheRatingCardSendsItsNoteAndTheNextCardKeepsItsText() {
        val home = JobSession.startHome(context)
        val intent = JobSession.openOffer(home, 0) // "Current affairs"
        val activity = open(intent)
        val handler = LargeDataHandler.instance
        // Both dates must be loaded before the rating flags are compared, because the card's place
        // is checked on each date's list.
        JobSession.idleUntil { handler.getCurrentAffairs("2026-12-14") != null && handler.getCurrentAffairs("2026-12-15") != null }
        // Every date loaded before the card is seen holds it where the server places it.
        assertEquals(listOf(false, true), handler.getCurrentAffairs("2026-12-14")!!.map { it.showRating })
        assertEquals(listOf(false, true, false), handler.getCurrentAffairs("2026-12-15")!!.map { it.showRating })
        // One page a served date.
        assertEquals(listOf("2026-12-14", "2026-12-15"), activity.newsDatesList)
        // The outer pager has one page for each served date: two dates give a count of 2.
        assertEquals(2, activity.binding.viewPager.adapter!!.count)

        // Selecting index 1 creates the 2026-12-15 page, and its fragment is then found by its
        // "date" argument rather than by its position.
        activity.binding.viewPager.currentItem = 1
        val page = activity.supportFragmentManager.fragments.filterIsInstance<CurrentAffairsBaseFragment>()
            .first { it.arguments?.getString("date") == "2026-12-15" }
        // The read is wrapped in runCatching because the card at position 0, its binding or its
        // drawable may not exist yet; any failure counts as no image.
        val image = { runCatching { cards(page)[0]!!.binding.imageView.drawable }.getOrNull() }
        JobSession.idleUntil { image() is BitmapDrawable }
        assertTrue(image() is BitmapDrawable)

        // Seen on this date, the card leaves the other date.
        page.binding.viewPager.currentItem = 1
        // Moving to the second card of 2026-12-15 shows the rating card. The wait needs two
        // things: the other date's list dropping from 2 cards to 1, and a RatingCardFragment whose
        // view has been created.
        JobSession.idleUntil { handler.getCurrentAffairs("2026-12-14")!!.size == 1 && page.childFragmentManager.fragments.any { it is RatingCardFragment && it.view != null } }
        assertEquals(listOf(false), handler.getCurrentAffairs("2026-12-14")!!.map { it.showRating })
        val card = page.childFragmentManager.fragments.filterIsInstance<RatingCardFragment>().single()
        // A click on the rating area opens the bottom sheet in the card's own child fragment
        // manager, which is why the wait below looks there.
        card.binding.ratingContainer.performClick()
        JobSession.idleUntil { card.childFragmentManager.fragments.any { it is FullTextViewBottomSheetFragment && it.view != null } }
        val sheet = card.childFragmentManager.fragments.filterIsInstance<FullTextViewBottomSheetFragment>().single()
        sheet.requireView().findViewById<EditText>(R.id.sheet_feedback_et).setText("Short and clear")
        sheet.requireView().findViewById<Button>(R.id.sheet_submit_btn).performClick()
        // The sent note is stored under "rating" in Asha's record on StubServer.
        val user = StubServer.get().user("asha@example.com")!!
        JobSession.idleUntil { user.get("rating")?.asString == "Short and clear" }
        assertEquals("Short and clear", user.get("rating")?.asString)

        // The card that moves into its place shows its own story.
        JobSession.idleUntil { page.binding.viewPager.adapter!!.count == 2 && cards(page)[1] != null }
        val next = cards(page)[1]!!.binding
        assertEquals("Chess title won", next.titleText.text.toString())
        // "2/2" marks the second of two stories, which matches the count after the rating card
        // leaves.
        assertEquals("2/2", next.totalArticleText.text.toString())

        // The calendar opens the date picker over the same dates.
        activity.binding.sideMenu.performClick()
        // The latest dialog Robolectric recorded must be the app's DatePickerDialog.
        assertTrue(ShadowDialog.getLatestDialog() is DatePickerDialog)
    }

    @Test
    fun withoutASessionTheErrorLayerShows() {
        StubServer.start()
        // An expired token is written to LoginPref under "token" with commit, so it is stored
        // before the screen reads it.
        context.getSharedPreferences("LoginPref", 0).edit().putString("token", "expired").commit()
        val activity = start()

        assertEquals(View.VISIBLE, activity.binding.content.layout.visibility)
        assertEquals(View.VISIBLE, activity.binding.content.errorLayout.visibility)
        // A failed session leaves no dates list on the activity.
        assertEquals(null, activity.newsDatesList)
    }
}
