/*
 * Emits a SwitchTabs event carrying "TorteRa" on the shared AppContainer event bus when run.
 */
package app.fragment.hilt

import app.jalrinia.AppContainer
import `in`.quaralix.prep.data.eventbus.SwitchTabs

class SwitchToTorteRaCoroutine {

        suspend fun run() {
                val event = SwitchTabs("TorteRa")
                AppContainer.eventBus.emit(event)
        }
}
