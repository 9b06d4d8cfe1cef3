/*
 * Hides the keyboard for the clicked view, then submits the post without the message and option
 * checks that SubmitPostClickListener runs.
 */
package app.discuss;

import android.view.View;

import in.quaralix.prep.ui.component.discuss.CreatePostBase;

public class PostSubmitClickListener implements View.OnClickListener {
    public final CreatePostBase post;

    public PostSubmitClickListener(CreatePostBase post) {
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        this.post.hideKeyboard(this.post, v);
        this.post.submitPost();
    }
}
