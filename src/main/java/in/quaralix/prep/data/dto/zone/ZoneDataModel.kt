package `in`.quaralix.prep.data.dto.zone

import com.squareup.moshi.Json
import `in`.quaralix.prep.data.dto.home.HomeTabModel

/**
 * A zone's page: its sections (as on the home screen), its heading, an offer [title, buy url] and
 * the other zones ([name, zone url] each) that the zone screen adds as tabs, and the analytics
 * event its opening reports.
 */
class ZoneDataModel {
    @Json(name = "hometabs") var homeTabList: MutableList<HomeTabModel>? = null
    @Json(name = "zoneheading") var zoneHeading: String? = null
    var offer: List<String>? = null
    var ozone: List<List<Any>>? = null
    @Json(name = "clevertapevents") var cleverTapEvents: Map<String, Any>? = null
}

data class ZoneDataModelResponse(val zoneDataModelResponse: ZoneDataModel?)
