package events

import app.jalrinia.AppContainer

/** The app's event holder under another name: every member is [AppContainer.eventFlow]. */
object AppEventBus {
    val events get() = AppContainer.eventFlow
}
