/*
 * Feeds comment-list LiveData into the comment screen. A successful load with a non-null result
 * replaces the list through setItems, while a data error reports the key comment.fail.list through
 * onError2.
 */
package app.discuss;

import androidx.lifecycle.Observer;

import in.quaralix.prep.data.Resource;
import in.quaralix.prep.data.dto.discuss.BaseCommentListDiscussResponse;
import in.quaralix.prep.ui.component.discuss.DiscussCommentActivity;

import java.util.Objects;

public final class CommentListObserver implements Observer {

    public final DiscussCommentActivity activity;

    public CommentListObserver(DiscussCommentActivity activity) {
        this.activity = activity;
    }

    // Processes comment list load results.
    @Override
    public final void onChanged(Object t) {
        DiscussCommentActivity activity = this.activity;
        Resource<BaseCommentListDiscussResponse> res = (Resource<BaseCommentListDiscussResponse>) t;
        Objects.requireNonNull(activity);
        // A null value is ignored. A Success whose data or result is null falls through to the
        // DataError test, fails it, and leaves the screen unchanged.
        if (res != null) {
            if (res instanceof Resource.Success) {
                if (res.getData() != null) {
                    if (res.getData().getBaseCommentList().getResult() != null) {
                        activity.setItems(res.getData().getBaseCommentList().getResult());
                        return;
                    }
                }
            }
            // Only reached without the early return above, so a successful list never also reports
            // the failure key.
            if (res instanceof Resource.DataError) {
                activity.onError2("comment.fail.list");
            }
        }
    }
}
