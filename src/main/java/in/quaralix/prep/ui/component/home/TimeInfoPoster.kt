package `in`.quaralix.prep.ui.component.home

import bus.EventBus
import `in`.quaralix.prep.data.eventbus.TimeInfo

/**
 * Wraps the given time string in a TimeInfo and emits it on EventBus.events.
 */
suspend fun postTimeInfo(time: String) {
    val timeInfo = TimeInfo(time)

    EventBus.events.emit(timeInfo)
}
