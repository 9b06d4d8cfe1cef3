/*
 * Injection contract that SolutionContextListener expects the activity component to implement.
 */
package app.solution;

import in.quaralix.prep.ui.component.testsection.solution.SolutionModuleActivity;

public interface SolutionInjector {

    void inject(SolutionModuleActivity activity);

}
