/*
 * Passes on to the wrapped collector only values that are CommonRefreshEvent instances and drops
 * all others.
 */
package app.mock.fragment

import events.CommonRefreshEvent
import kotlinx.coroutines.flow.FlowCollector

class EventFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value is CommonRefreshEvent) {
            collector.emit(value)
        }
    }
}
