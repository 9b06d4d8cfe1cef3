/*
 * Passed to collect by loadAllPost, and so reached through loadPosts; each emitted post-list
 * Resource replaces allPostLiveData's value.
 */
package `in`.quaralix.prep.ui.component.discuss

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.discuss.BasePostDiscussResponse
import kotlinx.coroutines.flow.FlowCollector

class LoadAllPostObserver(
    val viewModel: DiscussViewModel
) : FlowCollector<Resource<BasePostDiscussResponse>> {

    override suspend fun emit(value: Resource<BasePostDiscussResponse>) {

        // Overwrites the field; nothing accumulates across emissions.
        viewModel.allPostLiveData.value = value
    }
}
