/*
 * Confirm button handler: it flags the host as resumed, closes the dialog, then reports true to
 * the callback.
 */
package app.dialogs;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class ConfirmClickListener implements View.OnClickListener {
    public final DialogManager host;
    public final AlertDialog dialog;
    public final ResultActionCallback callback;

    public ConfirmClickListener(DialogManager host, AlertDialog dialog, ResultActionCallback callback) {
        this.host = host;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Set before dismiss so that DismissCallbackListener, when it sees the dismissal, skips
        // its false result; without this ordering the callback would also get false.
        host.resumeClicked = true;
        dialog.dismiss();
        if (callback != null) callback.onResultReceived(true, "");
    }
}
