/*
 * Wraps an untyped flow so that each collection delivers only UpdateHomeTests values, filtered by
 * TestUpdateCollector.
 */
package `in`.quaralix.prep.ui.component.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TestUpdateFlow(private val flow: Flow<Any>) : Flow<Any> {
        override suspend fun collect(collector: FlowCollector<Any>) {
            flow.collect(TestUpdateCollector(collector))
        }
    }
