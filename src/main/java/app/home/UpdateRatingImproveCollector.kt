/*
 * Receives each Resource emitted by the rating-improvement request flow and stores it in the view
 * model's stringResponse, so observers follow its loading, success or error states in order.
 */
package app.home

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.discuss.StringResponse
import `in`.quaralix.prep.ui.component.home.HomeViewModel
import kotlinx.coroutines.flow.FlowCollector

class UpdateRatingImproveCollector<T> : FlowCollector<Resource<T>> {

    private lateinit var viewModel: HomeViewModel

    constructor(homeViewModel: HomeViewModel) {
        viewModel = homeViewModel
    }

    override suspend fun emit(value: Resource<T>) {
        // The cast is unchecked because T is erased at runtime; a payload of another type is only
        // noticed when an observer reads the value.
        @Suppress("UNCHECKED_CAST")
        viewModel.stringResponse.value = value as Resource<StringResponse>
    }

}
