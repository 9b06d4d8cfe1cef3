/*
 * Context-available callback that performs the one-time injection for a
 * HiltPlayStoreUpdateActivity.
 */
package appupdate;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import in.quaralix.prep.ui.component.appupdate.PlayStoreUpdateActivity;

public class PlayStoreUpdateContextListener implements OnContextAvailableListener {
    public final HiltPlayStoreUpdateActivity activity;

    public PlayStoreUpdateContextListener(HiltPlayStoreUpdateActivity activity) {
        this.activity = activity;
    }

    // Injects the activity once, when its context first becomes available.
    @Override
    public void onContextAvailable(Context context) {
        HiltPlayStoreUpdateActivity activity = this.activity;
        if (!activity.injected) {
            // The flag is set before injecting, so a repeated callback skips injection. The cast
            // throws ClassCastException unless the activity is really a PlayStoreUpdateActivity.
            activity.injected = true;
            ((PlayStoreUpdateInjector) activity.generatedComponent()).injectPlayStoreUpdate((PlayStoreUpdateActivity) activity);
        }
    }
}
