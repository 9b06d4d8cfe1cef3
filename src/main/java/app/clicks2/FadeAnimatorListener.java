/*
 * Each animated float from a ValueAnimator becomes the alpha of the owner's fade view and both of
 * its fade groups, keeping the three visually in step. Null members are skipped. Non-Float
 * animator values make the cast throw.
 */
package app.clicks2;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

public final class FadeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ControlsFadeController owner;

    @Override
    public final void onAnimationUpdate(
            ValueAnimator valueAnimator) {
        ControlsFadeController owner = this.owner;
        // A listener built with a null owner fails here with NullPointerException, before any view
        // changes.
        Objects.requireNonNull(owner);
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        View view = owner.fadeView;
        if (view != null) {
            view.setAlpha(floatValue);
        }
        ViewGroup viewGroup = owner.firstFadeGroup;
        if (viewGroup != null) {
            viewGroup.setAlpha(floatValue);
        }
        ViewGroup viewGroup2 = owner.secondFadeGroup;
        if (viewGroup2 != null) {
            viewGroup2.setAlpha(floatValue);
        }
    }

    public FadeAnimatorListener(ControlsFadeController owner) {
        this.owner = owner;
    }
}
