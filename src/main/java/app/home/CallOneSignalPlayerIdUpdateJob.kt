package app.home

import `in`.quaralix.prep.ui.component.home.HomeViewModel

suspend fun HomeViewModel.callOneSignalPlayerIdUpdate(playerId: String) {
    // this.playerId is the view model property; the bare playerId below is the parameter.
    androidx.viewpager2.adapter.a_2.c(null, 1, null, this.playerId)

    val result = dataRepository.callOneSignalPlayerIdUpdate(playerId)
    result.collect(CallOneSignalPlayerIdUpdateCollector(this))
}
