package `in`.quaralix.prep.data.dto.mock

import com.squareup.moshi.Json

/**
 * A mock test's sections: each entry is [[bank title], [exam, ...]] and each exam a list of
 * strings whose [0] is its name and [3] its id.
 */
class MockTestSectionModelResponse {
    @Json(name = "sections") var mockTestSectionList: List<Any>? = null
}
