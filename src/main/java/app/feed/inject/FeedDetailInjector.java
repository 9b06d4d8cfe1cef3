package app.feed.inject;

import in.quaralix.prep.ui.component.feed.FeedDetailViewActivity;

/**
 * Whatever generatedComponent() returns must implement this; the context listener casts to it.
 */
public interface FeedDetailInjector {
    void injectFeedDetailActivity(FeedDetailViewActivity activity);
}
