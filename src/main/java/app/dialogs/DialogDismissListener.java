/*
 * Forwards a dialog's dismissal to a DialogCallback's dismiss, doing nothing when that callback is
 * null; the host is ignored.
 */
package app.dialogs;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final DialogCallback dialog;
    public DialogDismissListener(DialogManager host, DialogCallback dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onDismiss(DialogInterface dialog1) {
        if(dialog != null) dialog.dismiss();
    }
}
