/*
 * Passes a click to PostFeedAdapter.onCommentClick with the position, post, visibility flag and
 * TextView fixed at construction. isVisible keeps the value it had when the listener was built and
 * is not read again on click.
 */
package app.discuss.ui;

import android.view.View;
import android.widget.TextView;

import in.quaralix.prep.data.dto.discuss.Post;

public final class PostToggleAltClickListener implements View.OnClickListener {
    public final PostFeedAdapter adapter;
    public final int position;
    public final Post post;
    public final boolean isVisible;
    public final TextView textView;

    public PostToggleAltClickListener(PostFeedAdapter adapter, int position, Post post, boolean isVisible, TextView textView) {
        this.adapter = adapter;
        this.position = position;
        this.post = post;
        this.isVisible = isVisible;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        adapter.onCommentClick(position, post, isVisible, textView);
    }
}
