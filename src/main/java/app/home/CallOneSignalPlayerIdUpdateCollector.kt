/*
 * Assigns each emitted player-id update result to the view model's playerId state.
 */
package app.home

import `in`.quaralix.prep.data.dto.home.PlayerIdModelResponse
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.home.HomeViewModel
import kotlinx.coroutines.flow.FlowCollector

class CallOneSignalPlayerIdUpdateCollector<T>(val homeViewModel: HomeViewModel) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The generic type argument is unchecked, so only Resource itself is verified here.
        value as Resource<PlayerIdModelResponse>
        homeViewModel.playerId.value = value
    }
}
