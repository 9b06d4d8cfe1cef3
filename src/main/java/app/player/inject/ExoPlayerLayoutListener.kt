/*
 * Records the player view's width into playerViewWidth at the first global layout, after the view
 * has a measured size.
 */
package app.player.inject

import android.view.ViewTreeObserver
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity

class ExoPlayerLayoutListener(private val activity: NativeVideoPlayerActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // The listener removes itself first, so this runs once and later layouts never update
        // playerViewWidth.
        activity.mExoPlayerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        activity.mExoPlayerView.height
        activity.playerViewWidth = activity.mExoPlayerView.width
        activity.mExoPlayerView.height
    }
}
