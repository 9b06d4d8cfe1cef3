/*
 * Marks the analysis as loading for analysisId, then collects the repository flow and passes each
 * emitted resource to the view model's analysis LiveData.
 */
package app.analytics5

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.analytics.AnalyticsViewModel

class AnalysisDataLoader (
    private val analyticsViewModel: AnalyticsViewModel,
    private val analysisId: String
) {
    suspend fun run() {
        analyticsViewModel.analysisLiveData.value = Resource.LoadingInstance(analysisId)
        val resultFlow = analyticsViewModel.dataRepository.fetchAnalysisData(analysisId)
        resultFlow.collect(AnalysisResultCollector(analyticsViewModel))
    }
}
