package app.summary

import `in`.quaralix.prep.ui.component.summary.SummaryViewModel
import `in`.quaralix.prep.data.Resource

/**
 * Sets analysisResult to Loading, then forwards every Resource until the flow completes.
 */
suspend fun SummaryViewModel.analysisDataFetchCoroutine(summaryIdParam: String) {
    analysisResult.value = Resource.Loading()
    dataRepository.fetchAnalysisData(summaryIdParam).collect(AnalysisDataCollector(this))
}
