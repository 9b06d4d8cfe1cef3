/*
 * Sets forceUpdate to loading, then streams the repository's force-update results into it via the
 * collector.
 */
package app.home

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.home.HomeViewModel

suspend fun HomeViewModel.callForceUpdateInfo() {
    forceUpdate.value = Resource.Loading()

    val result = dataRepository.callForceUpdateInfo()
    result.collect(CallForceUpdateInfoCollector(this))
}
