package app.rating;

import app.callbacks.HomeListener;
import app.discuss.ui.PostFeedAdapter;
import in.quaralix.prep.data.dto.discuss.Post;

/**
 * A rating asked for on one post of the feed: the adapter whose page sends it, the post, and the
 * listener the stored ratings come back to.
 */
public final class RatingSubmission {
    public final PostFeedAdapter adapter;
    public final Post post;
    public final HomeListener listener;

    public RatingSubmission(PostFeedAdapter adapter, Post post, HomeListener listener) {
        this.adapter = adapter;
        this.post = post;
        this.listener = listener;
    }
}
