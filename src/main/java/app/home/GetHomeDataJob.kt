/*
 * Sets homeModelResponse to a tagged loading state, then collects the repository's home-data flow
 * into it.
 */
package app.home

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.home.HomeViewModel

suspend fun HomeViewModel.getHomeData(binding: Boolean, homeModelKey: String, getPersonalized: Boolean) {
    // When binding is true, the loading state is tagged "swipe"; otherwise it is tagged with an
    // empty string.
    if (binding) {
        homeModelResponse.value = Resource.LoadingInstance("swipe")
    } else {
        homeModelResponse.value = Resource.LoadingInstance("")
    }

    val dataRepo = dataRepository.requestHomeData(homeModelKey, getPersonalized)
    dataRepo.collect(GetHomeDataCollector(this))
}
