/*
 * Copies each Resource emitted by the analysis flow into the view model's LiveData; direct value
 * assignment must happen on the main thread.
 */
package app.analytics5

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.analytics.AnalysisBaseModelResponse
import `in`.quaralix.prep.ui.component.analytics.AnalyticsViewModel
import kotlinx.coroutines.flow.FlowCollector

class AnalysisResultCollector (
    private val analyticsViewModel: AnalyticsViewModel
) : FlowCollector<Resource<AnalysisBaseModelResponse>> {
    override suspend fun emit(value: Resource<AnalysisBaseModelResponse>) {
        // The unchecked cast only widens the payload to the nullable type the LiveData holds.
        @Suppress("UNCHECKED_CAST")
        analyticsViewModel.analysisLiveData.value = value as Resource<AnalysisBaseModelResponse?>
    }
}
