package `in`.quaralix.prep.ui.component.zone

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Flow that passes on only the ZoneBusModel events of [source]. */
class ZoneBusFlowMapper(private val source: Flow<Any?>) : Flow<Any?> {

    /**
     * Every collection subscribes to source again, wrapping the collector in the filter.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(ZoneBusCollector(collector))
    }
}
