/*
 * Passes only SwitchTabs values through to the wrapped collector and silently drops every other
 * upstream value.
 */
package `in`.quaralix.prep.ui.component.home

import `in`.quaralix.prep.data.eventbus.SwitchTabs
import kotlinx.coroutines.flow.FlowCollector

class SwitchTabsCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            if (value is SwitchTabs) {
                collector.emit(value)
            }
        }
    }
