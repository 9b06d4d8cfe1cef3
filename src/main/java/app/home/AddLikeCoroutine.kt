package app.home

import `in`.quaralix.prep.ui.component.home.HomeViewModel

/**
 * Sends the like and relays each Resource the repository flow emits into discussString1 until the
 * flow completes.
 */
internal suspend fun addLikeCoroutine(
    homeViewModel: HomeViewModel,
    discussaddLikeParam1: String,
    discussaddLikeParam2: Map<String, String>
) {
    androidx.viewpager2.adapter.a_2.c(null, 1, null, homeViewModel.discussString1)
    val flow = homeViewModel.dataRepository
        .discussaddLike(discussaddLikeParam1,discussaddLikeParam2)
    flow.collect(AddLikeCollector(homeViewModel))
}
