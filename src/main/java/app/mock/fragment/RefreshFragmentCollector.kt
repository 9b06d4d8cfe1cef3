/*
 * Forwards to the wrapped collector only values that are RefreshFragment instances, and silently
 * drops all other emitted values.
 */
package app.mock.fragment

import `in`.quaralix.prep.data.eventbus.RefreshFragment
import kotlinx.coroutines.flow.FlowCollector

class RefreshFragmentCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value is RefreshFragment) {
            collector.emit(value)
        }
    }
}
