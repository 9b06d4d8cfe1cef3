package app.wheel;

import com.quaralix.lib.timer.datewheeler.DateLoopView;

import app.dialogs.DatePickerDialog;

/** The month wheel of the date picker: a new month rebuilds the day wheel. */
public final class MonthWheelListener implements DateLoopView.LoopScrollListener {
    public final DatePickerDialog dialog;

    public MonthWheelListener(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelect(int item) {
        dialog.monthOffset = item;
        dialog.populateDays(true);
    }
}
