package app.ebooks2

import android.view.View
import app.analytics.CalendarAdapter

/** Click on a cell of a date strip; kind 2 is a month cell of the word-cloud strip, kind 0 an e-book row. */
class CalendarCellClickListener(val adapter: Any, val position: Int, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // The month's page is selected through the strip's listener.
            2 -> (adapter as CalendarAdapter).selectionListener.onIndexSelected(position)
            // an e-book row opens its file once downloaded.
            0 -> (adapter as EbookListAdapter).let { a -> a.ebooks[position].let { if (it.status == 2) it.filePath?.let(a::openFile) } }
        }
    }
}
