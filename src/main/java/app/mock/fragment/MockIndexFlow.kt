/*
 * A flow that re-emits only the MockIndex items of the source flow, by collecting the source
 * through a MockIndexFilter.
 */
package app.mock.fragment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MockIndexFlow(
    private val flow: Flow<Any>,
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        flow.collect(MockIndexFilter(collector))
    }

}
