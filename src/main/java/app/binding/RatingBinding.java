package app.binding;

import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import viewbinding.ViewBinding;

public final class RatingBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final RelativeLayout ratingContainer;

    @NonNull
    public final TextView reviewText;

    /**
     * The parameter names do not match the types: actionButton is a CardView and imageView is a
     * RelativeLayout. Go by position and type.
     */
    public RatingBinding(@NonNull RelativeLayout rootView, @NonNull CardView actionButton,
            @NonNull RelativeLayout imageView, @NonNull TextView actionText,
            @NonNull RatingBar ratingBar, @NonNull RelativeLayout countContainer,
            @NonNull RelativeLayout footerLayout, @NonNull RelativeLayout ratingContainer,
            @NonNull TextView reviewText, @NonNull TextView ratingValue, @NonNull TextView ratingText,
            @NonNull TextView reviewCount) {
        this.rootView = rootView;
        // titleText is filled from the fourth argument, actionText. The other TextView arguments
        // are ratingValue, ratingText, reviewText and reviewCount. Only position keeps them apart.
        this.titleText = actionText;
        this.ratingBar = ratingBar;
        this.ratingContainer = ratingContainer;
        this.reviewText = reviewText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
