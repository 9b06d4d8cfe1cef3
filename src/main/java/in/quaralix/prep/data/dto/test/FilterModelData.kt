package `in`.quaralix.prep.data.dto.test

/**
 * The solution screen's filter: the questions of each kind by section key, the questions by
 * section, the summary counts, and where the question list was scrolled to (-1 for nowhere).
 */
class FilterModelData(
    val attemptedFilterMap: HashMap<String, Int>,
    val unAttemptedFilterMap: HashMap<String, Int>,
    val markedFilterMap: HashMap<String, Int>,
    val correctFilterMap: HashMap<String, Int>,
    val incorrectFilterMap: HashMap<String, Int>,
    val solUnattemptedFilterMap: HashMap<String, Int>,
    val filterWithKeyMap: LinkedHashMap<String, ArrayList<TestAppModel>>,
    var selectedKey: String?,
    var scrollPosition: Int,
    val summaryCorrect: Int,
    val summaryIncorrect: Int,
    val summaryUnAttempted: Int,
    val summaryMarked: Int,
    val negMarks: Int,
    val marksLost: Int,
    val posMarks: Int,
    val visitedMap: HashMap<String, Int>,
    val summarySolutionUnattempted: Int
)
