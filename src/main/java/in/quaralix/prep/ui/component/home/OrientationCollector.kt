/*
 * Passes only OrientationChecker values through to the wrapped collector and silently drops every
 * other upstream value.
 */
package `in`.quaralix.prep.ui.component.home

import `in`.quaralix.prep.data.eventbus.OrientationChecker
import kotlinx.coroutines.flow.FlowCollector

class OrientationCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            if (value is OrientationChecker) {
                collector.emit(value)
            }
        }
    }
