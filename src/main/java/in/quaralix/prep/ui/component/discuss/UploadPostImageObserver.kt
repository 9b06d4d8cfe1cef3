/*
 * Collector for uploadImage; each emitted upload Resource is stored in uploadImageLiveData, which
 * discussCommentLiveData and stringResult also return.
 */
package `in`.quaralix.prep.ui.component.discuss

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.discuss.StringResponse
import kotlinx.coroutines.flow.FlowCollector

class UploadPostImageObserver(
    val viewModel: DiscussViewModel
) : FlowCollector<Resource<StringResponse>> {

    override suspend fun emit(value: Resource<StringResponse>) {

        viewModel.uploadImageLiveData.value = value
    }
}
