/*
 * Sends the two strings to requestPlaystoreRatingImprove. It marks stringResponse as Loading
 * before collecting, so observers show progress, and UpdateRatingImproveCollector then forwards
 * each Resource the flow emits.
 */
package app.home

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.home.HomeViewModel

internal suspend fun updateRatingImproveCoroutine(
    homeViewModel: HomeViewModel,
    requestPlaystoreRatingImproveParam1: String,
    requestPlaystoreRatingImproveParam2: String
) {
    homeViewModel.stringResponse.value = Resource.Loading()
    val flow = homeViewModel.dataRepository
        .requestPlaystoreRatingImprove(requestPlaystoreRatingImproveParam1,requestPlaystoreRatingImproveParam2)
    flow.collect(UpdateRatingImproveCollector(homeViewModel))
}
