/*
 * Writes every rating change, whether or not the user made it, into slot 1 of the shared ratings
 * array that RatingSubmitListener later reads.
 */
package app.dialogs;

import android.widget.RatingBar;

public final class SecondRatingListener implements RatingBar.OnRatingBarChangeListener {
    public final float[] ratings;

    @Override // android.widget.RatingBar.OnRatingBarChangeListener
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        this.ratings[1] = rating;
    }

    public SecondRatingListener(float[] ratings) {
        this.ratings = ratings;
    }
}
