package app.events

import app.jalrinia.AppContainer

/** The app's event holder under another name: every member is [AppContainer.eventFlow]. */
object EventBus {
    val events get() = AppContainer.eventFlow
    val bannerInfoFlow get() = AppContainer.eventFlow
}
