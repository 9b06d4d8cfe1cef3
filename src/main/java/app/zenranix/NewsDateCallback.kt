package app.zenranix

import android.content.Intent
import app.dialogs2.DateWheelDialog
import `in`.quaralix.prep.obviren.ui.component.zenranix.ZenraNixSolutionActivity
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The month picked on the quiz host's date wheel (a year and a month such as "Sep"). Mode 0 opens
 * the first quiz date of that month in dateList; mode 1 opens the month itself (its first day) when
 * unusedList holds it. A month without quizzes does nothing.
 */
class NewsDateCallback(val activity: ZenraNixSolutionActivity, val mode: Int) : DateWheelDialog.OnDateSetListener {
    override fun onDateSet(year: String, formatedDate: String) {
        val month = try {
            SimpleDateFormat("MM", Locale.ENGLISH).format(SimpleDateFormat("MMM", Locale.ENGLISH).parse(formatedDate)!!)
        } catch (e: Exception) {
            return
        }
        val prefix = "$year-$month"
        val date = when (mode) {
            0 -> activity.dateList.firstOrNull { it.startsWith(prefix) }
            else -> if (activity.unusedList.contains(prefix)) "$prefix-01" else null
        } ?: return
        activity.startActivity(Intent(activity, ZenraNixSolutionActivity::class.java).putExtra("_EXTRA_DATE", date))
        activity.finish()
    }
}
