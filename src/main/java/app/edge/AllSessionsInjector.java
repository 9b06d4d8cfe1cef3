/*
 * Method the generated component exposes to inject an EdgeLiveAllSessionsActivity instance.
 */
package app.edge;

import in.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity;

public interface AllSessionsInjector {
  void injectAllSessions(EdgeLiveAllSessionsActivity  instance);
}
