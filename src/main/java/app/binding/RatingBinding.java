/*
 * Binds a rating card holding a RatingBar, a title text and a review text inside a root
 * RelativeLayout. inflate creates the layout and fetches each child with findViewById in the
 * constructor's parameter order. The constructor keeps five of the twelve views it receives.
 */
package app.binding;

import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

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
     * The actionText argument becomes titleText. The card, the inner layout, the count and footer
     * layouts, the rating value, the rating text and the review count are taken but not stored.
     */
    public RatingBinding(@NonNull RelativeLayout rootView, @NonNull CardView actionButton,
            @NonNull RelativeLayout imageView, @NonNull TextView actionText,
            @NonNull RatingBar ratingBar, @NonNull RelativeLayout countContainer,
            @NonNull RelativeLayout footerLayout, @NonNull RelativeLayout ratingContainer,
            @NonNull TextView reviewText, @NonNull TextView ratingValue, @NonNull TextView ratingText,
            @NonNull TextView reviewCount) {
        this.rootView = rootView;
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

    /** The rating card shown among the current-affairs cards (item_rating_card). */
    @NonNull
    public static RatingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        View view = inflater.inflate(in.quaralix.prep.R.layout.item_rating_card, null, false);
        // findViewById returns null for an absent ID, so a missing view reaches the constructor as
        // null instead of failing here. Each result is cast to its parameter's type, so a view of
        // another type throws ClassCastException. Arguments follow the constructor's order:
        // rating_card is actionButton, rating_card_inner is imageView, and rating_title_tv is
        // actionText.
        return new RatingBinding((RelativeLayout) view,
                view.findViewById(in.quaralix.prep.R.id.rating_card),
                view.findViewById(in.quaralix.prep.R.id.rating_card_inner),
                view.findViewById(in.quaralix.prep.R.id.rating_title_tv),
                view.findViewById(in.quaralix.prep.R.id.rating_card_bar),
                view.findViewById(in.quaralix.prep.R.id.rating_count_layout),
                view.findViewById(in.quaralix.prep.R.id.rating_footer_layout),
                view.findViewById(in.quaralix.prep.R.id.rating_container),
                view.findViewById(in.quaralix.prep.R.id.rating_review_tv),
                view.findViewById(in.quaralix.prep.R.id.rating_value_tv),
                view.findViewById(in.quaralix.prep.R.id.rating_text_tv),
                view.findViewById(in.quaralix.prep.R.id.rating_review_count_tv));
    }
}
