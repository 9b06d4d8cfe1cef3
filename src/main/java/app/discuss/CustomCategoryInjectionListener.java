/*
 * Injects the custom-category activity the first time its context becomes available, through the
 * activity's component cast to the custom-category injector.
 */
package app.discuss;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import in.quaralix.prep.ui.component.discuss.DiscussCustomCategoryActivity;

public class CustomCategoryInjectionListener implements OnContextAvailableListener {
    public final CustomCategoryActivityBase activity;

    public CustomCategoryInjectionListener(CustomCategoryActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before injecting so later context callbacks skip injection; the activity
        // must be a DiscussCustomCategoryActivity or the cast fails.
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((CustomCategoryInjector) this.activity.component()).injectCustomCategoryActivity((DiscussCustomCategoryActivity) this.activity);
        }
    }
}
