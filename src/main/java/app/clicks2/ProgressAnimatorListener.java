/*
 * Copies each animation frame's value into the DefaultTimeBar's g0 field, then invalidates the
 * area given by y so the bar redraws.
 */
package app.clicks2;

import android.animation.ValueAnimator;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
   public final DefaultTimeBar timeBar;

   public ProgressAnimatorListener(DefaultTimeBar timeBar) {
      this.timeBar = timeBar;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      DefaultTimeBar timeBar = this.timeBar;
      // The cast assumes the animator produces Float values.
      timeBar.g0 = (Float) animator.getAnimatedValue();
      timeBar.invalidate(timeBar.y);
   }
}
