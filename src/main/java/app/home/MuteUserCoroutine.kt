package app.home

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.home.HomeViewModel

suspend fun HomeViewModel.muteUser(
    requestId: String,
    authMap: Map<String, String>,
    cmClientValue: String,
) {
    // Loading is posted first, and every response from the repository flow then replaces it in
    // discussCategory.
    discussCategory.postValue(Resource.Loading())

    val muteUserFlow = dataRepository.discussmuteUser(
        requestId, authMap, cmClientValue
    )

    muteUserFlow.collect { response ->
        discussCategory.postValue(response)
    }
}
