package app.keyboard

import app.player.inject.ControlsLayoutListener
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import keyboard.HeightCallback

/** The class player's keyboard height popup: a height above 0 is the keyboard opening, 0 its closing. */
class KeyboardHeightListener(activity: NativeVideoPlayerActivity) : HeightCallback {
    private val controls = ControlsLayoutListener(activity)

    override fun onHeightChanged(height: Int) {
        if (height > 0) controls.onKeyboardOpened(height) else controls.onKeyboardClosed()
    }
}
