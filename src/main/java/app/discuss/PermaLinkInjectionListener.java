/*
 * Injects the permalink activity on the first context-available callback, casting the activity's
 * component to the permalink injector.
 */
package app.discuss;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import in.quaralix.prep.ui.component.discuss.DiscussPermaLinkActivity;

public class PermaLinkInjectionListener implements OnContextAvailableListener {
    public final PermaLinkActivityBase activity;

    public PermaLinkInjectionListener(PermaLinkActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before injecting to skip later callbacks; the activity must be a
        // DiscussPermaLinkActivity or the cast fails.
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((PermaLinkInjector) this.activity.component()).injectPermaLinkActivity((DiscussPermaLinkActivity) this.activity);
        }
    }
}
