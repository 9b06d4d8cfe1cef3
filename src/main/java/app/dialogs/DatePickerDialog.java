/*
 * Shows a year, month and day wheel dialog whose range runs from a lower bound (initialYear,
 * initialMonth) up to the year and month of the initial date. The constructor fixes the lower
 * bound. onCreate parses the initial date into calendar, builds the year list and calls
 * populateMonths, which ends by calling populateDays. The offset fields hold the wheel positions
 * and are shared by both populate methods and getDaysInMonth, so the day list always has to be
 * rebuilt after monthOffset changes.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;

import com.quaralix.lib.timer.datewheeler.DateLoopView;

import app.text.StringUtils;
import in.quaralix.prep.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

public class DatePickerDialog extends Dialog {
    public static final int DEFAULT_FLAG = 0;
    public Button dateSetButton;
    public Calendar calendar;
    public ImageButton closeButton;
    /**
     * These hold the year and the zero-based month of calendar. The populate methods cut their
     * lists off at this year and month.
     */
    public int currentMonth;
    public int currentYear;
    /**
     * Offsets are wheel positions, not calendar values. yearOffset counts from initialYear,
     * monthOffset counts from initialMonth when yearOffset is 0 and from January otherwise, and
     * dayOffset counts from the first listed day.
     */
    public int dayOffset;
    public ArrayList<String> dayLabels;
    public DateLoopView dayPicker;
    public int endYear;
    public OnDateSelectedListener listener;
    public int monthOffset;
    public ArrayList<String> monthLabels;
    public DateLoopView monthPicker;
    public int startYear;
    public int yearOffset;
    public ArrayList<String> yearLabels;
    public DateLoopView yearPicker;
    public String initialDate;
    public Boolean dayHidden = false; // set this flag to true for showing only the month of selected date


    public int initialYear = 2018; // earliest year offered by the year wheel
    public int initialMonth = 6;
    public int initialDay = 0;

    public final String[] monthAbbreviations = new String[]{
            "Jan", "Feb", "Mar", "Apr", "May", "Jun",
            "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
    };


    public interface OnDateSelectedListener {
        void onDateSelected(String selectedDate);
    }

    public static String padNumber(int value) {
        return value < 10 ? StringUtils.concat("0", value) : String.valueOf(value);
    }

    /**
     * Rebuilds the day labels for the selected year and month. When that matches calendar's own
     * year and month, the list stops at calendar's day of month (Calendar field 5) instead of the
     * month's length.
     */
    public final void populateDays(boolean setPosition) {
        int daysInMonth;
        dayLabels.clear();


        if (this.yearOffset == 0) {
            if (!(this.currentYear == this.yearOffset + initialYear && this.currentMonth == this.monthOffset + initialMonth)) {
                daysInMonth = getDaysInMonth();
            } else {
                daysInMonth = this.calendar.get(5);
            }
        } else {
            if (!(this.currentYear == this.yearOffset + initialYear && this.currentMonth == this.monthOffset)) {
                daysInMonth = getDaysInMonth();
            } else {
                daysInMonth = this.calendar.get(5);
            }
        }
        int firstDay = 0;
        // In the first month of the first year the list starts after initialDay days and the
        // position moves to the last entry. Elsewhere an offset past the month end is clamped, so
        // the 31st selected before moving to a 30-day month becomes the 30th.
        if (this.monthOffset == 0 && this.yearOffset == 0) {
            firstDay = initialDay;
            this.dayOffset = daysInMonth - firstDay - 1;
        } else if (this.dayOffset >= daysInMonth) {
            this.dayOffset = daysInMonth - 1;
        }

        for (int day = firstDay; day < daysInMonth; day++) {
            this.dayLabels.add(padNumber(day + 1));
        }
        this.dayPicker.setArrayList(this.dayLabels);
        if (setPosition) {
            this.dayPicker.setInitPosition(this.dayOffset);
        }
    }

    /**
     * Rebuilds the month labels for the selected year. The first year starts at initialMonth, the
     * year equal to currentYear stops at currentMonth, and any other year lists all twelve.
     * Example: initialMonth 4 and currentMonth 7 in the same first year give May to Aug, so
     * monthOffset becomes 3.
     */
    public final void populateMonths(boolean setPosition) {
        this.monthLabels.clear();

        int i = this.yearOffset;
        if (i == 0) {
            if (this.currentYear == i + initialYear) {
                // subList requires initialMonth <= currentMonth + 1, with both ends within 0..12;
                // otherwise it throws.
                this.monthLabels.addAll(Arrays.asList(this.monthAbbreviations).subList(initialMonth, this.currentMonth + 1));
            } else {
                this.monthLabels.addAll(Arrays.asList(this.monthAbbreviations).subList(initialMonth, 12));
            }
        } else if (this.currentYear == i + initialYear) {
            this.monthLabels.addAll(Arrays.asList(this.monthAbbreviations).subList(0, this.currentMonth + 1));
        } else {
            this.monthLabels.addAll(Arrays.asList(this.monthAbbreviations).subList(0, 12));
        }
        // The selection always moves to the last month listed, replacing any earlier monthOffset.
        // The day list is rebuilt afterwards because it reads monthOffset.
        this.monthOffset = this.monthLabels.size() - 1;

        this.monthPicker.setArrayList(this.monthLabels);
        this.monthPicker.setInitPosition(this.monthOffset);
        populateDays(setPosition);
    }

    /**
     * Maps monthOffset back to a calendar month the same way populateMonths built the list.
     * Example: yearOffset 0, initialMonth 4 and monthOffset 1 give month 5, June, which has 30
     * days.
     */
    public final int getDaysInMonth() {
        Calendar instance = Calendar.getInstance();
        // The day is set to 1 before the month so that a current date such as the 31st cannot roll
        // the calendar into the following month when the fields are recomputed.
        instance.set(Calendar.DAY_OF_MONTH, 1);
        instance.set(Calendar.YEAR, this.yearOffset + initialYear);
        if (this.yearOffset == 0) {
            instance.set(Calendar.MONTH, this.monthOffset + initialMonth);
        } else {
            instance.set(Calendar.MONTH, this.monthOffset);
        }
        return instance.getActualMaximum(Calendar.DAY_OF_MONTH);
    }


    /**
     * The bounds keep their preset year and month index 4 unless both dates are non-null. In that
     * case constraintDate is split on "-" into year, month and day.
     */
    public DatePickerDialog(Activity activity, String initialDate, String constraintDate, Boolean dayHidden) {
        super(activity);
        initialYear = 2018;
        initialMonth = 4;

        if (constraintDate != null && initialDate != null) {
            try {
                initialYear = Integer.parseInt(constraintDate.trim().split("-")[0]);
                // The month is stored zero-based. A parsed month of 0 or less falls back to 4.
                initialMonth = Integer.parseInt(constraintDate.trim().split("-")[1]) - 1;
                initialDay = Integer.parseInt(constraintDate.trim().split("-")[2]);
                if(initialMonth<0){
                    initialMonth =4;
                }
                // initialDay leaves the constructor as 0 on every path.
                initialDay = 0;
                String.valueOf(initialYear);
                String.valueOf(initialMonth);
                String.valueOf(initialDay);
            } catch (Exception ignore) {
                // A failed parse keeps whichever fields were already set, so a bad month still
                // leaves a parsed year in place.
                ignore.printStackTrace();
            }
        }
        // initialDate is expected as a year and month. Appending "-01" makes it match the
        // yyyy-MM-dd pattern that onCreate parses.
        this.initialDate = StringUtils.concat(initialDate, "-01");
        this.dayHidden = dayHidden;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        try {
            getWindow().setFlags(2,2);
            getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.dialog_home_datepicker);

        this.dateSetButton = findViewById(R.id.date_set_btn);
        this.yearPicker = findViewById(R.id.picker_year);
        this.monthPicker = findViewById(R.id.picker_month);
        this.dayPicker = findViewById(R.id.picker_day);
        this.closeButton = findViewById(R.id.date_picker_close);

        if (dayHidden) {
            dayPicker.setVisibility(View.GONE);
        }

        this.yearPicker.loopEnabled = false;
        this.monthPicker.loopEnabled = false;
        this.dayPicker.loopEnabled = false;
        this.yearPicker.refresh();
        this.monthPicker.refresh();
        this.dayPicker.refresh();
        this.yearPicker.setTextSize(20);
        this.monthPicker.setTextSize(20);
        this.dayPicker.setTextSize(20);
        this.yearLabels = new ArrayList<>();
        this.monthLabels = new ArrayList<>(); // List to hold month labels
        this.dayLabels = new ArrayList<>(); // List to hold day labels
        this.yearPicker.setListener(new app.picker.YearWheelListener(this, 4));
        this.monthPicker.setListener(new app.wheel.MonthWheelListener(this));
        this.dayPicker.setListener(new app.wheel.DayWheelListener(this));
        this.dateSetButton.setOnClickListener(new app.ui.listeners.ClickHandler(this, 11));
        this.closeButton.setOnClickListener(new app.ui.ClickHandler(this, 8));

        // If initialDate is null, empty or unparsable, calendar keeps the current date and time.
        this.calendar = Calendar.getInstance();


        try {
            if (this.initialDate != null && !this.initialDate.isEmpty()) {
                this.calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(this.initialDate));
            }
        } catch (ParseException e2) {
            e2.printStackTrace();
        }


        this.currentMonth = this.calendar.get(Calendar.MONTH);
        this.currentYear = this.calendar.get(Calendar.YEAR);


        this.startYear = initialYear;
        this.endYear = this.currentYear + 1;

        // Example: a first year Y and an initial date in Y + 3 give endYear Y + 4, so there are
        // four year labels, and yearOffset 3 selects the last one.
        this.yearOffset = this.currentYear - initialYear;
        if (this.currentYear == initialYear) {
            this.monthOffset = this.currentMonth - initialMonth;

        } else {
            this.monthOffset = this.currentMonth;
        }
        // initial day position taken from the calendar
        this.dayOffset = this.calendar.get(Calendar.DAY_OF_MONTH) - 1;

        this.yearLabels.clear();
        for (int i = 0; i < this.endYear - this.startYear; i++) {
            this.yearLabels.add(padNumber(this.startYear + i));
        }
        this.yearPicker.setArrayList(this.yearLabels);
        this.yearPicker.setInitPosition(this.yearOffset);
        // Months are populated last, after every list and offset is set, because populateMonths
        // and populateDays read all of them.
        populateMonths(true);
    }
}
