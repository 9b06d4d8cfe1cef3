package app.home

import `in`.quaralix.prep.ui.component.home.HomeViewModel

/**
 * Sends the request and relays each Resource the repository flow emits into stringResponse,
 * suspending until the flow completes.
 */
internal suspend fun updateRatingImproveCoroutine(
    homeViewModel: HomeViewModel,
    requestPlaystoreRatingImproveParam1: String,
    requestPlaystoreRatingImproveParam2: String
) {
    androidx.viewpager2.adapter.a_2.c(null, 1, null, homeViewModel.stringResponse)
    val flow = homeViewModel.dataRepository
        .requestPlaystoreRatingImprove(requestPlaystoreRatingImproveParam1,requestPlaystoreRatingImproveParam2)
    flow.collect(UpdateRatingImproveCollector(homeViewModel))
}
