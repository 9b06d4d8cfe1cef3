/*
 * Holds a result card's root, two buttons, two icons and two text views, all supplied by the
 * caller.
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

/**
 * Result card binding.
 */
public final class ResultCardBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final AppCompatTextView titleText;
    public final AppCompatTextView bodyText;

    /**
     * resultCard, resultCardContainer, layout and layout2 are accepted but dropped, so the card
     * and its container are reachable only through the root hierarchy. The rest map by position:
     * actionButton1 and iconImage1 become primaryButton and leftIcon, the second of each becomes
     * secondaryButton and rightIcon, and textView and textView2 become titleText and bodyText.
     */
    public ResultCardBinding(
        RelativeLayout rootView,
        AppCompatButton actionButton1,
        AppCompatButton actionButton2,
        CardView resultCard,
        LinearLayout resultCardContainer,
        AppCompatImageView iconImage1,
        AppCompatImageView iconImage2,
        RelativeLayout layout,
        RelativeLayout layout2,
        AppCompatTextView textView,
        AppCompatTextView textView2
    ) {
        this.rootView = rootView;
        this.primaryButton = actionButton1;
        this.secondaryButton = actionButton2;
        this.leftIcon = iconImage1;
        this.rightIcon = iconImage2;
        this.titleText = textView;
        this.bodyText = textView2;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
