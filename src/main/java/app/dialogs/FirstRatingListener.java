/*
 * Writes every rating change, whether or not the user made it, into slot 0 of the shared ratings
 * array that RatingSubmitListener later reads.
 */
package app.dialogs;

import android.widget.RatingBar;

public final class FirstRatingListener implements RatingBar.OnRatingBarChangeListener {
    public final float[] ratings;

    @Override // android.widget.RatingBar.OnRatingBarChangeListener
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        this.ratings[0] = rating;
    }

    public FirstRatingListener(float[] ratings) {
        this.ratings = ratings;
    }
}
