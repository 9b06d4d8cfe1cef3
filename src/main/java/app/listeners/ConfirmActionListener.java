package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.dialogs.DialogResultListener;

/**
 * The confirm button of a dialog: closes the dialog, then hands the listener a positive result.
 */
public final class ConfirmActionListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final DialogResultListener listener;
    public final int action;

    public ConfirmActionListener(AlertDialog dialog, DialogResultListener listener, int action) {
        this.dialog = dialog;
        this.listener = listener;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (listener != null) listener.onResultReceived(true, String.valueOf(action));
    }
}
