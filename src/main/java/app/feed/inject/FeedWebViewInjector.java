package app.feed.inject;

import in.quaralix.prep.ui.component.feed.FeedWebView;

/**
 * Whatever generatedComponent() returns must implement this; the context listener casts to it.
 */
public interface FeedWebViewInjector {
    void injectFeedWebView(FeedWebView activity);
}
