/*
 * Receives each Resource emitted by the add-like repository flow and stores it in the view model's
 * discussString1, so observers see every loading, success or error state in the order it arrives.
 */
package app.home

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.discuss.BaseStringDiscussResponse
import `in`.quaralix.prep.ui.component.home.HomeViewModel
import kotlinx.coroutines.flow.FlowCollector

class AddLikeCollector<T> : FlowCollector<Resource<T>> {

    private lateinit var viewModel: HomeViewModel

    constructor(homeViewModel: HomeViewModel) {
        viewModel = homeViewModel
    }

    override suspend fun emit(value: Resource<T>) {
        // The cast is unchecked because T is erased at runtime; a payload of another type is only
        // noticed when an observer reads the value.
        @Suppress("UNCHECKED_CAST")
        viewModel.discussString1.value = value as Resource<BaseStringDiscussResponse>
    }

}
