package app.ebooks2

import android.view.View
import app.analytics.CalendarAdapter

/** Click on a cell of a date strip; kind 2 is a month cell of the word-cloud strip. */
class CalendarCellClickListener(val adapter: Any, val position: Int, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // The month's page is selected through the strip's listener.
            2 -> (adapter as CalendarAdapter).selectionListener.onIndexSelected(position)
        }
    }
}
