package app.home

import `in`.quaralix.prep.ui.component.home.HomeViewModel

/**
 * Sends the rating and relays each Resource the repository flow emits into discussString3,
 * suspending until the flow completes.
 */
internal suspend fun submitPostRatingCoroutine(
    homeViewModel: HomeViewModel,
    discusssubmitPostRatingParam1: String,
    discusssubmitPostRatingParam2: Map<String, String>
) {
    androidx.viewpager2.adapter.a_2.c(null, 1, null, homeViewModel.discussString3)
    val flow = homeViewModel.dataRepository
        .discusssubmitPostRating(discusssubmitPostRatingParam1,discusssubmitPostRatingParam2)
    flow.collect(SubmitPostRatingCollector(homeViewModel))
}
