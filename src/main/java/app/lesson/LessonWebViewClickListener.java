/*
 * Dialog button handler for the lesson web view activity that reports the dialog's outcome to the
 * activity's view model as an error code.
 */
package app.lesson;

import android.content.DialogInterface;

import app.ui.base.BaseActivity;
import in.quaralix.prep.ui.component.lesson.LessonWebViewActivity;
import in.quaralix.prep.ui.component.lesson.LessonWebviewViewModel;

/**
 * Every button, whatever `which` is, posts the same error -117 that cancelling the dialog does.
 */
public final class LessonWebViewClickListener implements DialogInterface.OnClickListener {
  public LessonWebViewClickListener(LessonWebViewActivity lessonWebViewActivity) { super();
    this.activity = lessonWebViewActivity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // The cast below requires the activity's view model to be a LessonWebviewViewModel.
    BaseActivity activity = this.activity;
    ((LessonWebviewViewModel)activity.getViewModel()).postError(-117);
  }

  public final LessonWebViewActivity activity;
}
