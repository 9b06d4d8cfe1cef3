package app.lesson;

import android.content.DialogInterface;

import app.ui.base.BaseActivity;
import in.quaralix.prep.ui.component.lesson.LessonWebViewActivity;
import in.quaralix.prep.ui.component.lesson.LessonWebviewViewModel;

/**
 * Cancelling the dialog posts error -117 to the lesson view model. The activity's view model must
 * be a LessonWebviewViewModel.
 */
public final class LessonWebViewCancelListener implements DialogInterface.OnCancelListener {
  public LessonWebViewCancelListener(LessonWebViewActivity lessonWebViewActivity) { super();
    this.activity = lessonWebViewActivity;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    BaseActivity activity = this.activity;
    ((LessonWebviewViewModel)activity.getViewModel()).postError(-117);
  }

  public final LessonWebViewActivity activity;
}
