/*
 * Wraps a flow of arbitrary events so that collectors receive only CloseChatLayer values, filtered
 * through CloseChatLayerCollector.
 */
package `in`.quaralix.prep.ui.component.playerview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CloseChatFilterFlow(private val flow: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(CloseChatLayerCollector(collector))
    }
}
