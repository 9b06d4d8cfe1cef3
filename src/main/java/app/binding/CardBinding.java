/*
 * Holds a card's icon, title and body views, with the CardView as root. getRoot returns that root
 * for attaching to a parent, and the caller finds and passes every view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardBinding implements ViewBinding {
    @NonNull
    public final CardView rootCard;

    @NonNull
    public final AppCompatTextView bodyText;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The CardView parameter is named rootView but lands in the rootCard field, which getRoot
     * returns.
     */
    public CardBinding(@NonNull CardView rootView, @NonNull AppCompatImageView iconImage,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView bodyText) {
        this.rootCard = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.bodyText = bodyText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootCard;
    }
}
