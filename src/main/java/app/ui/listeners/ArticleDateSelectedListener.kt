/*
 * Reacts to a date picked in the wheel dialog for ArticlesActivity, with mode choosing the action.
 * In mode 0 it jumps to the last listed date of the chosen month, or shows a snackbar when that
 * date is not in the activity's dateList. In mode 1 it shows the loading shimmer and stores the
 * month both raw and formatted for display. Any other mode does nothing.
 */
package app.ui.listeners

import app.binding.FrameContainerBinding
import app.dialogs2.DateWheelDialog
import com.google.android.material.snackbar.Snackbar
import `in`.quaralix.prep.obviren.ui.component.articles.ArticlesActivity
import java.text.SimpleDateFormat
import java.util.Locale

 class ArticleDateSelectedListener(
    val activity: ArticlesActivity,
    val mode: Int
) : DateWheelDialog.OnDateSetListener {

    override fun onDateSet(key: String, monthYear: String) {
        val activity = activity
        val mode = mode
        val i = ArticlesActivity.defaultIndex

        if (mode == 0) {
            var lastDayInMonth: String? = null
            var datesInMonth: List<String>?
            datesInMonth = activity.monthDateMap[key]
            // The month's final entry is the jump target. A month missing from monthDateMap, or
            // one with no dates, falls back to an empty string rather than null.
            lastDayInMonth = if (datesInMonth != null && datesInMonth.isNotEmpty()) {
                datesInMonth[datesInMonth.size - 1]
            } else {
                ""
            }
            val index =
                if (activity.dateList.isNotEmpty()) activity.dateList.indexOf(lastDayInMonth) else -1
            // indexOf returns -1 when no entry matches, and the empty-list check also gives -1, so
            // both cases lead to the snackbar.
            if (index != -1) {
                activity.scheduleAt(index, activity.parseDate(lastDayInMonth!!), true)
            } else {
                Snackbar.make(
                    (activity.binding as FrameContainerBinding).searchBarBinding.toolbar,
                    "Could not load news for selected date",
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        } else if (mode == 1) {
            activity.showShimmer(true)
            activity.date = monthYear
            // Appending -01 turns the year-month string into a first-of-month date that parseDate
            // can read. Only month and year survive the MMM, yyyy format.
            val selectedMonth = activity.parseDate("$monthYear-01")
            val formattedMonth =
                SimpleDateFormat("MMM, yyyy", Locale.ENGLISH).format(selectedMonth)
            activity.selectedMonth = formattedMonth
        }
    }
}
