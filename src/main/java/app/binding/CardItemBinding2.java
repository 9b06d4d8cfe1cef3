/*
 * Holds the views of a card row: an outer and an inner CardView, two image views and two text
 * views. It is built only through its constructor, and getRoot hands back the outer card.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class CardItemBinding2 implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final CardView innerCard;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatImageView thumbView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView descText;

    /**
     * iconView and thumbView share a type, as do titleText and descText, so only the argument
     * order decides which view lands in which field.
     */
    public CardItemBinding2(@NonNull CardView rootView, @NonNull CardView innerCard,
                            @NonNull AppCompatImageView iconView, @NonNull AppCompatImageView thumbView,
                            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView descText) {
        this.rootView = rootView;
        this.innerCard = innerCard;
        this.iconView = iconView;
        this.thumbView = thumbView;
        this.titleText = titleText;
        this.descText = descText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the outer card, so any code that attaches this binding works with rootView, not
        // innerCard.
        return rootView;
    }
}
