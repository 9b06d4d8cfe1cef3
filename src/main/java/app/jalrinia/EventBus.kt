package app.jalrinia

/** The app's event holder under another name: every member is [AppContainer.eventFlow]. */
object EventBus {
    val noteTimeEvents get() = AppContainer.eventFlow
}
