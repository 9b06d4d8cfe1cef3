/*
 * Runs injection the first time the owning activity reports an available context, by casting the
 * activity's component to CurrentAffairsInjector.
 */
package app.currentaffairs2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import in.quaralix.prep.ui.component.currentaffairs.CurrentAffairsActivity;

/**
 * Injects dependencies into CurrentAffairsActivity once its context is available
 */
public class CurrentAffairsContextListener implements OnContextAvailableListener {
    public final CurrentAffairsBaseActivity activity;

    public CurrentAffairsContextListener(CurrentAffairsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The flag is set before injecting, so later context callbacks do nothing. The cast
            // throws ClassCastException unless the activity is a CurrentAffairsActivity.
            activity.injected = true;
            ((CurrentAffairsInjector) activity.component()).inject((CurrentAffairsActivity) activity);
        }
    }
}
