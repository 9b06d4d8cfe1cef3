/*
 * One animator update listener serves two kinds of target, chosen by caseIndex at construction.
 * Index 0 hands the animated Float to a ControlsFadeController. Any other index sets the volume of
 * a PlaybackTracker's player from it.
 */
package app.clicks2;

import android.animation.ValueAnimator;

import java.util.Objects;

import playback.PlaybackTracker;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int caseIndex;
    public final Object target;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.caseIndex) {
            case 0 :
                ControlsFadeController owner = (ControlsFadeController) this.target;
                Objects.requireNonNull(owner);
                owner.applyAnimatedValue((Float) valueAnimator.getAnimatedValue());
                return;
            // Every index other than 0 lands here, so target must then be a PlaybackTracker or the
            // cast throws ClassCastException.
            default :
                ((PlaybackTracker) this.target).player.setVolume(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
        }
    }

    public AnimatorUpdateDispatcher(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }
}
