/*
 * Sends a like through the repository. It marks discussString1 as Loading first, and
 * AddLikeCollector then forwards each Resource the returned flow emits.
 */
package app.home

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.home.HomeViewModel

internal suspend fun addLikeCoroutine(
    homeViewModel: HomeViewModel,
    discussaddLikeParam1: String,
    discussaddLikeParam2: Map<String, String>
) {
    homeViewModel.discussString1.value = Resource.Loading()
    val flow = homeViewModel.dataRepository
        .discussaddLike(discussaddLikeParam1,discussaddLikeParam2)
    flow.collect(AddLikeCollector(homeViewModel))
}
