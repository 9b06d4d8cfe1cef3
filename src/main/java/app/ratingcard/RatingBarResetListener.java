/*
 * Forces a rating bar back to five stars whenever a rating change is reported.
 */
package app.ratingcard;

import android.widget.RatingBar;

public final class RatingBarResetListener implements RatingBar.OnRatingBarChangeListener {
    public final RatingBar ratingBar;

    public RatingBarResetListener(RatingBar ratingBar) {
        this.ratingBar = ratingBar;
    }

    @Override
    public final void onRatingChanged(RatingBar changedBar, float rating, boolean fromUser) {
        // Resets the bar held at construction, which need not be the bar that reported the change.
        RatingBar bar = this.ratingBar;
        int i = RatingCardFragment.DEFAULT_POSITION;
        // Any change puts the bar back to five stars.
        bar.setRating(5.0f);
    }
}
