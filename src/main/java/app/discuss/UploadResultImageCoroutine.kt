/*
 * Posts Loading to the upload-image result, then collects the repository's upload flow for the
 * request body, assigning each emission to that result.
 */
package app.discuss

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.discuss.DiscussViewModel
import kotlinx.coroutines.flow.collect

internal suspend fun uploadResultImageCoroutine(viewModel: DiscussViewModel, domain: String, reqBody: Any) {
    viewModel.apply {
        uploadImageResult.postValue(Resource.Loading())
        repository.uploadResultImage(domain, reqBody).collect {
            uploadImageResult.value = it
        }
    }
}
