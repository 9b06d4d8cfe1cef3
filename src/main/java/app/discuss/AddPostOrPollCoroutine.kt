/*
 * Sends a post-or-poll request through the repository and mirrors its progress in
 * viewModel.postResult: Loading is written first, then each Resource from the flow replaces it.
 */
package app.discuss

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.discuss.DiscussViewModel
import `in`.quaralix.prep.data.dto.discuss.BasePostDiscussResponse
import kotlinx.coroutines.flow.FlowCollector

internal class AddPostOrPollCoroutine(
    private val viewModel: DiscussViewModel,
    private val key: String,
    private val params: Map<String, String>
) {
    suspend fun run() {
        viewModel.postResult.value = Resource.Loading()
        // key and params go to the repository unchanged; if the flow completes without emitting,
        // postResult stays at Loading.
        viewModel.dataRepository.discussaddPostorPoll(key, params).collect(AddPostOrPollCollector(viewModel))
    }

    private class AddPostOrPollCollector(
        private val viewModel: DiscussViewModel
    ) : FlowCollector<Resource<BasePostDiscussResponse>> {
        override suspend fun emit(value: Resource<BasePostDiscussResponse>) {
            viewModel.postResult.value = value
        }
    }
}
