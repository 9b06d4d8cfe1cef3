package testsection.requests

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel
import kotlinx.coroutines.flow.FlowCollector

class SolutionDataCollector(
    private val viewModel: TestModuleViewModel
) : FlowCollector<Resource> {

    override suspend fun emit(value: Resource) {
        // Forwards every emitted Resource to solutionResult in order; none are filtered or
        // dropped.
        viewModel.solutionResult.j(value)
    }

}
