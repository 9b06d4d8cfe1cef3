/*
 * Runs one like request: it marks viewModel.likeResult as loading, then streams each Resource the
 * repository flow emits into that same field, so observers see Loading followed by every emitted
 * state in order.
 */
package app.discuss

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.discuss.DiscussViewModel
import `in`.quaralix.prep.data.dto.discuss.BaseStringDiscussResponse
import kotlinx.coroutines.flow.FlowCollector

internal class AddLikeCoroutine(
    private val viewModel: DiscussViewModel,
    private val key: String,
    private val params: Map<String, String>
) {
    suspend fun run() {
        // likeResult is set to Loading before collection starts; run suspends until the flow
        // completes or throws.
        viewModel.likeResult.value = Resource.Loading()
        viewModel.dataRepository.discussaddLike(key, params).collect(AddLikeCollector(viewModel))
    }

    /**
     * Holds only the view model, and each emit overwrites likeResult, so the last emission is the
     * value that remains.
     */
    private class AddLikeCollector(
        private val viewModel: DiscussViewModel
    ) : FlowCollector<Resource<BaseStringDiscussResponse>> {
        override suspend fun emit(value: Resource<BaseStringDiscussResponse>) {
            viewModel.likeResult.value = value
        }
    }
}
