/*
 * Reacts to rating changes in one of two ways chosen by the variant: showing the rating as the
 * fragment's title text, or storing it in a float array.
 */
package app.ratingcard;

import android.widget.RatingBar;

import app.binding.RatingBinding;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final int variant;
    public final Object target;

    public RatingChangeListener(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        switch (this.variant) {
            case 0:
                RatingCardFragment fragment = (RatingCardFragment) this.target;
                int i = RatingCardFragment.DEFAULT_POSITION;
                // Concatenation prints the float as is, so a rating of 4 shows as 4.0.
                fragment.getBinding().titleText.setText("" + rating);
                return;
            default:
                float[] ratingSplit = (float[]) this.target;
                // The array needs at least three slots; slot 2 holds the latest rating.
                ratingSplit[2] = rating;
                return;
        }
    }
}
