/*
 * Writes each Resource that the mentoring flow emits into the view model's aiMentoringResult, so
 * the latest emission replaces the one before it.
 */
package app.summary

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.aimentoring.AiMentoringBaseResponse
import `in`.quaralix.prep.ui.component.summary.SummaryViewModel
import kotlinx.coroutines.flow.FlowCollector

class EldeToCollector(val viewModel: SummaryViewModel) : FlowCollector<Resource<AiMentoringBaseResponse>> {
    override suspend fun emit(value: Resource<AiMentoringBaseResponse>) {
        viewModel.aiMentoringResult.value = value
    }
}
