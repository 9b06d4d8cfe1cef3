/*
 * Dialog button handler on the comment screen that drops the pending attachment. It calls
 * clearAttachment on the activity whatever button index it receives, and is the counterpart of
 * CommentConfirmListener.
 */
package app.discuss;

import android.content.DialogInterface;

import in.quaralix.prep.ui.component.discuss.DiscussCommentActivity;

public class CommentCancelListener implements DialogInterface.OnClickListener {

    public final DiscussCommentActivity activity;

    public CommentCancelListener(DiscussCommentActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DiscussCommentActivity activity = this.activity;
        int i = DiscussCommentActivity.DEFAULT_INDEX;
        activity.clearAttachment();
    }
}
