/*
 * Injects a HiltFeedDetailActivity through its generated component the first time its context
 * becomes available. The HiltFeedDetailActivity constructor registers this listener. The injected
 * flag is set before injecting, so later callbacks on the same instance do nothing.
 */
package app.feed.inject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import in.quaralix.prep.ui.component.feed.FeedDetailViewActivity;

public class FeedDetailContextListener implements OnContextAvailableListener {
    public final HiltFeedDetailActivity activity;

    public FeedDetailContextListener(HiltFeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        HiltFeedDetailActivity activity = this.activity;
        if (!activity.injected) {
            activity.injected = true;
            FeedDetailInjector injector = (FeedDetailInjector) activity.generatedComponent();
            // The cast requires the activity's runtime class to be FeedDetailViewActivity or a
            // subclass of it.
            injector.injectFeedDetailActivity((FeedDetailViewActivity) activity);
        }
    }
}
