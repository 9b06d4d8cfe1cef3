/*
 * Posts Loading to the mute-user result, then collects the repository's mute flow for the given
 * uid, assigning each emitted resource to that result.
 */
package app.discuss

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.discuss.DiscussViewModel
import kotlinx.coroutines.flow.collect

internal suspend fun muteUserCoroutine(viewModel: DiscussViewModel, domain: String, queryParams: MutableMap<String, String>, uid: String) {
    viewModel.apply {
        muteUserResult.postValue(Resource.Loading())
        repository.discussmuteUser(domain, queryParams, uid).collect {
            muteUserResult.value = it
        }
    }
}
