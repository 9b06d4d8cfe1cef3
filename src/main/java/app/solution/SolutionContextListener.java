/*
 * Bridges the context-available callback to injection: the first callback casts the component to
 * SolutionInjector and injects the activity.
 */
package app.solution;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import in.quaralix.prep.ui.component.testsection.solution.SolutionModuleActivity;

public class SolutionContextListener implements OnContextAvailableListener {

    public final SolutionBaseActivity activity;

    public SolutionContextListener(SolutionBaseActivity activity) {
        this.activity = activity;
    }

    // Injects the activity only once, when its context first becomes available.
    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The flag is set before inject runs, so later callbacks skip injection; the cast
            // requires the activity to be a SolutionModuleActivity.
            activity.injected = true;

            ((SolutionInjector) activity.generatedComponent()).inject((SolutionModuleActivity) activity);
        }
    }
}
