package app.coroutines;

import in.quaralix.prep.ui.component.testsection.test.TestLoaderActivity;

/* lets Hilt inject the members of the activity */
public  interface TestLoaderComponent {

    /**
     * Called at most once per activity, guarded by the injector's injected flag.
     */
    void inject(TestLoaderActivity activity);
}
