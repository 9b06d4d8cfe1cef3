/*
 * Publishes a new RefreshMock event on the shared application event bus.
 */
package app.mock.fragment

import app.jalrinia.AppContainer
import `in`.quaralix.prep.data.eventbus.RefreshMock

suspend fun MockFragment.sendRefreshMock() {
    AppContainer.eventBus.emit(RefreshMock())
}
