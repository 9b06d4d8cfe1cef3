/*
 * Performs one-time member injection of the offline web view loader activity when its context
 * first becomes available. It casts the base activity's generated component to
 * OfflineWebViewInjector and passes the activity as an OfflineWebViewLoaderActivity.
 */
package app.lesson;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import in.quaralix.prep.ui.component.lesson.OfflineWebViewLoaderActivity;

public class OfflineWebViewInjectListener implements OnContextAvailableListener {
  public final OfflineWebViewBaseActivity activity;

  public OfflineWebViewInjectListener( OfflineWebViewBaseActivity impl) {
    this.activity = impl;
  }

  @Override
  public void onContextAvailable( Context context) {
    // Inject only once, the first time a context becomes available
    if (!activity.injected) {
      activity.injected = true;
      ((OfflineWebViewInjector) activity.generatedComponent()).injectOfflineWebView((OfflineWebViewLoaderActivity)activity);
    }
  }
}
