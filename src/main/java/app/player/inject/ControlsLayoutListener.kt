/*
 * Resizes the player container and moves the settings and error layouts as the soft keyboard opens
 * and closes. Opening shrinks the container from the stored originalHeight, pushes the settings
 * layout down, shows and offsets the error layout, shows the side controls and sets
 * suppressUserLeave. Closing undoes these steps. Any exception is swallowed, so a failure partway
 * leaves the remaining steps unapplied.
 */
package app.player.inject

import android.view.View
import app.dialogs.KeyboardVisibilityDetector
import app.display.DensityUtils
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity

class ControlsLayoutListener(private val activity: NativeVideoPlayerActivity) : KeyboardVisibilityDetector.KeyboardListener {
    override fun onKeyboardOpened(keyboardHeight: Int) {
        try {
            // Example: originalHeight 1200, keyboardHeight 800 and dpToPx giving 14 for 7 yields
            // 1200 - (800 - 14) = 414.
            val availableSpace = activity.originalHeight - (keyboardHeight - DensityUtils.dpToPx(
                activity.applicationContext, 7.0f)
            )
            val container: View = NativeVideoPlayerActivity.getBinding(activity).playerContainer
            // This inner try keeps a layout-params failure from skipping the translations and
            // visibility changes below.
            try {
                val params = container.layoutParams
                params.height = availableSpace
                container.layoutParams = params
            } catch (e: Exception) { // Handle exception silently
            }
            NativeVideoPlayerActivity.getBinding(activity).settingsLayout.translationY = keyboardHeight + DensityUtils.dpToPx(
                activity.applicationContext, 4.0f).toFloat()
            NativeVideoPlayerActivity.getBinding(activity).errorLayout.visibility = View.VISIBLE
            NativeVideoPlayerActivity.getBinding(activity).errorLayout.translationY = (keyboardHeight - DensityUtils.dpToPx(
                activity.applicationContext, 7.0f)).toFloat()
            activity.setSideControlsVisible(true)
            activity.suppressUserLeave = true
        } catch (ignored: Exception) { }
    }

    override fun onKeyboardClosed() {
        try {
            NativeVideoPlayerActivity.getBinding(activity).errorLayout.visibility = View.GONE
            val originalHeight = activity.originalHeight
            val container: View = activity.binding.playerContainer
            try {
                val params = container.layoutParams
                params.height = originalHeight
                container.layoutParams = params
            } catch (e: Exception) { // Handle exception silently
            }
            // Only the settings translation is reset; the error layout keeps its offset but is
            // already hidden above.
            NativeVideoPlayerActivity.getBinding(activity).settingsLayout.translationY = 0f
            activity.setSideControlsVisible(false)
            activity.suppressUserLeave = false
        } catch (ignored: Exception) { }
    }
}
