/*
 * Performs one-time member injection of the today class list activity when its context first
 * becomes available. It casts the base activity's generated component to TodayClassListInjector
 * and passes the activity as an EdgeLiveTodayClassListActivity.
 */
package app.edge;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import in.quaralix.prep.ui.component.edge.EdgeLiveTodayClassListActivity;

public class TodayClassListInjectListener implements OnContextAvailableListener {
  public final EdgeTodayClassListBaseActivity activity;

  public TodayClassListInjectListener( EdgeTodayClassListBaseActivity impl) {
    this.activity = impl;
  }

  @Override
  public void onContextAvailable( Context context) {
    // Inject only once, the first time a context becomes available
    if (!activity.injected) {
      activity.injected = true;
      ((TodayClassListInjector) activity.generatedComponent()).injectTodayClassList((EdgeLiveTodayClassListActivity)activity);
    }
  }
}
