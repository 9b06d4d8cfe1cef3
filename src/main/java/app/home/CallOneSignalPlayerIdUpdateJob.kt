/*
 * Sets playerId to loading, sends the id to the repository, and collects the flow into that state.
 */
package app.home

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.home.HomeViewModel

suspend fun HomeViewModel.callOneSignalPlayerIdUpdate(playerId: String) {
    // The this qualifier is needed because the parameter playerId shadows the view model property.
    this.playerId.value = Resource.Loading()

    val result = dataRepository.callOneSignalPlayerIdUpdate(playerId)
    result.collect(CallOneSignalPlayerIdUpdateCollector(this))
}
