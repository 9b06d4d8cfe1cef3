/*
 * On each animation frame, sets the bottom margin to the animator's Int value, resets the other
 * three margins to 0, and calls requestLayout so the change takes effect.
 */
package app.player.inject

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

class MarginAnimationListener(
    private val layoutParams: ViewGroup.MarginLayoutParams,
    private val view: View): ValueAnimator.AnimatorUpdateListener{
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val value = valueAnimator.animatedValue as Int
        layoutParams.setMargins(0,0, 0, value)
        view.requestLayout()
    }

}
