package `in`.quaralix.prep.ui.component.zone

import `in`.quaralix.prep.data.eventbus.ZoneBusModel
import kotlinx.coroutines.flow.FlowCollector

/** Forwards only ZoneBusModel values to [downstream] and drops all others. */
class ZoneBusCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Null and any non-ZoneBusModel value are dropped, so nothing is emitted for them.
        when (value) {
            is ZoneBusModel -> downstream.emit(value)
        }
    }
}
