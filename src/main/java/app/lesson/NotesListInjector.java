/*
 * Method the generated component exposes to inject a NotesDownloadListActivity instance.
 */
package app.lesson;

import in.quaralix.prep.ui.component.lesson.NotesDownloadListActivity;

public interface NotesListInjector {
  void injectNotesList(NotesDownloadListActivity  instance);
}
