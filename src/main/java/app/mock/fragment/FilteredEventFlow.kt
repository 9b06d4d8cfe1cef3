/*
 * Wraps an untyped flow so that its collectors see only CommonRefreshEvent values, by way of
 * EventFilterCollector.
 */
package app.mock.fragment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredEventFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(EventFilterCollector(collector))
    }
}
