package `in`.quaralix.prep.ui.component.playerview

import app.jalrinia.AppContainer
import `in`.quaralix.prep.data.eventbus.OrientationChecker
import oq.l_2

class OrientationObserver {
    suspend fun observe() {
        val checker = OrientationChecker()
        // Throws ClassCastException when AppContainer.events is not an l_2, before the checker is
        // passed on.
        val bus = (AppContainer.events as l_2<Any?>)
        bus.d(checker)
    }
}
