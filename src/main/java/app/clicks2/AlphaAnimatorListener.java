/*
 * Copies each animated float from a ValueAnimator onto the alpha of the owner's fade view and both
 * of its fade groups, so all three fade in step. Any of the three that is null is skipped. The
 * animator must produce Float values or the cast throws.
 */
package app.clicks2;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

public final class AlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ControlsFadeController owner;

    @Override
    public final void onAnimationUpdate(
            ValueAnimator valueAnimator) {
        ControlsFadeController owner = this.owner;
        // A null owner throws NullPointerException here, before any alpha changes.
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

    public AlphaAnimatorListener(ControlsFadeController owner) {
        this.owner = owner;
    }
}
