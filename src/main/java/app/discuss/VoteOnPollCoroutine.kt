/*
 * Casts a vote on a poll option: optionIndex is forwarded to the repository with key and params,
 * and viewModel.voteResult shows Loading and then each Resource the flow emits.
 */
package app.discuss

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.discuss.DiscussViewModel
import `in`.quaralix.prep.data.dto.discuss.BaseStringArrayDiscussResponse
import kotlinx.coroutines.flow.FlowCollector

internal class VoteOnPollCoroutine(
    private val viewModel: DiscussViewModel,
    private val key: String,
    private val params: Map<String, String>,
    private val optionIndex: Int
) {
    suspend fun run() {
        viewModel.voteResult.value = Resource.Loading()
        viewModel.dataRepository.discussaddVoteOnPoll(key, params, optionIndex).collect(VoteOnPollCollector(viewModel))
    }

    /**
     * If the flow emits nothing, voteResult keeps the Loading value that run set before
     * collecting.
     */
    private class VoteOnPollCollector(
        private val viewModel: DiscussViewModel
    ) : FlowCollector<Resource<BaseStringArrayDiscussResponse>> {
        override suspend fun emit(value: Resource<BaseStringArrayDiscussResponse>) {
            viewModel.voteResult.value = value
        }
    }
}
