/*
 * Dialog button handler that starts the post image upload again; SubmitPostClickListener offers it
 * as Retry when an image has no uploaded path yet.
 */
package app.discuss;

import android.content.DialogInterface;

import in.quaralix.prep.ui.component.discuss.CreatePostBase;

public class RetryUploadListener implements DialogInterface.OnClickListener {
    public final CreatePostBase post;

    public RetryUploadListener(CreatePostBase post) {
        this.post = post;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.post.uploadPostImage();
    }
}
