package app.clicks

import android.view.View
import app.dialogs.DatePickerDialog
import app.solution.QuizDateSelectionListener
import `in`.quaralix.prep.obviren.ui.component.ebooks.DownloadEbooks
import `in`.quaralix.prep.ui.component.currentaffairs.CurrentAffairsActivity

/** Click listener shared by several screens; kind selects the target type and the action. */
class ViewClickHandler(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // The e-books screen's try-again layer loads the section again.
            0 -> with(target as DownloadEbooks) {
                intent?.extras?.getString("_EXTRA_SECTION")?.let { loadEbooks(it) }
            }
            // The current-affairs calendar: the date picker over the screen's dates, as the solution
            // screen's calendar over the same dates (app.listeners.ActionClickListener kind 5).
            3 -> with(target as CurrentAffairsActivity) {
                val dates = newsDatesList ?: return
                val picker = if (dates.isNotEmpty()) DatePickerDialog(this, dates[0], dates[dates.size - 1], false)
                else DatePickerDialog(this, null, null, false)
                picker.listener = QuizDateSelectionListener(dates) { onIndexSelected(it) }
                picker.setCancelable(true)
                picker.show()
            }
        }
    }
}
