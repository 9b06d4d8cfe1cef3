/*
 * Forwards only RefreshTestInfo values to the wrapped collector, and drops any other emitted
 * value.
 */
package app.mock.fragment

import `in`.quaralix.prep.data.eventbus.RefreshTestInfo
import kotlinx.coroutines.flow.FlowCollector

class RefreshTestInfoCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value is RefreshTestInfo) {
            collector.emit(value)
        }
    }
}
