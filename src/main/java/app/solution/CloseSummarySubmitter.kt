/*
 * Creates an empty CloseSummary and emits it on the app-wide event bus, suspending until emit
 * returns.
 */
package app.solution

import app.jalrinia.AppContainer
import `in`.quaralix.prep.data.dto.analytics.CloseSummary
import kotlinx.coroutines.flow.MutableSharedFlow

class CloseSummarySubmitter {
    suspend fun submit() {
        val summary = CloseSummary()
        (AppContainer.eventBus as MutableSharedFlow<Any>).emit(summary)
    }
}
