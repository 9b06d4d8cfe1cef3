package app.home

import `in`.quaralix.prep.ui.component.home.HomeViewModel

suspend fun HomeViewModel.callLocationInfo(ipDataMap: Map<String, String>) {
    androidx.viewpager2.adapter.a_2.c(null, 1, null, locationData)

    val result = dataRepository.callLocationInfo(ipDataMap)
    // Returns once the flow completes; each emission replaces the previous locationData.
    result.collect(CallLocationInfoCollector(this))
}
