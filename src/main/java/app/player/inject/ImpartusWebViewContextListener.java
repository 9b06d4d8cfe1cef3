/*
 * Injects a HiltImpartusWebViewActivity through its generated component the first time a context
 * is available to it. The activity's constructor registers this listener. The per-instance
 * injected flag keeps injection to one attempt.
 */
package app.player.inject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import in.quaralix.prep.ui.component.playerview.ImpartusWebViewActivity;

public class ImpartusWebViewContextListener implements OnContextAvailableListener {
    public final HiltImpartusWebViewActivity activity;

    public ImpartusWebViewContextListener(HiltImpartusWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        HiltImpartusWebViewActivity activity = this.activity;
        if (!activity.injected) {
            activity.injected = true;
            // The cast assumes generatedComponent() returns an ImpartusWebViewInjector. Otherwise this throws after
            // the flag is already set.
            ImpartusWebViewInjector injector = (ImpartusWebViewInjector) activity.generatedComponent();
            // This also requires the activity to actually be an ImpartusWebViewActivity.
            injector.injectImpartusWebView((ImpartusWebViewActivity) activity);
        }
    }
}
