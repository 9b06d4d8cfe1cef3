package `in`.quaralix.prep.data.dto.database

import `in`.quaralix.prep.data.dto.test.SectionKeyValue
import `in`.quaralix.prep.data.dto.test.TestAppModel
import `in`.quaralix.prep.data.dto.test.TestResponseModel

/** A running test as it is cached (as JSON in TestDataInfo) to be restored after the screen is lost. */
class CacheTestInfo(
    val testResponseModel: TestResponseModel,
    val questionInfo: List<TestAppModel>?,
    val questionSet: Map<Int, SectionKeyValue>,
    val visitedQuestions: Map<String, Any>?,
    val timeleft: String?,
    val qpi: String?,
    val ppi: String?,
    val solutionUrl: String?,
    val submitUrl: String?,
    val pauseUrl: String?,
    val language: Int
)
