/*
 * Submits a post rating: viewModel.postRatingResult is set to Loading, then the repository flow is
 * collected and each emitted Resource replaces that value.
 */
package app.discuss

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.discuss.DiscussViewModel
import `in`.quaralix.prep.data.dto.discuss.BaseStringDiscussResponse
import kotlinx.coroutines.flow.FlowCollector

internal class PostRatingCoroutine(
    private val viewModel: DiscussViewModel,
    private val key: String,
    private val params: Map<String, String>
) {
    suspend fun run() {
        viewModel.postRatingResult.value = Resource.Loading()
        viewModel.dataRepository.discussgetPostRating(key, params).collect(PostRatingCollector(viewModel))
    }

    /**
     * Shares its response type with the like request, but this collector writes postRatingResult,
     * so rating and like outcomes are tracked in separate fields.
     */
    private class PostRatingCollector(
        private val viewModel: DiscussViewModel
    ) : FlowCollector<Resource<BaseStringDiscussResponse>> {
        override suspend fun emit(value: Resource<BaseStringDiscussResponse>) {
            viewModel.postRatingResult.value = value
        }
    }
}
