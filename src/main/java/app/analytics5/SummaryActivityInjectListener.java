/*
 * Runs member injection for the summary analytics activity the first time the activity reports an
 * available context. It casts the activity's generated component to SummaryActivityInjector and
 * hands over the activity, cast down to SummaryAnalyticsActivity.
 */
package app.analytics5;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import in.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity;

public class SummaryActivityInjectListener implements OnContextAvailableListener {
  public final SummaryBaseActivity activity;

  public SummaryActivityInjectListener( SummaryBaseActivity impl) {
    this.activity = impl;
  }

  @Override
  public void onContextAvailable( Context context) {
    // Inject only once, the first time a context becomes available
    if (!activity.injected) {
      activity.injected = true;
      ((SummaryActivityInjector) activity.generatedComponent()).injectSummaryActivity((SummaryAnalyticsActivity)activity);
    }
  }
}
