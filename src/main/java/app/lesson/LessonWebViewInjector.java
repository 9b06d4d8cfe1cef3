/*
 * Method the generated component exposes to inject a LessonWebViewActivity instance.
 */
package app.lesson;

import in.quaralix.prep.ui.component.lesson.LessonWebViewActivity;

public interface LessonWebViewInjector {
  void injectLessonWebView(LessonWebViewActivity  instance);
}
