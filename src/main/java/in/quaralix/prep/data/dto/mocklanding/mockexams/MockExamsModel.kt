package `in`.quaralix.prep.data.dto.mocklanding.mockexams

import bg.k_2

import `in`.quaralix.prep.data.dto.CommonDataObjects

class MockExamsModel : CommonDataObjects() {
    @k_2(name = "default")
    var tabIndex: Int = 0
    @k_2(name = "exams")
    var exams: List<List<String>>? = null
}
