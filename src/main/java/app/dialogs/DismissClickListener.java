/*
 * Dismisses the dialog whichever button was pressed; the constructor's DialogManager argument is
 * ignored.
 */
package app.dialogs;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {

   public DismissClickListener(DialogManager dialogManager) {
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
