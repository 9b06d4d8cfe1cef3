package keyboard

import app.dialogs.KeyboardHeightPopup

/** Told the soft keyboard's height (0 when hidden) by [KeyboardHeightPopup]. */
interface HeightCallback : KeyboardHeightPopup.OnKeyboardHeightListener {
    fun onHeightChanged(height: Int)
}
