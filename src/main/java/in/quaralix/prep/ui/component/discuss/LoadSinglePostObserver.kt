/*
 * Collector for loadSinglePost, which loadPermaPost also reaches; every emission becomes
 * singlePostLiveData's value after the Loading set first.
 */
package `in`.quaralix.prep.ui.component.discuss

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.discuss.BasePostDiscussResponse
import kotlinx.coroutines.flow.FlowCollector

class LoadSinglePostObserver(
    val viewModel: DiscussViewModel
) : FlowCollector<Resource<BasePostDiscussResponse>> {

    override suspend fun emit(value: Resource<BasePostDiscussResponse>) {
        viewModel.singlePostLiveData.value = value
    }
}
