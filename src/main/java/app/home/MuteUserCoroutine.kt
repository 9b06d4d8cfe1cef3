/*
 * A mute request posts Loading to discussCategory, then forwards every response from the
 * repository's discussmuteUser flow to it, suspending until the flow completes. getMuteUserData
 * launches this in viewModelScope, so callers need not suspend.
 */
package app.home

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.home.HomeViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun HomeViewModel.muteUser(
    requestId: String,
    authMap: Map<String, String>,
    cmClientValue: String,
) {
    discussCategory.postValue(Resource.Loading())

    val muteUserFlow = dataRepository.discussmuteUser(
        requestId, authMap, cmClientValue
    )

    muteUserFlow.collect { response ->
        @Suppress("UNCHECKED_CAST")
        discussCategory.postValue(response as Resource<Any?>)
    }
}

/** Mutes or reports a user (the params say which); the answer goes to discussCategory. */
@Suppress("UNCHECKED_CAST")
fun HomeViewModel.getMuteUserData(url: String, params: Map<String, String?>, uid: String) {
    viewModelScope.launch { muteUser(url, params as Map<String, String>, uid) }
}
