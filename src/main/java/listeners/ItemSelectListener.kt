package listeners

import app.dialogs.DatePickerDialog
import `in`.quaralix.prep.ui.component.flashcards.FlashCardsActivity

/**
 * The flash-card screen's month picker (dialogs2 ClickDispatcher kind 3): the month picked from
 * [dates] is shown, by its index, as the solution screen's picker does. A date outside the list is
 * ignored.
 */
class ItemSelectListener(
    private val dates: List<String>,
    private val host: FlashCardsActivity
) : DatePickerDialog.OnDateSelectedListener {
    override fun onDateSelected(selectedDate: String) {
        val index = dates.indexOf(selectedDate)
        if (index >= 0) host.onIndexSelected(index)
    }
}
