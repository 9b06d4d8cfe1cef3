/*
 * Records the player container's measured height as originalHeight at its first layout, then
 * installs keyboard handling chosen by mode. Mode 1 sets shouldRestoreUi, builds a
 * KeyboardHeightPopup with that height, posts a PopupShowRunnable if the popup is not showing, and
 * attaches a KeyboardHeightListener. Mode 2 registers a ControlsLayoutListener with a
 * KeyboardVisibilityDetector on mainContainer. Any other mode only records the height.
 */
package app.player.inject

import android.view.ViewTreeObserver
import app.dialogs.KeyboardHeightPopup
import app.dialogs.KeyboardVisibilityDetector
import app.dialogs.PopupShowRunnable
import app.keyboard.KeyboardHeightListener
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity

class PlayerLayoutListener(private val activity: NativeVideoPlayerActivity, private val mode: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        try {
            // Unregistering first makes this run once per registration.
            NativeVideoPlayerActivity.getBinding(activity).playerContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // This is read after layout so that measuredHeight is set; ControlsLayoutListener
            // later resizes the container relative to it.
            activity.originalHeight = NativeVideoPlayerActivity.getBinding(activity).playerContainer.measuredHeight
            if (mode == 1) {
                activity.shouldRestoreUi = true
                val popup = KeyboardHeightPopup(activity, activity.originalHeight)
                if (!popup.isShowing) {
                    val decorView = popup.activity.window.decorView
                    decorView.post(PopupShowRunnable(popup, decorView))
                }
                // The runnable posted above runs only after this UI-thread callback returns, so
                // the listener is already set when the popup is shown.
                popup.listener = KeyboardHeightListener(activity)
            } else if (mode == 2) {
                val listener = ControlsLayoutListener(
                    activity
                )
                KeyboardVisibilityDetector(
                    activity.applicationContext,
                    activity.mainContainer
                ).listeners.add(listener)
            }
        } catch (ignored: Exception) {
        }
    }
}
