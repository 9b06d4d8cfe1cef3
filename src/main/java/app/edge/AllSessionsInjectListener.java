/*
 * Runs member injection for the all-sessions activity the first time its context becomes
 * available. It casts the base activity's generated component to AllSessionsInjector and passes
 * the activity as an EdgeLiveAllSessionsActivity.
 */
package app.edge;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import in.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity;

public class AllSessionsInjectListener implements OnContextAvailableListener {
  public final EdgeAllSessionsBaseActivity activity;

  public AllSessionsInjectListener( EdgeAllSessionsBaseActivity impl) {
    this.activity = impl;
  }

  @Override
  public void onContextAvailable( Context context) {
    // Inject only once, the first time a context becomes available
    if (!activity.injected) {
      activity.injected = true;
      ((AllSessionsInjector) activity.generatedComponent()).injectAllSessions((EdgeLiveAllSessionsActivity)activity);
    }
  }
}
