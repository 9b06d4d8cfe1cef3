/*
 * Performs member injection for a TestModuleBaseActivity through TestModuleComponent when its
 * context first becomes available.
 */
package app.coroutines;

import android.content.Context;

import in.quaralix.prep.ui.component.testsection.speedimprovement.SpeedImprovementTestActivity;
import in.quaralix.prep.ui.component.testsection.test.TestModuleActivity;

public class TestModuleInjector implements androidx.activity.contextaware.OnContextAvailableListener {

    public final TestModuleBaseActivity activity;

    public TestModuleInjector(TestModuleBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag limits injection to one call; the base serves the test screen and the speed drill.
        if (!activity.injected) {
            activity.injected = true;
            // Anything that is not a TestModuleActivity is cast to SpeedImprovementTestActivity,
            // so any other subclass of the base would throw ClassCastException here.
            if (activity instanceof TestModuleActivity) ((TestModuleComponent)activity.generatedComponent()).inject((TestModuleActivity) activity);
            else ((TestModuleComponent)activity.generatedComponent()).inject((SpeedImprovementTestActivity) activity);
        }
    }
}
