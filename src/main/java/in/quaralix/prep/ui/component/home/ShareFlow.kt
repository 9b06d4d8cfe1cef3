/*
 * Exposes only the InvokeShare items of a source flow by wrapping each collector in a
 * ShareCollector that filters by type.
 */
package `in`.quaralix.prep.ui.component.home

import `in`.quaralix.prep.data.eventbus.InvokeShare
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShareFlow(
    private val flow: Flow<Any?>
) : Flow<InvokeShare> {

    override suspend fun collect(collector: FlowCollector<InvokeShare>) {
        flow.collect(ShareCollector(collector))
    }
}
