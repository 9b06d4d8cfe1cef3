/*
 * Exposes an untyped upstream flow filtered to RefreshFragment values by wrapping each collector
 * in RefreshFragmentCollector.
 */
package app.mock.fragment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RefreshFragmentFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(RefreshFragmentCollector(collector))
    }
}
