/*
 * Posts Loading to discussString5, then forwards each response of the repository's
 * discussgetPostRating flow there, suspending until that flow completes.
 */
package app.home

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.home.HomeViewModel

suspend fun HomeViewModel.getPostRating(selectedValue: String, data: Map<String, String>
) {
    discussString5.postValue(Resource.Loading())

    val postRatingFlow = dataRepository.discussgetPostRating(selectedValue, data)
    postRatingFlow.collect { response ->
        discussString5.postValue(response)
    }
}
