/*
 * Method the generated component exposes to inject an OfflineWebViewLoaderActivity instance.
 */
package app.lesson;

import in.quaralix.prep.ui.component.lesson.OfflineWebViewLoaderActivity;

public interface OfflineWebViewInjector {
  void injectOfflineWebView(OfflineWebViewLoaderActivity  instance);
}
