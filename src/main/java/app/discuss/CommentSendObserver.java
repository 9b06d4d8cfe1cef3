/*
 * Handles the outcome of sending a comment. Both the server's reply and a data error are passed on
 * to the activity's onError2.
 */
package app.discuss;

import androidx.lifecycle.Observer;

import in.quaralix.prep.data.Resource;
import in.quaralix.prep.data.dto.discuss.BaseStringDiscussResponse;
import in.quaralix.prep.ui.component.discuss.DiscussCommentActivity;

import java.util.Objects;

public final class CommentSendObserver implements Observer {

    public final DiscussCommentActivity activity;

    public CommentSendObserver(DiscussCommentActivity activity) {
        this.activity = activity;
    }

    // Processes comment send results.
    @Override
    public final void onChanged(Object t) {
        DiscussCommentActivity activity = this.activity;
        Resource<BaseStringDiscussResponse> res = (Resource<BaseStringDiscussResponse>) t;
        Objects.requireNonNull(activity);
        if (res != null) {
            if (res instanceof Resource.Success) {
                if (res.getData() != null) {
                    if (res.getData().getBaseStringDiscuss().getResult() != null) {
                        // On success the server's own result string is passed on. This is the same
                        // method the failure branch calls with the fixed key comment.fail.send.
                        activity.onError2(res.getData().getBaseStringDiscuss().getResult());
                        return;
                    }
                }
            }
            if (res instanceof Resource.DataError) {
                // Reached only when the early return did not fire; a Success with null data or a
                // null result ends up here and reports nothing.
                activity.onError2("comment.fail.send");
            }
        }
    }
}
