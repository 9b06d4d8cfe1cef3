package events

import app.jalrinia.AppContainer

/** The app's event holder under another name: every member is [AppContainer.eventFlow]. */
object AppEvents {
    val closeSummaryFlow get() = AppContainer.eventFlow
}
