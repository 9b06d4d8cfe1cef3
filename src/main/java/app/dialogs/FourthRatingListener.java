/*
 * Writes every rating change, whether or not the user made it, into slot 3 of the shared ratings
 * array that RatingSubmitListener later reads.
 */
package app.dialogs;

import android.widget.RatingBar;

public final class FourthRatingListener implements RatingBar.OnRatingBarChangeListener {
    public final float[] ratings;

    @Override // android.widget.RatingBar.OnRatingBarChangeListener
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        this.ratings[3] = rating;
    }

    public FourthRatingListener(float[] ratings) {
        this.ratings = ratings;
    }
}
