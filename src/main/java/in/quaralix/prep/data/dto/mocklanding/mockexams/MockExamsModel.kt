/*
 * Moshi-mapped payload holding a default tab index and a table of exam rows, each row a list of
 * strings.
 */
package `in`.quaralix.prep.data.dto.mocklanding.mockexams

import com.squareup.moshi.Json

import `in`.quaralix.prep.data.dto.CommonDataObjects

class MockExamsModel : CommonDataObjects() {
    @Json(name = "default")
    var tabIndex: Int = 0
    @Json(name = "exams")
    var exams: List<List<String>>? = null
}
