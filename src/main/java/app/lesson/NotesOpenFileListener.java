/*
 * Dialog confirmation handler that deletes one downloaded note file. It dismisses the dialog,
 * shows the list activity's progress bar and starts a NoteFileDeleter for the file and its list
 * position.
 */
package app.lesson;

import android.content.DialogInterface;
import android.view.View;

import app.binding.NotesDownloadListBinding;
import in.quaralix.prep.ui.component.lesson.NotesDownloadListActivity;
import java.io.File;
import in.quaralix.prep.app.lesson.NoteFileDeleter;

public final class NotesOpenFileListener implements DialogInterface.OnClickListener {
  public NotesOpenFileListener(int i, NotesDownloadListActivity notesDownloadListActivity, File file) { this.position = i;
    this.activity = notesDownloadListActivity;
    this.file = file;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    int position = this.position;
    NotesDownloadListActivity activity = this.activity;
    File file = this.file;
    dialog.dismiss();

    try {
      // Only positions below the current list size start a deletion, so with three items position
      // 3 does nothing; any exception is just printed.
      if (position < activity.getList().size()) {
        activity.getBinding().progressBar.setVisibility(View.VISIBLE);
        new NoteFileDeleter(file, activity, position).start();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  public final int position;
  public final NotesDownloadListActivity activity;
  public final File file;
}
