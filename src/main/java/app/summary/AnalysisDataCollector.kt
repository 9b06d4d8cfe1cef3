/*
 * Writes each Resource that the analysis flow emits into the view model's analysisResult, so the
 * latest emission replaces the one before it.
 */
package app.summary

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.analytics.AnalysisBaseModelResponse
import `in`.quaralix.prep.ui.component.summary.SummaryViewModel
import kotlinx.coroutines.flow.FlowCollector

class AnalysisDataCollector(val viewModel: SummaryViewModel) : FlowCollector<Resource<AnalysisBaseModelResponse>> {
    override suspend fun emit(value: Resource<AnalysisBaseModelResponse>) {
        viewModel.analysisResult.value = value
    }
}
