/*
 * Forwards only SessionOut values to the wrapped downstream collector and drops every other value
 * from the source.
 */
package `in`.quaralix.prep.ui.component.home

import `in`.quaralix.prep.data.eventbus.SessionOut
import kotlinx.coroutines.flow.FlowCollector

class SessionOutCollector(
    private val downstream: FlowCollector<SessionOut>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is SessionOut) {
            downstream.emit(value)
        }
    }

}
