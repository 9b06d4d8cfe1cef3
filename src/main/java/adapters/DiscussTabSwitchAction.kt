/*
 * Emits SwitchTabs("Discuss") on AppContainer's event bus, so it must run inside a coroutine.
 */
package adapters

import app.jalrinia.AppContainer
import `in`.quaralix.prep.data.eventbus.SwitchTabs

suspend fun discussTabSwitchAction() {
    val myEventBus = AppContainer.eventBus
    myEventBus.emit(SwitchTabs("Discuss"))
}
