package app.analytics5

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.analytics.AnalyticsViewModel
import kotlinx.coroutines.flow.FlowCollector

class AnalysisResultCollector<T> (
    private val analyticsViewModel: AnalyticsViewModel
) : FlowCollector<Resource<T>> {
    override suspend fun emit(value: Resource<T>) {
        // Each emission overwrites the LiveData value, which must be set on the main thread.
        analyticsViewModel.analysisLiveData.value = value
    }
}
