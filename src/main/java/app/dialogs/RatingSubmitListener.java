/*
 * Submit handler for a five-part rating. It turns the shared ratings array, filled by the per-slot
 * rating listeners, into one comma-separated string, sends it with the post id through the
 * adapter's callback, and then closes the dialog.
 */
package app.dialogs;

import android.view.View;

import app.callbacks.HomeListener;
import app.discuss.ui.PostFeedAdapter;
import app.rating.RatingSubmission;
import in.quaralix.prep.data.dto.discuss.Post;

public final class RatingSubmitListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;
    public final RatingSubmission submission;
    public final float[] ratings;
    public final DialogManager owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DialogManager manager = this.owner;
        float[] ratings = this.ratings;
        RatingSubmission submission = this.submission;
        androidx.appcompat.app.AlertDialog dialog = this.dialog;

        // Slots are joined in order from 0 to 4, each passed through formatWholeNumber. If those
        // calls gave 4, 3, 5, 2 and 1, the string would be "4,3,5,2,1".
        String ratingsString = manager.formatWholeNumber(ratings[0]) + "," + manager.formatWholeNumber(ratings[1]) + "," + manager.formatWholeNumber(ratings[2]) + "," + manager.formatWholeNumber(ratings[3]) + "," + manager.formatWholeNumber(ratings[4]);
        submission.adapter.callback.onRequest(submission.post.getPostId(), ratingsString, submission.listener);
        dialog.dismiss();
    }

    public RatingSubmitListener(
            DialogManager manager, float[] ratings, RatingSubmission submission, androidx.appcompat.app.AlertDialog dialog) {
        this.owner = manager;
        this.ratings = ratings;
        this.submission = submission;
        this.dialog = dialog;
    }
}
