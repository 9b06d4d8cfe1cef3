/*
 * Bridges the context-available callback to injection: the first callback casts the component to
 * ReferralInjector and injects the activity.
 */
package app.referral.data;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import in.quaralix.prep.ui.component.referral.ReferralActivity;

public class ReferralContextListener implements OnContextAvailableListener {
    public final ReferralBaseActivity activity;

    public ReferralContextListener(ReferralBaseActivity activity) {
        this.activity = activity;
    }

    // Injects the activity only once, when its context first becomes available.
    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The flag is set before inject runs, so a later callback skips injection even if this
            // one throws; the cast requires the activity to be a ReferralActivity.
            activity.injected = true;

            ((ReferralInjector) activity.generatedComponent()).inject(((ReferralActivity) activity));
        }
    }
}
