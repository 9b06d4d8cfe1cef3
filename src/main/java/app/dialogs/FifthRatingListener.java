/*
 * Writes every rating change, whether or not the user made it, into slot 4 of the shared ratings
 * array, which therefore needs at least five slots.
 */
package app.dialogs;

import android.widget.RatingBar;

public final class FifthRatingListener implements RatingBar.OnRatingBarChangeListener {
    public final float[] ratings;

    @Override // android.widget.RatingBar.OnRatingBarChangeListener
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        this.ratings[4] = rating;
    }

    public FifthRatingListener(float[] ratings) {
        this.ratings = ratings;
    }
}
