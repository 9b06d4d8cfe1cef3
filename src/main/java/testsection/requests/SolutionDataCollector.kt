/*
 * Pushes each Resource from the solution flow into solutionResult on TestModuleViewModel,
 * preserving emission order; SolutionDataRequest sets Loading beforehand and collects through it.
 */
package testsection.requests

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel
import kotlinx.coroutines.flow.FlowCollector

class SolutionDataCollector(
    private val viewModel: TestModuleViewModel
) : FlowCollector<Resource<`in`.quaralix.prep.data.dto.test.TestSolutionSingleModelResponse>> {

    override suspend fun emit(value: Resource<`in`.quaralix.prep.data.dto.test.TestSolutionSingleModelResponse>) {
        viewModel.solutionResult.value = value
    }

}
