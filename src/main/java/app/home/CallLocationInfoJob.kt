/*
 * Sets locationData to loading, passes the map to the repository, and collects the returned flow
 * back into locationData.
 */
package app.home

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.home.HomeViewModel

suspend fun HomeViewModel.callLocationInfo(ipDataMap: Map<String, String>) {
    locationData.value = Resource.Loading()

    val result = dataRepository.callLocationInfo(ipDataMap)
    result.collect(CallLocationInfoCollector(this))
}
