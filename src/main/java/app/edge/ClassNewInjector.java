/*
 * Method the generated component exposes to inject an EdgeLiveClassNewActivity instance.
 */
package app.edge;

import in.quaralix.prep.ui.component.edge.EdgeLiveClassNewActivity;

public interface ClassNewInjector {
  void injectClassNew(EdgeLiveClassNewActivity  instance);
}
