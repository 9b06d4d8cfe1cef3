/*
 * Posts Loading to the user profile result, then collects the repository's profile flow, assigning
 * every emitted resource to that result until the flow ends.
 */
package app.discuss

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.discuss.DiscussViewModel
import kotlinx.coroutines.flow.collect

internal suspend fun loadUserProfileCoroutine(viewModel: DiscussViewModel, domain: String, queryParams: MutableMap<String, String>, ) {
    viewModel.apply {
        userProfileResult.postValue(Resource.Loading())
        repository.loadUserProfile(domain, queryParams).collect {
            userProfileResult.value = it
        }
    }
}
