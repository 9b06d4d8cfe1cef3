/*
 * Animator listener that makes the player activity's overlay layout visible when an attached
 * animation starts; the repeat, end and cancel callbacks do nothing.
 */
package app.player.inject

import android.animation.Animator
import android.view.View
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity

class ActivityVisibilityListener(
    private val activity: NativeVideoPlayerActivity
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // Done at start rather than at end, so the overlay is already visible while the animation
        // plays.
        activity.binding.overlayLayout.visibility = View.VISIBLE
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }
}
