package `in`.quaralix.prep.data.dto.mock

import com.squareup.moshi.Json

/** Other (live-class) tests, flat in pairs: a page's title at 2i, its tests at 2i + 1. */
class OtherTestDataModel {
    @Json(name = "exams") var examsList: List<Any>? = null
}

data class OtherTestDataModelResponse(val otherTestDataModelResponse: OtherTestDataModel)
