/*
 * Button handler that only dismisses its dialog; it keeps no state, so the shared INSTANCE can be
 * reused across dialogs.
 */
package app.lesson;

import android.content.DialogInterface;

public final class NotesDismissListener implements DialogInterface.OnClickListener {
   public static final NotesDismissListener INSTANCE = new NotesDismissListener();

  public NotesDismissListener() { super();
  }

  @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
