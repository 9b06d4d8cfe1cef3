/*
 * Calls NativeVideoPlayerActivity.bounceInTexts with the activity as soon as an attached animator
 * starts; the end, cancel and repeat callbacks do nothing.
 */
package app.player.inject

import android.animation.Animator
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity

class ActivityStartListener(private val activity: NativeVideoPlayerActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) { NativeVideoPlayerActivity.bounceInTexts(activity) }
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
