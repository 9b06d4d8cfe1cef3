/*
 * Publishes every value emitted by a poll-vote flow into the view model's discussStringArray,
 * replacing the previous state.
 */
package app.home

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.discuss.BaseStringArrayDiscussResponse
import `in`.quaralix.prep.ui.component.home.HomeViewModel
import kotlinx.coroutines.flow.FlowCollector

class AddVoteOnPollCollector<T>(val homeViewModel: HomeViewModel) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // This cast checks only that the value is a Resource at runtime.
        value as Resource<BaseStringArrayDiscussResponse>
        homeViewModel.discussStringArray.value = value
    }
}
