/*
 * Checks the flash-cards screen after sign-in. Once the month list loads, the test expects two
 * months and two month pages, and October's page holds one card reading "Abate". It then picks
 * November through an ItemSelectListener, which moves the month pager to that month, whose page
 * holds two cards. Each check follows a wait, because the pages and cards bind after the activity
 * is set up.
 */
package words

import android.content.Intent
import flashcards.FlashCardsBaseFragment
import flashcards.FlashCardsCardFragment
import `in`.quaralix.prep.ui.component.flashcards.FlashCardsActivity
import listeners.ItemSelectListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import support.JobSession

/** Flash cards by month, opened as the home banner opens them, against the server stand-in (flashcards.json). */
@RunWith(RobolectricTestRunner::class)
class FlashCardsTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Returns the one month page whose currentMonth equals month. single throws when no page or
     * more than one page matches, so calls that may run before the pages exist are wrapped in
     * runCatching.
     */
    private fun FlashCardsActivity.page(month: String) = supportFragmentManager.fragments
        .filterIsInstance<FlashCardsBaseFragment>().single { it.currentMonth == month }

    @Test
    fun theMonthsOpenOnePageEachAndAPickedMonthShowsItsCards() {
        JobSession.online(context)
        JobSession.signIn(context)
        val intent = Intent(context, FlashCardsActivity::class.java).putExtra("name", "Flash Cards")
        val activity = Robolectric.buildActivity(FlashCardsActivity::class.java, intent).setup().get()
        JobSession.idleUntil { activity.availableDates != null }
        // The first wait only proves that the month list arrived. This one waits until October's
        // page and its card fragment exist and are bound, and any failed lookup counts as not
        // ready yet.
        JobSession.idleUntil { runCatching { activity.page("2026-10-01").childFragmentManager.fragments.filterIsInstance<FlashCardsCardFragment>().single().binding.first.text.toString() == "Abate" }.getOrDefault(false) }

        assertEquals(listOf("2026-10-01", "2026-11-01"), activity.availableDates)
        assertEquals(2, activity.binding.regBodyAccountStatus.adapter!!.count)
        val october = activity.page("2026-10-01")
        assertEquals(1, october.binding.viewPager.adapter!!.count)
        val card = october.childFragmentManager.fragments.filterIsInstance<FlashCardsCardFragment>().single()
        assertEquals("Abate", card.binding.first.text.toString())

        ItemSelectListener(activity.availableDates!!, activity).onDateSelected("2026-11-01")
        JobSession.idleUntil { runCatching { activity.page("2026-11-01").binding.viewPager.adapter?.count == 2 }.getOrDefault(false) }
        // Index 1 is the position of "2026-11-01" in availableDates, so this shows the selection
        // moved the month pager to the picked month.
        assertEquals(1, activity.binding.regBodyAccountStatus.currentItem)
        assertEquals(2, activity.page("2026-11-01").binding.viewPager.adapter!!.count)
    }
}
