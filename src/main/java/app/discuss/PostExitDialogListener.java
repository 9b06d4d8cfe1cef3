/*
 * Closes the create-post screen when a dialog button wired to this listener is clicked, whichever
 * button index is reported.
 */
package app.discuss;

import android.content.DialogInterface;

import in.quaralix.prep.ui.component.discuss.CreatePostBase;

public final class PostExitDialogListener implements DialogInterface.OnClickListener {
    public final CreatePostBase post;

    public PostExitDialogListener(CreatePostBase createPostBase) {
        this.post = createPostBase;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.post.finish();
    }
}
