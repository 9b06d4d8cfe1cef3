package app.picker;

import com.quaralix.lib.timer.datewheeler.DateLoopView;

import app.dialogs.DatePickerDialog;

/**
 * The year wheel of the date picker: a new year rebuilds the month wheel (and with it the days),
 * keeping the positions where they still fit. kind is the picker's wheel code (4 for the year).
 */
public final class YearWheelListener implements DateLoopView.LoopScrollListener {
    public final DatePickerDialog dialog;
    public final int kind;

    public YearWheelListener(DatePickerDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onItemSelect(int item) {
        dialog.yearOffset = item;
        dialog.populateMonths(true);
    }
}
