/*
 * Sets installRefId to loading, sends the referrer id to the repository, and collects the
 * resulting flow into that state.
 */
package app.home

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.home.HomeViewModel

suspend fun HomeViewModel.callInstallRefferal(referrerId: String) {
    installRefId.value = Resource.Loading()

    val result = dataRepository.callInstallRefferal(referrerId)
    result.collect(CallInstallReferrerCollector(this))
}
