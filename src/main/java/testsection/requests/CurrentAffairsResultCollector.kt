/*
 * Collects a repository flow of current-affairs submission results. Each emitted Resource is
 * written straight into the view model's gkTestResult, so observers see every state in order.
 */
package testsection.requests

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.test.GkTestSingleModelResponse
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel
import kotlinx.coroutines.flow.FlowCollector

class CurrentAffairsResultCollector(
    private val viewModel: TestModuleViewModel
) : FlowCollector<Resource<GkTestSingleModelResponse>> {

    override suspend fun emit(value: Resource<GkTestSingleModelResponse>) {
        viewModel.gkTestResult.value = value
    }
}
