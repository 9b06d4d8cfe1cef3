package app.wheel;

import com.quaralix.lib.timer.datewheeler.DateLoopView;

import app.dialogs.DatePickerDialog;

/** The day wheel of the date picker: remembers the day picked. */
public final class DayWheelListener implements DateLoopView.LoopScrollListener {
    public final DatePickerDialog dialog;

    public DayWheelListener(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelect(int item) {
        dialog.dayOffset = item;
    }
}
