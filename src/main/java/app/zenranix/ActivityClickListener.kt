package app.zenranix

import android.view.View
import app.dialogs2.DateWheelDialog
import `in`.quaralix.prep.obviren.ui.component.news.NewsActivity
import java.text.SimpleDateFormat
import java.util.Locale

/** Click dispatcher of several screens; kind picks the screen and its action. */
class ActivityClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // The news screen's month picker: the wheel spans the loaded dates, and the first date
            // of the month picked is selected.
            1 -> with(target as NewsActivity) {
                if (dateList.isEmpty()) return
                val dates = dateList.sorted()
                val picker = DateWheelDialog(this, dates.first(), dates.last())
                picker.listener = object : DateWheelDialog.OnDateSetListener {
                    override fun onDateSet(year: String, formatedDate: String) {
                        val month = try {
                            SimpleDateFormat("MM", Locale.ENGLISH).format(SimpleDateFormat("MMM", Locale.ENGLISH).parse(formatedDate)!!)
                        } catch (e: Exception) {
                            return
                        }
                        val index = dateList.indexOfFirst { it.startsWith("$year-$month") }
                        if (index >= 0) scrollToDate(index, false)
                    }
                }
                picker.setCancelable(true)
                picker.show()
            }
        }
    }
}
