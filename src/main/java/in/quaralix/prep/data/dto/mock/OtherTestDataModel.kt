package `in`.quaralix.prep.data.dto.mock

import com.squareup.moshi.Json

/** Other (live-class) tests, flat in pairs: a page's title at 2i, its tests at 2i + 1. */
class OtherTestDataModel {
    @Json(name = "exams") var examsList: List<Any>? = null
    /** Pre-roll notices, paired like examsList: a page's at 2i + 1. */
    var preroll: List<Any>? = null
    var premock: List<`in`.quaralix.prep.data.dto.home.HomeTabModel>? = null
    var postmock: List<`in`.quaralix.prep.data.dto.home.HomeTabModel>? = null
    var bannerData: List<Map<String, String>>? = null
    var mockDescriptionText: String? = null
    var showMore: Int = -100
    var showmoretext: List<String>? = null
    var usenewapp: Int = 0
    var paymentUrl: String? = null
    var buyUrl: String? = null
}

data class OtherTestDataModelResponse(val otherTestDataModelResponse: OtherTestDataModel)
