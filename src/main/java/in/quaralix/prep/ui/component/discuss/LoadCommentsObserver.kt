/*
 * Collector given to loadComments; each Resource the comment flow emits becomes
 * commentListLiveData's current value, replacing the Loading set beforehand.
 */
package `in`.quaralix.prep.ui.component.discuss

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.discuss.BaseCommentListDiscussResponse
import kotlinx.coroutines.flow.FlowCollector

class LoadCommentsObserver(
    val viewModel: DiscussViewModel
) : FlowCollector<Resource<BaseCommentListDiscussResponse>> {

    override suspend fun emit(value: Resource<BaseCommentListDiscussResponse>) {

        viewModel.commentListLiveData.value = value
    }
}
