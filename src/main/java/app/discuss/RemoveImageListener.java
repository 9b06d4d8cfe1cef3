/*
 * Dialog button handler that clears the post's image; SubmitPostClickListener offers it as Remove
 * when a picked image has no uploaded path.
 */
package app.discuss;

import android.content.DialogInterface;

import in.quaralix.prep.ui.component.discuss.CreatePostBase;

public class RemoveImageListener implements DialogInterface.OnClickListener {
    public final CreatePostBase post;

    public RemoveImageListener(CreatePostBase post) {
        this.post = post;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.post.clearPostImage(true);
    }
}
