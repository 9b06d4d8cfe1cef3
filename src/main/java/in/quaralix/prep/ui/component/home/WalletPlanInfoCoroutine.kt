/*
 * Emits a TimeInfo holding "00:00:00" on the shared AppContainer event bus.
 */
package `in`.quaralix.prep.ui.component.home

import app.jalrinia.AppContainer
import `in`.quaralix.prep.data.eventbus.TimeInfo

private suspend fun walletPlanInfoCoroutine() {
    AppContainer.eventBus.emit(TimeInfo("00:00:00"))
}
