package `in`.quaralix.prep.ui.component.home

import bus.EventBus
import `in`.quaralix.prep.data.eventbus.ReloadHomeData

/**
 * Emits a new ReloadHomeData event on the shared EventBus.events flow.
 */
suspend fun postReloadHomeData() {
    val reloadHomeData = ReloadHomeData()

    EventBus.events.emit(reloadHomeData)
}
