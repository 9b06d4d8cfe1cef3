/*
 * Emits a new ReloadHomeData event on the app-wide event flow, suspending until the shared flow
 * accepts it.
 */
package app.home

import app.jalrinia.AppContainer
import `in`.quaralix.prep.data.eventbus.ReloadHomeData
import kotlinx.coroutines.flow.MutableSharedFlow

internal suspend fun reloadHomeDataCoroutine() {
    (AppContainer.eventFlow as MutableSharedFlow<Any>).emit(ReloadHomeData())
}
