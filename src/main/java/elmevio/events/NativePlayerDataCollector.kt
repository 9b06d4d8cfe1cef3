/*
 * Loads native player data for one content id into the view model. collect first publishes
 * Resource.Loading, then suspends while the repository flow runs. ResourceCollector passes each
 * emitted Resource to playerResponse unchanged, so observers see loading before any result.
 */
package elmevio.events

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.playerview.NativePlayerResponse
import `in`.quaralix.prep.ui.component.playerview.elmevio.IVSViewModel
import kotlinx.coroutines.flow.FlowCollector

class NativePlayerDataCollector(
    private val viewModel: IVSViewModel,
    private val contentId: String
) {
    suspend fun collect() {
        viewModel.playerResponse.value = Resource.Loading()

        viewModel.dataRepository.getNativePlayerData(contentId)
            .collect(ResourceCollector(viewModel))
    }

    private class ResourceCollector(
        private val viewModel: IVSViewModel
    ) : FlowCollector<Resource<NativePlayerResponse>> {
        override suspend fun emit(value: Resource<NativePlayerResponse>) {
            viewModel.playerResponse.setValue(value)
        }
    }
}
