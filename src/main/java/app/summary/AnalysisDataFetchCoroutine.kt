package app.summary

import `in`.quaralix.prep.ui.component.summary.SummaryViewModel

/**
 * Calls a_2.c on analysisResult, then forwards every Resource until the flow completes.
 */
suspend fun SummaryViewModel.analysisDataFetchCoroutine(summaryIdParam: String) {
    androidx.viewpager2.adapter.a_2.c(null, 1, null, analysisResult)
    dataRepository.fetchAnalysisData(summaryIdParam).collect(AnalysisDataCollector(this))
}
