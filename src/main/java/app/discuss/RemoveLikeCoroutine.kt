/*
 * Posts Loading to the remove-like result, then collects the repository's flow and stores each
 * emission on that result until collection ends.
 */
package app.discuss

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.discuss.DiscussViewModel
import kotlinx.coroutines.flow.collect

internal suspend fun removeLikeCoroutine(viewModel: DiscussViewModel, domain: String, queryParams: MutableMap<String, String>) {
    viewModel.apply {
        removeLikeResult.postValue(Resource.Loading())
        repository.discussremoveLike(domain,queryParams).collect {
            removeLikeResult.value = it
        }
    }
}
