/*
 * Forwards a click to PostFeedAdapter.toggleLike with the position, post, TextView and ImageView
 * fixed at construction. It makes the same call as PostActionListener, so either one can be
 * attached to a view.
 */
package app.discuss.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import in.quaralix.prep.data.dto.discuss.Post;

public final class PostAltActionListener implements View.OnClickListener {
    public final PostFeedAdapter adapter;
    public final int position;
    public final Post post;
    public final TextView textView;
    public final ImageView imageView;

    public PostAltActionListener(PostFeedAdapter adapter, int position, Post post, TextView textView, ImageView imageView) {
        this.adapter = adapter;
        this.position = position;
        this.post = post;
        this.textView = textView;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        adapter.toggleLike(position, post, textView, imageView);
    }
}
