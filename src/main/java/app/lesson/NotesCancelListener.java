/*
 * Dialog cancel handler for the notes download list that forwards the cancellation to the
 * activity's view model as an error code.
 */
package app.lesson;

import android.content.DialogInterface;

import app.ui.base.BaseActivity;
import in.quaralix.prep.ui.component.lesson.LessonWebviewViewModel;
import in.quaralix.prep.ui.component.lesson.NotesDownloadListActivity;

/**
 * Cancelling posts error -117. The cast requires this activity's view model to be a
 * LessonWebviewViewModel.
 */
public final class NotesCancelListener implements DialogInterface.OnCancelListener {
  public NotesCancelListener(NotesDownloadListActivity notesDownloadListActivity) { super();
    this.activity = notesDownloadListActivity;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    // Reading the activity through BaseActivity provides the getViewModel call whose result is
    // cast below.
    BaseActivity activity = this.activity;
    ((LessonWebviewViewModel)activity.getViewModel()).postError(-117);
  }

  public final NotesDownloadListActivity activity;
}
