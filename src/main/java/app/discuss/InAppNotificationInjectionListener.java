/*
 * Injects the in-app notification activity on the first context-available callback, using the
 * activity's component cast to the in-app notification injector.
 */
package app.discuss;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import in.quaralix.prep.ui.component.discuss.DiscussInAppNotificationActivity;

public class InAppNotificationInjectionListener implements OnContextAvailableListener {
    public final InAppNotificationActivityBase activity;

    public InAppNotificationInjectionListener(InAppNotificationActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is flipped before injecting so later callbacks do nothing; the activity must be
        // a DiscussInAppNotificationActivity or the cast throws.
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((InAppNotificationInjector) this.activity.component()).injectInAppNotificationActivity((DiscussInAppNotificationActivity) this.activity);
        }
    }
}
