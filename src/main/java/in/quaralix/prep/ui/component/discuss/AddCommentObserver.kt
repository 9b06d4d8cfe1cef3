/*
 * Forwards each Resource that addComment's flow emits into addCommentLiveData, where observers see
 * it after the Loading value.
 */
package `in`.quaralix.prep.ui.component.discuss

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.discuss.BaseStringDiscussResponse
import kotlinx.coroutines.flow.FlowCollector

class AddCommentObserver(
    val viewModel: DiscussViewModel
) : FlowCollector<Resource<BaseStringDiscussResponse>> {

    override suspend fun emit(value: Resource<BaseStringDiscussResponse>) {

        viewModel.addCommentLiveData.value = value
    }
}
