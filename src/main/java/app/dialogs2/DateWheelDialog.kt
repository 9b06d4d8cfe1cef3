/*
 * Shows a three-wheel year/month/day picker that runs from a start date to an end date. The start
 * date comes from the `date` constructor argument, or the current time if it is missing. The end
 * date comes from initialDate, or the current time if it is missing. The constructor fixes
 * startYear and startMonth; onCreate reads the end date, fills the year wheel and calls
 * updateMonthWheel, which rebuilds the month list and then calls updateDayWheel. The wheel
 * listeners write yearOffset, monthIndex and dayIndex and trigger the same rebuild chain, so those
 * three fields are the shared selection state.
 */
package app.dialogs2

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import ui.articles.CloseClickListener
import com.quaralix.lib.timer.datewheeler.DateLoopView
import com.quaralix.lib.timer.datewheeler.DateLoopViewLeft
import `in`.quaralix.prep.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * DatePicker dialog implementation class
 */
class DateWheelDialog(activity: Activity,
                      private val initialDate: String?,
                      date: String?) : Dialog(activity) {

    /**
     * Position on the year wheel; 0 means startYear, so the selected year is always startYear +
     * yearOffset.
     */
    var yearOffset: Int = 0
    /**
     * Month wheel position. In the first year (yearOffset 0) it counts from startMonth; in every
     * other year it counts from January. So the absolute month is monthIndex + startMonth only
     * when yearOffset is 0.
     */
    var monthIndex: Int = 0
    /**
     * Zero-based day wheel position, i.e. day of month minus one.
     */
    @JvmField var dayIndex: Int = 0
    private lateinit var confirmButton: Button
    private lateinit var closeButton: ImageButton
    private lateinit var yearView: DateLoopView
    private lateinit var monthView: DateLoopViewLeft
    lateinit var dayView: DateLoopView
    var startYear = 2015
    private var minYear = 0
    private var maxYear = 0
    var startMonth = 0
    private var currentYear = 0
    private var todayMonth = 0
    private val minDay = 1
    private val monthNames =
        arrayOf("January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December")
    val monthNames2 =
        arrayOf("Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec")
    /**
     * Backing lists for the three wheels; each rebuild clears and refills them.
     */
    private var arrayYear = ArrayList<String>()
    private var arrayDay = ArrayList<String>()
    private var mMonthNames = ArrayList<String>()
    private lateinit var todayCalendar : Calendar
    var listener: OnDateSetListener? = null

    /**
     * Left-pads single digits with a zero, e.g. 7 gives "07" and 2024 gives "2024".
     */
    fun formatTwoDigits(value: Int): String {
        return if (value < 10) {
            "0" + Integer.toString(value)
        } else Integer.toString(value)

    }

    /**
     * Rebuilds the day wheel for the selected year and month. The last day is today's day of month
     * when the selection is the end month, otherwise the month's length; e.g. end date 2024-06-15
     * with June 2024 selected gives 01..15.
     */
    fun updateDayWheel(isCurrent: Boolean) {
        arrayDay.clear()
        var dayCount = 0
        // The end-month test converts monthIndex to an absolute month only in the first year,
        // following the relative/absolute rule of monthIndex.
        if (yearOffset == 0) {
            if (currentYear == yearOffset + startYear && todayMonth == monthIndex + startMonth) {
                dayCount = todayCalendar.get(Calendar.DAY_OF_MONTH)
            } else {
                dayCount = daysInMonth
            }
        } else {
            if (currentYear == yearOffset + startYear && todayMonth == monthIndex) {
                dayCount = todayCalendar.get(Calendar.DAY_OF_MONTH)
            } else {
                dayCount = daysInMonth
            }
        }
        var i = 0
        // In the first month of the first year the selection jumps to the last listed day.
        // Elsewhere a day index beyond the new month is clamped, e.g. index 30 (the 31st) becomes
        // 29 in a 30-day month.
        if (monthIndex == 0 && yearOffset == 0) {
            dayIndex = dayCount - minDay
            i = minDay - 1
        } else if (dayIndex >= dayCount) {
            dayIndex = dayCount - 1
        }
        // i is incremented before formatting, so the labels run from "01" to dayCount.
        while (i < dayCount) {
            i++
            arrayDay.add(formatTwoDigits(i))
        }
        dayView.setArrayList(arrayDay)
        // dayIndex is already updated above; the wheel itself is only repositioned when isCurrent
        // is true.
        if (isCurrent)
            dayView.setInitPosition(dayIndex)
    }

    /**
     * Rebuilds the month list for the selected year: the first year starts at startMonth, the end
     * year stops at todayMonth, and other years list all 12. Example: startMonth 3 and todayMonth
     * 5 in the same year give subList(3, 6) = April..June. With isCurrent the selection moves to
     * the last listed month. The day wheel is always rebuilt afterwards.
     */
    fun updateMonthWheel(isCurrent: Boolean) {
        mMonthNames.clear()
        if (yearOffset == 0) {

            if (currentYear == yearOffset + startYear)
                mMonthNames.addAll(monthNames.toList().subList(startMonth, todayMonth + 1))
            else
                mMonthNames.addAll(monthNames.toList().subList(startMonth, 12))

        } else {
            if (currentYear == yearOffset + startYear)
                mMonthNames.addAll(monthNames.toList().subList(0, todayMonth + 1))
            else
                mMonthNames.addAll(monthNames.toList().subList(0, 12))
        }

        if (isCurrent) {
            monthIndex = mMonthNames.size - 1
        }

        monthView.setArrayList(mMonthNames)
        monthView.setInitPosition(monthIndex)
        updateDayWheel(isCurrent)
    }

    /**
     * Length of the selected month, using the same relative/absolute month rule as monthIndex. The
     * day is set to 1 so that a current day such as the 31st cannot roll a 30-day month into the
     * next one; e.g. February 2024 gives 29.
     */
    val daysInMonth: Int
        get() {
            val cal = Calendar.getInstance()
            cal.set(Calendar.DAY_OF_MONTH, 1)
            cal.set(Calendar.YEAR, yearOffset + startYear)
            if (yearOffset == 0) {
                cal.set(Calendar.MONTH, monthIndex + startMonth)
            } else {
                cal.set(Calendar.MONTH, monthIndex)
            }
            return cal.getActualMaximum(Calendar.DAY_OF_MONTH)
        }

    /**
     * Callback used to notify when a custom date has been selected
     */
    interface OnDateSetListener {
        fun onDateSet(year: String, formatedDate: String)
    }

    companion object {

        const val NO_SELECTION = 0
    }

    init {
        val myDate = Calendar.getInstance()
        // parse throws if the string is not in yyyy-MM-dd form.
        if (!date.isNullOrEmpty()) {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            myDate.setTime(sdf.parse(date))
        }

        startMonth = myDate.get(Calendar.MONTH)
        startYear = myDate.get(Calendar.YEAR)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (window != null) {
            if (window != null) {
                window!!.setFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND
                )
            }
            // Transparent window background, so only the layout is drawn over the dimmed activity.
            window?.setBackgroundDrawable(ColorDrawable(0))
        }
        setContentView(R.layout.datepicker_obviren)
        confirmButton = findViewById(R.id.date_set_btn)
        yearView = findViewById(R.id.picker_year)
        monthView = findViewById(R.id.picker_month)
        dayView = findViewById(R.id.picker_day)
        closeButton = findViewById(R.id.date_picker_close)
        yearView.isLoop = false
        monthView.isLoop = false
        dayView.isLoop = false
        yearView.refresh()
        monthView.refresh()
        dayView.refresh()
        yearView.setTextSize(20f)
        monthView.setTextSize(20f)
        dayView.setTextSize(20f)
        arrayYear = ArrayList<String>()
        mMonthNames = ArrayList<String>()
        arrayDay = ArrayList<String>()
        // The item index is used as the new yearOffset, because arrayYear starts at startYear.
        yearView.setListener { item ->
            val name = arrayYear[item]
            val year = name.toInt()

            var isCurrent = false
            // Picking the final year moves the month wheel to its last month. Other years keep the
            // selected month, with monthIndex converted between relative and absolute form.
            if (year == currentYear) {
                isCurrent = true
            }
            // Example: with startMonth 3, monthIndex 1 (May) in the first year becomes 4 when
            // another year is picked, and 4 becomes 1 on returning. The clamp at 0 catches months
            // before startMonth.
            if (yearOffset == 0 && item != 0) monthIndex += startMonth
            else if (yearOffset != 0 && item == 0) monthIndex = maxOf(monthIndex - startMonth, 0)
            yearOffset = item

            yearView.setInitPosition(item)

            updateMonthWheel(isCurrent)
        }
        // Picking a month keeps the day index, clamped if the new month is shorter, and
        // repositions the day wheel.
        monthView.setListener { item ->
            monthIndex = item

            updateDayWheel(true)
        }
        dayView.setListener { item ->
            dayIndex = item

        }
        // Sends the year text and the first three letters of the selected month name, e.g. "Sep".
        // listener is dereferenced with !!, so it must be assigned before the button is pressed.
        confirmButton.setOnClickListener(View.OnClickListener {
            listener!!.onDateSet(
                formatTwoDigits(yearOffset + startYear),
                mMonthNames[monthIndex].slice(
                    0..2
                )
            )

            dismiss()
        })
        closeButton.setOnClickListener(CloseClickListener(this, 1))
        // todayCalendar must be set before updateMonthWheel below, because updateDayWheel reads
        // it.
        todayCalendar = Calendar.getInstance()
        if (!initialDate.isNullOrEmpty()) {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            todayCalendar.setTime(sdf.parse(initialDate))
        }

        todayMonth = todayCalendar.get(Calendar.MONTH)
        currentYear = todayCalendar.get(Calendar.YEAR)
        minYear = startYear
        // maxYear is exclusive, so the years run from startYear through currentYear; e.g. 2022 and
        // 2024 give 2022, 2023, 2024 with yearOffset 2. If currentYear precedes startYear, no
        // years are added.
        maxYear = currentYear + 1

        yearOffset = currentYear - startYear
        // The initial selection is the end date. It is relative to startMonth when start and end
        // share a year (June with startMonth April gives 2), and absolute otherwise.
        monthIndex =
            if (currentYear == startYear) todayMonth - startMonth else todayMonth
        dayIndex = todayCalendar.get(Calendar.DAY_OF_MONTH) - 1

        arrayYear.clear()
        for (i in 0 until maxYear - minYear) {
            arrayYear.add(formatTwoDigits(minYear + i))
        }
        yearView.setArrayList(arrayYear)
        yearView.setInitPosition(yearOffset)
        updateMonthWheel(true)
    }
}
