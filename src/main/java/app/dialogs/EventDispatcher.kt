package app.dialogs

import org.greenrobot.eventbus.EventBus

/** The greenrobot event bus that the notification screens register with and post to. */
object EventDispatcher {
    @JvmStatic
    fun getInstance(): EventBus = EventBus.getDefault()
}
