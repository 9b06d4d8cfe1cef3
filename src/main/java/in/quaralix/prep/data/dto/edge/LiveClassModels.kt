package `in`.quaralix.prep.data.dto.edge
import `in`.quaralix.prep.data.dto.home.HomeTabModel
import `in`.quaralix.prep.data.dto.mock.PreRollDataModel

/** A live-class listing (a course's or today's classes): its title, the classes and the course's payment info. */
class LiveClassDataModel(
    val title: String? = null,
    val todayclasses: List<TodayAllClassModel>? = null,
    val paymentinfo: List<Any?>? = null
) {

    // live3: A14-live-classes
    /** baseLessonsDataList[1] holds the lesson rows; the buy links and the description as for mocks. */
    var baseLessonsDataList: List<Any?>? = null
    var paymentUrl: String? = null
    var buyUrl: String? = null
    var mockDescriptionText: String? = null

    // live3: A14-live-classes
    /** baseLessonsDataList[1] holds the lesson rows; the buy links and the description as for mocks. */
    var baseLessonsDataList: List<Any?>? = null
    var paymentUrl: String? = null
    var buyUrl: String? = null
    var mockDescriptionText: String? = null

    // live3: A14-live-classes
    /** baseLessonsDataList[1] holds the lesson rows; the buy links and the description as for mocks. */
    var baseLessonsDataList: List<Any?>? = null
    var paymentUrl: String? = null
    var buyUrl: String? = null
    var mockDescriptionText: String? = null

    // live3: A14-live-classes
    /** baseLessonsDataList[1] holds the lesson rows; the buy links and the description as for mocks. */
    var baseLessonsDataList: List<Any?>? = null
    var paymentUrl: String? = null
    var buyUrl: String? = null
    var mockDescriptionText: String? = null

    // mock3: A10-mock-catalogue
    // Lessons in pairs: a tab's title at 2i, its rows at 2i + 1 (text lessons and video lessons).
    var baseLessonsDataList: List<Any>? = null
    var baseLessonsList: List<Any>? = null
    var mockDescriptionText: String? = null
    var paymentUrl: String? = null
    var buyUrl: String? = null
}
