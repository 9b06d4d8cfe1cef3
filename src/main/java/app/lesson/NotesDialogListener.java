/*
 * Dialog button handler whose behaviour depends on the mode given at construction. Mode 0 reports
 * error -117 to the view model of a notes download list activity. Any other mode dismisses the
 * dialog and confirms a DialogCallback.
 */
package app.lesson;

import android.content.DialogInterface;

import app.player2.DialogCallback;
import app.ui.base.BaseActivity;
import in.quaralix.prep.ui.component.lesson.LessonWebviewViewModel;
import in.quaralix.prep.ui.component.lesson.NotesDownloadListActivity;

public final class NotesDialogListener implements DialogInterface.OnClickListener {
  public NotesDialogListener(Object target, int mode) { super();
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // mode 0: target is a NotesDownloadListActivity, otherwise a DialogCallback
    switch (mode) {
      case 0:
        {
          BaseActivity activity = (NotesDownloadListActivity) this.target;
          ((LessonWebviewViewModel) activity.getViewModel()).postError(-117);
          return;
        }
      default:
        {
          // Casting a null target succeeds, so a handler built without a callback only dismisses
          // the dialog.
          DialogCallback callback = (DialogCallback) this.target;
          dialog.dismiss();
          if (callback != null) {
            callback.onConfirm();
          }
          return;
        }
    }
  }

  public final int mode;
  public final Object target;
}
