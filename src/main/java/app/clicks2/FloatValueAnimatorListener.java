/*
 * Forwards every animated Float from a ValueAnimator to the owner's applyAnimatedValue. This is
 * the same work as case 0 of AnimatorUpdateDispatcher, without the target switch.
 */
package app.clicks2;

import android.animation.ValueAnimator;

import java.util.Objects;

public final class FloatValueAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ControlsFadeController owner;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ControlsFadeController owner = this.owner;
        Objects.requireNonNull(owner);
        owner.applyAnimatedValue((Float) valueAnimator.getAnimatedValue());
    }

    public FloatValueAnimatorListener(
            ControlsFadeController owner) {
        this.owner = owner;
    }
}
