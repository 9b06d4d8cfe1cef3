/*
 * Method the generated component exposes to inject an EdgeLiveClassSeeAllActivity instance.
 */
package app.edge;

import in.quaralix.prep.ui.component.edge.EdgeLiveClassSeeAllActivity;

public interface ClassSeeAllInjector {
  void injectClassSeeAll(EdgeLiveClassSeeAllActivity  instance);
}
