/*
 * Passes on to the wrapped collector only values that are CloseChatLayer instances, and silently
 * drops every other emitted value.
 */
package `in`.quaralix.prep.ui.component.playerview

import `in`.quaralix.prep.data.dto.playerview.CloseChatLayer
import kotlinx.coroutines.flow.FlowCollector

class CloseChatLayerCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is CloseChatLayer) collector.emit(value)
    }
}
