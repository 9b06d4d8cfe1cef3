/*
 * Copies each Resource from the today-class flow straight into liveClassTodayData; direct value
 * assignment must happen on the main thread.
 */
package app.edge

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.edge.LiveClassTodayModelResponse
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel
import kotlinx.coroutines.flow.FlowCollector

class TodayClassResultCollector (
    private val edgeViewModel: EdgeViewModel
) : FlowCollector<Resource<LiveClassTodayModelResponse>> {
    override suspend fun emit(value: Resource<LiveClassTodayModelResponse>) {
        edgeViewModel.liveClassTodayData.value = value
    }
}
