/*
 * Routes the pause-test flow's Resources into TestModuleViewModel's pauseResult; PauseTestRequest
 * drives it after first marking that holder as Loading.
 */
package testsection.requests

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.test.TestPauseSingleResponse
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel
import kotlinx.coroutines.flow.FlowCollector

class PauseTestCollector(
    private val viewModel: TestModuleViewModel
) : FlowCollector<Resource<TestPauseSingleResponse>> {

    override suspend fun emit(value: Resource<TestPauseSingleResponse>) {
        // Overwrites the previous value on every emission.
        viewModel.pauseResult.value = value
    }

}
