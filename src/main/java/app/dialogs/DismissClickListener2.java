/*
 * Button click listener that closes the AlertDialog given at construction; the host argument is
 * ignored.
 */
package app.dialogs;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class DismissClickListener2 implements View.OnClickListener {
        public final AlertDialog dialog;
        public DismissClickListener2(DialogManager host, AlertDialog dialog1) {
            dialog = dialog1;
        }
        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
}
