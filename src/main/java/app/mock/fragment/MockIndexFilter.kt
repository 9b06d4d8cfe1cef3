/*
 * Wraps a collector so that MockIndex values are forwarded to it and every other value is dropped.
 */
package app.mock.fragment

import `in`.quaralix.prep.data.dto.mocklanding.MockIndex
import kotlinx.coroutines.flow.FlowCollector

// Passes on only MockIndex values
internal class MockIndexFilter(
    private val collector: FlowCollector<Any>,
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        if (value is MockIndex) {
            collector.emit(value)
            return
        }
    }

}
