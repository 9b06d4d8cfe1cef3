/*
 * Dialog button listener that closes the dialog; the host argument is ignored.
 */
package app.dialogs;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener(DialogManager host) {
    }
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
