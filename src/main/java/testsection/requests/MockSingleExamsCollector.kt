/*
 * Copies each Resource from the single-test flow into testResource on TestModuleViewModel, in the
 * order the flow emits them, without filtering.
 */
package testsection.requests

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.test.TestSingleModelResponse
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel
import kotlinx.coroutines.flow.FlowCollector

class MockSingleExamsCollector(
    private val viewModel: TestModuleViewModel
) : FlowCollector<Resource<TestSingleModelResponse>> {

    override suspend fun emit(value: Resource<TestSingleModelResponse>) {
        viewModel.testResource.value = value
    }

}
