/*
 * Animator listener that, when its animation starts, adjusts the activity's guideline, shows the
 * controls bar, and resets the static DEFAULT_INDEX to -1 100 ms later. Its other callbacks are
 * empty.
 */
package app.player.inject

import android.animation.Animator
import android.os.Handler
import android.os.Looper
import android.view.View
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity

class DelayedShowAnimatorListener(
    private val activity: NativeVideoPlayerActivity
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        activity.adjustGuideline(true)
        activity.binding.controlsBar.visibility = View.VISIBLE

        // The handler uses the main looper, so the delayed reset runs on the UI thread.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            // DEFAULT_INDEX belongs to the activity class, not to this instance, so every reader
            // of it sees this reset.
            NativeVideoPlayerActivity.DEFAULT_INDEX = -1
        }, 100)
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }
}
