package app.zone

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.zone.ZoneViewModel

/**
 * Loads one zone's page into zoneData. Progress and the page carry the zone url as their instance, so
 * each zone tab picks out its own; an error goes as it comes, which the tab reads as DataError.
 * loadMore shows the tab's progress while it loads.
 */
class ZoneDataCoroutine(private val loadMore: Boolean, private val viewModel: ZoneViewModel, private val zoneUrl: String) {

    suspend fun load() {
        if (loadMore) viewModel.zoneData.value = Resource.LoadingInstance(zoneUrl)
        viewModel.dataRepository.requestZoneData(zoneUrl).collect {
            viewModel.zoneData.value = when (it) {
                is Resource.Success -> Resource.SuccessInstance(it.data, zoneUrl)
                else -> it
            }
        }
    }
}
