package app.home

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.home.HomeViewModel

suspend fun HomeViewModel.removeLike(
    requestId: String,
    authMap: Map<String, String>,
) {
    // Observers of discussString2 see Loading until the first response arrives.
    discussString2.postValue(Resource.Loading())
    // Make a direct call to the repository's remove like function
    val removeLikeFlow = dataRepository.discussremoveLike(requestId, authMap)

    removeLikeFlow.collect { response ->
        // Update the LiveData with the raw response from the repository
        discussString2.postValue(response)
    }
}
