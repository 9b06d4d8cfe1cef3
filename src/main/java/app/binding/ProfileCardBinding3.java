/*
 * Holds the views of a profile card, meaning an action button with a nested header binding, a card
 * with an image, five labels and three dividers, in public final fields; getRoot returns the outer
 * LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.views.CircularView;

public final class ProfileCardBinding3 implements ViewBinding {
    public final LinearLayout rootLayout;
    public final AppCompatButton actionButton;
    /**
     * Nested binding for an included header section, stored as passed; this class does not build
     * it.
     */
    public final ShowMoreBinding actionHeaderBinding;
    public final CardView cardView;
    public final AppCompatImageView imageView;
    public final RelativeLayout bottomLayout;
    public final AppCompatTextView labelOne;
    public final AppCompatTextView labelTwo;
    public final AppCompatTextView labelThree;
    public final AppCompatTextView labelFour;
    public final AppCompatTextView labelFive;
    public final View dividerOne;
    public final View dividerTwo;
    public final View dividerThree;

    /**
     * Arguments are positional with runs of the same type, such as the five labels and the three
     * dividers, so a swap inside a run compiles but binds the wrong view. The CircularView content
     * layout and the image container are accepted but not stored.
     */
    public ProfileCardBinding3(LinearLayout rootLayout, AppCompatButton actionButton, ShowMoreBinding actionHeaderBinding, CircularView contentLayout, CardView cardView, AppCompatImageView imageView, LinearLayout imageContainer, RelativeLayout bottomLayout, AppCompatTextView labelOne, AppCompatTextView labelTwo, AppCompatTextView labelThree, AppCompatTextView labelFour, AppCompatTextView labelFive, View dividerOne, View dividerTwo, View dividerThree) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.actionHeaderBinding = actionHeaderBinding;
        this.cardView = cardView;
        this.imageView = imageView;
        this.bottomLayout = bottomLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
