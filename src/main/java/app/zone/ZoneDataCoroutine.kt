package app.zone

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.zone.ZoneViewModel

/**
 * Loads one zone's page into zoneData. Every result carries the zone url as its instance, so each
 * zone tab picks out its own; loadMore shows the tab's progress while it loads.
 */
class ZoneDataCoroutine(private val loadMore: Boolean, private val viewModel: ZoneViewModel, private val zoneUrl: String) {

    suspend fun load() {
        if (loadMore) viewModel.zoneData.value = Resource.LoadingInstance(zoneUrl)
        viewModel.dataRepository.requestZoneData(zoneUrl).collect {
            viewModel.zoneData.value = when (it) {
                is Resource.Success -> Resource.SuccessInstance(it.data, zoneUrl)
                is Resource.DataError -> Resource.DataErrorInstance(it.errorCode ?: -1, zoneUrl)
                else -> it
            }
        }
    }
}
