/*
 * Signals Loading on the rating result, then collects the repository's post-rating flow, setting
 * every emitted resource on that result until it completes.
 */
package app.discuss

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.discuss.DiscussViewModel
import kotlinx.coroutines.flow.collect

internal suspend fun submitPostRatingCoroutine(viewModel: DiscussViewModel, domain: String, queryParams: MutableMap<String, String>) {
    viewModel.apply {
        submitRatingResult.postValue(Resource.Loading())
        repository.discusssubmitPostRating(domain, queryParams).collect {
            submitRatingResult.value = it
        }
    }
}
