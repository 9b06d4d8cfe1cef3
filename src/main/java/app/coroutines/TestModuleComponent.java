package app.coroutines;

import in.quaralix.prep.ui.component.testsection.speedimprovement.SpeedImprovementTestActivity;
import in.quaralix.prep.ui.component.testsection.test.TestModuleActivity;

/* lets Hilt inject the members of the activity */
public  interface TestModuleComponent {

    /**
     * Called at most once per activity, guarded by the injector's injected flag.
     */
    void inject(TestModuleActivity activity);

    void inject(SpeedImprovementTestActivity activity);
}
