package `in`.quaralix.prep.data.dto.mock

import com.squareup.moshi.Json

/** A mock test's exams, one page each: [title, exam url]. */
class MockDataModel {
    @Json(name = "exams") var examsList: List<List<String>>? = null
}

data class MockDataModelResponse(val mockDataModelResponse: MockDataModel)
