package app.home

import `in`.quaralix.prep.ui.component.home.HomeViewModel

suspend fun HomeViewModel.callInstallRefferal(referrerId: String) {
    androidx.viewpager2.adapter.a_2.c(null, 1, null, installRefId)

    val result = dataRepository.callInstallRefferal(referrerId)
    // Returns only after the flow completes; each emission overwrites installRefId.
    result.collect(CallInstallReferrerCollector(this))
}
