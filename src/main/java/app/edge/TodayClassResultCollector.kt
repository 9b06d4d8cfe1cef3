package app.edge

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel
import kotlinx.coroutines.flow.FlowCollector

class TodayClassResultCollector<T> (
    private val edgeViewModel: EdgeViewModel
) : FlowCollector<Resource<T>> {
    override suspend fun emit(value: Resource<T>) {
        // Each emission replaces the LiveData value, which must be set on the main thread.
        edgeViewModel.liveClassTodayData.value = value
    }
}
