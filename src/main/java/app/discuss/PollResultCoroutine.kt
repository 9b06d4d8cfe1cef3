/*
 * Fetches results for one poll: pollId goes to the repository together with key and params, and
 * viewModel.pollResult moves from Loading through each Resource the flow emits.
 */
package app.discuss

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.discuss.DiscussViewModel
import `in`.quaralix.prep.data.dto.discuss.BasePollResultResponse
import kotlinx.coroutines.flow.FlowCollector

internal class PollResultCoroutine(
    private val viewModel: DiscussViewModel,
    private val key: String,
    private val params: Map<String, String>,
    private val pollId: String
) {
    suspend fun run() {
        viewModel.pollResult.value = Resource.Loading()
        viewModel.dataRepository.discussgetPollResult(key, params, pollId).collect(PollResultCollector(viewModel))
    }

    /**
     * Does not receive pollId, so a value written here carries no record of which poll it belongs
     * to.
     */
    private class PollResultCollector(
        private val viewModel: DiscussViewModel
    ) : FlowCollector<Resource<BasePollResultResponse>> {
        override suspend fun emit(value: Resource<BasePollResultResponse>) {
            viewModel.pollResult.value = value
        }
    }
}
