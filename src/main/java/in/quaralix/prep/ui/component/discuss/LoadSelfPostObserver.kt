/*
 * Collector used by loadSelfPost and, through it, loadUserPosts; each emitted Resource replaces
 * selfPostLiveData's value.
 */
package `in`.quaralix.prep.ui.component.discuss

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.discuss.BasePostDiscussResponse
import kotlinx.coroutines.flow.FlowCollector

class LoadSelfPostObserver(
    val viewModel: DiscussViewModel
) : FlowCollector<Resource<BasePostDiscussResponse>> {

    override suspend fun emit(value: Resource<BasePostDiscussResponse>) {

        // Only the latest value is kept.
        viewModel.selfPostLiveData.value = value
    }
}
