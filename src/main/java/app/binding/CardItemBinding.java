/*
 * Holds the views of a card item: the card root, a second card reference, an icon and five text
 * views, all supplied by the caller with nothing looked up here.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

/**
 * Card content binding.
 */
public final class CardItemBinding implements ViewBinding {
    public final CardView rootView;
    /**
     * Filled from its own constructor argument rather than copied from rootView, so whether it is
     * the same card as the root depends on the caller.
     */
    public final CardView cardView;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView valueText;
    public final AppCompatTextView labelText;
    public final AppCompatTextView footerText;

    /**
     * textLayout is accepted and dropped. The text views map by position, not by the number in
     * their names: textView6 becomes titleText, 7 subtitleText, 8 valueText, 9 labelText and
     * textView5 footerText.
     */
    public CardItemBinding(
        CardView rootView,
        CardView cardLayout,
        AppCompatImageView imageView,
        LinearLayout textLayout,
        AppCompatTextView textView6,
        AppCompatTextView textView7,
        AppCompatTextView textView8,
        AppCompatTextView textView9,
        AppCompatTextView textView5
    ) {
        this.rootView = rootView;
        this.cardView = cardLayout;
        this.iconImage = imageView;
        this.titleText = textView6;
        this.subtitleText = textView7;
        this.valueText = textView8;
        this.labelText = textView9;
        this.footerText = textView5;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
