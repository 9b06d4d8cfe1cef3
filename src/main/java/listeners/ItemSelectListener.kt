package listeners

import app.dialogs.DatePickerDialog
import `in`.quaralix.prep.ui.component.flashcards.FlashCardsActivity

/**
 * The flash-card screen's month picker (dialogs2 ClickDispatcher kind 3): a month picked from
 * [dates] starts the card list again from its loading state. A date outside the list is ignored.
 */
class ItemSelectListener(
    private val dates: List<String>,
    private val host: FlashCardsActivity
) : DatePickerDialog.OnDateSelectedListener {
    override fun onDateSelected(selectedDate: String) {
        if (dates.contains(selectedDate)) host.loadCards()
    }
}
