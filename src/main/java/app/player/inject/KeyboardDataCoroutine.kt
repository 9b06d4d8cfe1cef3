/*
 * Wraps the integer status in a KeyboardStatus and publishes it through the view model's
 * keyboardStatus holder when run is called.
 */
package app.player.inject

import `in`.quaralix.prep.data.dto.playerview.KeyboardStatus
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel

class KeyboardDataCoroutine(
    private val model: PlayerViewModel,
    private val status: Int
) {

    fun run() {
        model.keyboardStatus.setValue(
            KeyboardStatus(status)
        )
    }

}
