/*
 * Moshi-mapped data for one mock exam: rows of string cells plus icon, usenewapp and buy strings,
 * each staying null when the JSON omits it.
 */
package `in`.quaralix.prep.data.dto.mocklanding.mocksingleexamdata

import com.squareup.moshi.Json

import `in`.quaralix.prep.data.dto.CommonDataObjects

class MockSingleExamDataModel : CommonDataObjects() {
    @Json(name = "mockdata") var mockData: List<List<String>>? = null
    @Json(name = "icon") var icon: String? = null
    @Json(name = "usenewapp") var useNewApp: String? = null
    @Json(name = "buy") var buy: String? = null
}
