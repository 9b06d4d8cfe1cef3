/*
 * Requests the leaderboard and reflects it in viewModel.leaderBoardResult: Loading is set first,
 * then every Resource the repository flow emits overwrites it, so the field ends on the flow's
 * final emission.
 */
package app.discuss

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.discuss.DiscussViewModel
import `in`.quaralix.prep.data.dto.discuss.BaseLeaderBoardDiscussResponse
import kotlinx.coroutines.flow.FlowCollector

internal class LeaderBoardCoroutine(
    private val viewModel: DiscussViewModel,
    private val key: String,
    private val params: Map<String, String>
) {
    suspend fun run() {
        viewModel.leaderBoardResult.value = Resource.Loading()
        // Collection runs in the caller's coroutine, and run returns only after this flow
        // completes.
        viewModel.dataRepository.getLeaderBoard(key, params).collect(LeaderBoardCollector(viewModel))
    }

    private class LeaderBoardCollector(
        private val viewModel: DiscussViewModel
    ) : FlowCollector<Resource<BaseLeaderBoardDiscussResponse>> {
        override suspend fun emit(value: Resource<BaseLeaderBoardDiscussResponse>) {
            viewModel.leaderBoardResult.value = value
        }
    }
}
