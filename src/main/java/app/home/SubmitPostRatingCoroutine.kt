/*
 * Submits a post rating through the repository. It first sets discussString3 to Loading so
 * observers show progress, and SubmitPostRatingCollector then forwards each Resource the returned
 * flow emits.
 */
package app.home

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.home.HomeViewModel

internal suspend fun submitPostRatingCoroutine(
    homeViewModel: HomeViewModel,
    discusssubmitPostRatingParam1: String,
    discusssubmitPostRatingParam2: Map<String, String>
) {
    homeViewModel.discussString3.value = Resource.Loading()
    val flow = homeViewModel.dataRepository
        .discusssubmitPostRating(discusssubmitPostRatingParam1,discusssubmitPostRatingParam2)
    flow.collect(SubmitPostRatingCollector(homeViewModel))
}
