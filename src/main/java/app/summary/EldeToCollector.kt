package app.summary

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.summary.SummaryViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each emitted Resource unchanged to aiMentoringResult, in emission order.
 */
class EldeToCollector(val viewModel: SummaryViewModel) : FlowCollector<Resource> {
    override suspend fun emit(value: Resource) {
        viewModel.aiMentoringResult.j(value)
    }
}
