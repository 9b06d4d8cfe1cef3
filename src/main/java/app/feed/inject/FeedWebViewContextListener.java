/*
 * Injects a HiltFeedWebView activity through its generated component once its context becomes
 * available. The flag is set before injecting, so any repeat callback on that instance skips
 * injection.
 */
package app.feed.inject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import in.quaralix.prep.ui.component.feed.FeedWebView;

public class FeedWebViewContextListener implements OnContextAvailableListener {
    public final HiltFeedWebView activity;

    public FeedWebViewContextListener(HiltFeedWebView activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        HiltFeedWebView activity = this.activity;
        if (!activity.injected) {
            activity.injected = true;
            FeedWebViewInjector injector = (FeedWebViewInjector) activity.generatedComponent();
            // This cast holds only when the concrete activity is a FeedWebView.
            injector.injectFeedWebView((FeedWebView) activity);
        }
    }
}
