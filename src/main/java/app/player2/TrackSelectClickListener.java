/*
 * Handles a click that closes a selection dialog and passes the chosen position to a callback. The
 * position is read from index 0 of a shared array at click time, so changes made to it after
 * construction are seen.
 */
package app.player2;

import android.app.Dialog;
import android.view.View;

public final class TrackSelectClickListener implements View.OnClickListener {
    public final int[] selectedPosition;
    public final int initialPosition;
    public final androidx.appcompat.app.AlertDialog alertDialog;
    public final DialogCallback callback;

    public TrackSelectClickListener(int[] selectedPosition, int initialPosition, androidx.appcompat.app.AlertDialog alertDialog, final DialogCallback dialogCallback) {
        this.selectedPosition = selectedPosition;
        this.initialPosition = initialPosition;
        this.alertDialog = alertDialog;
        this.callback = dialogCallback;
    }

    // Closes the dialog and reports the selection only when it changed.
    @Override
    public final void onClick(View view) {
        int[] selected = this.selectedPosition;
        int initial = this.initialPosition;
        Dialog dialog = this.alertDialog;
        final DialogCallback dialogCallback = this.callback;
        // Example: with initial 2 and selected[0] 0, the dialog is cancelled and then
        // onPositionSelected(0) is called. With selected[0] 2 the dialog is only cancelled. The
        // callback may be null.
        if (selected[0] != initial) {
            dialog.cancel();
            if (dialogCallback != null) {
                dialogCallback.onPositionSelected(selected[0]);
            }
        } else {
            dialog.cancel();
        }
    }
}
