/*
 * Injects the notes download list activity once, when its context first becomes available. It
 * casts the base activity's generated component to NotesListInjector and passes the activity as a
 * NotesDownloadListActivity.
 */
package app.lesson;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import in.quaralix.prep.ui.component.lesson.NotesDownloadListActivity;

public class NotesListInjectListener implements OnContextAvailableListener {
  public final NotesListBaseActivity activity;

  public NotesListInjectListener( NotesListBaseActivity impl) {
    this.activity = impl;
  }

  @Override
  public void onContextAvailable( Context context) {
    // Inject only once, the first time a context becomes available
    if (!activity.injected) {
      activity.injected = true;
      ((NotesListInjector) activity.generatedComponent()).injectNotesList((NotesDownloadListActivity)activity);
    }
  }
}
