/*
 * Emits a new UpdateHomeTests event on the shared AppContainer event bus when run.
 */
package app.fragment.hilt

import app.jalrinia.AppContainer
import `in`.quaralix.prep.data.eventbus.UpdateHomeTests

class CacheUpdateCoroutine {

        suspend fun run() {
                val event = UpdateHomeTests()
                AppContainer.eventBus.emit(event)
        }
}
