/*
 * Method the activity's generated component exposes to inject a SummaryAnalyticsActivity.
 */
package app.analytics5;

import in.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity;

public interface SummaryActivityInjector {
  void injectSummaryActivity(SummaryAnalyticsActivity  instance);
}
