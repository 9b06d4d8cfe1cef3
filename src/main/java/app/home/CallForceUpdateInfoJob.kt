package app.home

import `in`.quaralix.prep.ui.component.home.HomeViewModel

suspend fun HomeViewModel.callForceUpdateInfo() {
    androidx.viewpager2.adapter.a_2.c(null, 1, null, forceUpdate)

    val result = dataRepository.callForceUpdateInfo()
    // Returns only after the flow completes; each emission overwrites forceUpdate.
    result.collect(CallForceUpdateInfoCollector(this))
}
