/*
 * Passes the post's username and user id to PostFeedAdapter.openTopicsByUser, the same call that
 * ActionClickListener makes for kind 0.
 */
package app.discuss.ui;

import android.view.View;

import in.quaralix.prep.data.dto.discuss.Post;

public final class UserClickListener implements View.OnClickListener {
    public final PostFeedAdapter adapter;
    public final Post post;

    public UserClickListener(PostFeedAdapter adapter, Post post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public final void onClick(View view) {
        adapter.openTopicsByUser(post.getUsername(), post.getUserid());
    }
}
