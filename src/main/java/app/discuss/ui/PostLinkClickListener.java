/*
 * Builds the post link from the discuss base URL, "/Post-" and the post id, then passes it to the
 * adapter callback's onPaused. Any exception along the way is swallowed, including one from a null
 * callback.
 */
package app.discuss.ui;

import android.view.View;

import in.quaralix.prep.data.dto.discuss.Post;
import in.quaralix.prep.data.manipulation.LargeDataHandler;

public final class PostLinkClickListener implements View.OnClickListener {
    public final PostFeedAdapter adapter;
    public final Post post;

    public PostLinkClickListener(PostFeedAdapter adapter, Post post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public final void onClick(View view) {
        try {
            adapter.callback.onPaused(LargeDataHandler.getInstance().getDiscussBaseUrl() + "/Post-" + post.getPostId());
        } catch (Exception ex) {
        }
    }
}
