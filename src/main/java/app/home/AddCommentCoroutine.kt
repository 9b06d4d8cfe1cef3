/*
 * Posts a comment through the repository. It sets discussString4 to Loading before collecting, so
 * observers show progress until the flow first emits, and AddCommentCollector forwards each later
 * Resource.
 */
package app.home

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.home.HomeViewModel

internal suspend fun addCommentCoroutine(
    homeViewModel: HomeViewModel,
    discussaddCommentParam1: String,
    discussaddCommentParam2: Map<String, String>
) {
    homeViewModel.discussString4.value = Resource.Loading()
    val flow = homeViewModel.dataRepository
        .discussaddComment(discussaddCommentParam1,discussaddCommentParam2)
    flow.collect(AddCommentCollector(homeViewModel))
}
