package `in`.quaralix.prep.ui.component.playerview

import app.jalrinia.AppContainer
import `in`.quaralix.prep.data.eventbus.OrientationChecker
import kotlinx.coroutines.flow.MutableSharedFlow

class OrientationObserver {
    suspend fun observe() {
        val checker = OrientationChecker()
        // Throws ClassCastException when AppContainer.events is not a MutableSharedFlow, before the checker is
        // passed on.
        val bus = (AppContainer.events as MutableSharedFlow<Any?>)
        bus.emit(checker)
    }
}
