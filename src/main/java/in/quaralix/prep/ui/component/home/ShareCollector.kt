/*
 * Passes only InvokeShare values on to the downstream collector and drops values of any other
 * type.
 */
package `in`.quaralix.prep.ui.component.home

import `in`.quaralix.prep.data.eventbus.InvokeShare
import kotlinx.coroutines.flow.FlowCollector

class ShareCollector(
    private val downstream: FlowCollector<InvokeShare>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is InvokeShare) {
            downstream.emit(value)
        }
    }
}
