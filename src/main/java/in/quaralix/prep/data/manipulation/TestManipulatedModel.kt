package `in`.quaralix.prep.data.manipulation

import `in`.quaralix.prep.data.dto.test.SectionKeyValue
import `in`.quaralix.prep.data.dto.test.TestAppModel
import `in`.quaralix.prep.data.dto.test.TestResponseModel
import java.util.TreeMap

/**
 * A test as the question pages use it: the server's response, its questions flattened into one
 * list in section order, and the sections by the index of their first question.
 */
class TestManipulatedModel(
    val response: TestResponseModel,
    val restructuredModelList: ArrayList<TestAppModel>,
    val questionSet: TreeMap<Int, SectionKeyValue>
) {
    /** Counts of a solved test's wrong and correct answers. */
    var wrong = 0
    var correct = 0

    /** A solved test's accuracy as the summary shows it, null until worked out. */
    var accuracy: String? = null
    /** The questions the solution pages show: the same list, in page order. */
    val restructuredSolutionModelList: ArrayList<TestAppModel> get() = restructuredModelList
}
