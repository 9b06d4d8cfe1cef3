/*
 * Narrows a flow of any values to SessionOut events: each collect runs the source through a
 * SessionOutCollector that filters by type.
 */
package `in`.quaralix.prep.ui.component.home

import `in`.quaralix.prep.data.eventbus.SessionOut
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SessionOutFlow(
    private val flow: Flow<Any?>
) : Flow<SessionOut> {

    override suspend fun collect(collector: FlowCollector<SessionOut>) {
        flow.collect(SessionOutCollector(collector))
    }
}
