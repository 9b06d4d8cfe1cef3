/*
 * Context-available callback that injects a HiltUpdateActivity through the UpdateInjector obtained
 * from its component.
 */
package appupdate;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import in.quaralix.prep.ui.component.appupdate.UpdateActivity;

public class UpdateContextListener implements OnContextAvailableListener {
    public final HiltUpdateActivity activity;

    public UpdateContextListener(HiltUpdateActivity activity) {
        this.activity = activity;
    }

    // Injects the activity once, when its context first becomes available.
    @Override
    public void onContextAvailable(Context context) {
        HiltUpdateActivity activity = this.activity;
        if (!activity.injected) {
            // The flag is set first and the injection runs second, so only the first callback
            // reaches injectUpdate. The activity must be an UpdateActivity for the cast to
            // succeed.
            activity.injected = true;
            ((UpdateInjector) activity.generatedComponent()).injectUpdate((UpdateActivity) activity);
        }
    }
}
