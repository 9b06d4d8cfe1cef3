/*
 * When an animation starts, calls adjustGuideline(true), makes the controls layout visible and
 * calls hideAllOverlays; end, cancel and repeat do nothing.
 */
package app.player.inject

import android.animation.Animator
import android.view.View
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity

class PlayerStartAnimatorListener(private val activity: NativeVideoPlayerActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        activity.adjustGuideline(true)
        // The controls are shown at the start rather than at the end, so they are visible while
        // the animation runs.
        NativeVideoPlayerActivity.getBinding(activity).controlsLayout.visibility = View.VISIBLE
        activity.hideAllOverlays()
    }
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
