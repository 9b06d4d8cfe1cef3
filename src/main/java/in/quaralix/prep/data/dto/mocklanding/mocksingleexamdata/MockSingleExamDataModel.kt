package `in`.quaralix.prep.data.dto.mocklanding.mocksingleexamdata

import bg.k_2

import `in`.quaralix.prep.data.dto.CommonDataObjects

class MockSingleExamDataModel : CommonDataObjects() {
    /**
     * All four properties start null, so readers must handle absence of each.
     */
    @k_2(name = "mockdata") var mockData: List<List<String>>? = null
    @k_2(name = "icon") var icon: String? = null
    @k_2(name = "usenewapp") var useNewApp: String? = null
    @k_2(name = "buy") var buy: String? = null
}
