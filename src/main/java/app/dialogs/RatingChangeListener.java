/*
 * Whatever rating is chosen, the stored bar is set back to five; the incoming value is not used.
 */
package app.dialogs;

import android.widget.RatingBar;

public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final RatingBar ratingBar;
    public RatingChangeListener(DialogManager host, RatingBar ratingBar1) {
        ratingBar = ratingBar1;
    }
    @Override
    public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
        ratingBar.setRating(5);
    }
}
