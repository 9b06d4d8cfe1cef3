/*
 * Passes only HomeRefresh values through to the wrapped collector and silently drops every other
 * upstream value.
 */
package `in`.quaralix.prep.ui.component.home

import `in`.quaralix.prep.data.eventbus.HomeRefresh
import kotlinx.coroutines.flow.FlowCollector

class HomeRefreshCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            if (value is HomeRefresh) {
                collector.emit(value)
            }
        }
    }
