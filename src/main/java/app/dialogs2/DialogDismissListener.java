/*
 * On any dialog button click, dismisses the dialog first and then calls onShow on the callback; a
 * null callback leaves the click as a plain dismiss.
 */
package app.dialogs2;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final VisibilityListener callback;

    public DialogDismissListener(VisibilityListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        VisibilityListener callback = this.callback;
        dialog.dismiss();
        if (callback != null) {
            callback.onShow();
        }
    }
}
