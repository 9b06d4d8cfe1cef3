/*
 * Forwards every Resource emitted by the suggestion flow into the view model's stringResource,
 * replacing the previous value each time.
 */
package testsection.requests

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel
import kotlinx.coroutines.flow.FlowCollector

class SuggestionResultCollector(
    private val viewModel: TestModuleViewModel
) : FlowCollector<Resource<`in`.quaralix.prep.data.dto.discuss.StringResponse>> {

    override suspend fun emit(value: Resource<`in`.quaralix.prep.data.dto.discuss.StringResponse>) {
        viewModel.stringResource.value = value
    }
}
