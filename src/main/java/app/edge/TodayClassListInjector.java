/*
 * Method the generated component exposes to inject an EdgeLiveTodayClassListActivity instance.
 */
package app.edge;

import in.quaralix.prep.ui.component.edge.EdgeLiveTodayClassListActivity;

public interface TodayClassListInjector {
  void injectTodayClassList(EdgeLiveTodayClassListActivity  instance);
}
