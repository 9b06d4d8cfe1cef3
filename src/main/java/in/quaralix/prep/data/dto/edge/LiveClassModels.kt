package `in`.quaralix.prep.data.dto.edge

import `in`.quaralix.prep.data.dto.home.HomeTabModel
import `in`.quaralix.prep.data.dto.mock.PreRollDataModel

/** A live-class listing (a course's or today's classes): its title, the classes and the course's payment info. */
class LiveClassDataModel(
    val title: String? = null,
    val todayclasses: List<TodayAllClassModel>? = null,
    val paymentinfo: List<Any?>? = null
) {
    /** The course tabs and the subscription card of the live-class screen. */
    var courses: List<LiveCourseTabModel>? = null
    var subscriptionData: LiveClassSubscriptionData? = null
}

/** One scheduled live class as the calendar rows show it; classButtonType 1 to 3 picks the button. */
class TodayAllClassModel(
    val classtitle: String = "",
    val classHeader: String? = null,
    val classDescription: String? = null,
    val classInfo: String? = null,
    val classIcon: String? = null,
    val classDate: String = "",
    val classDuration: String? = null,
    val classButtonType: Int = 0,
    val classButtonText: String? = null,
    val url: String? = null
)

/** A live course's description page. */
class LiveCourseDescriptionModel(val title: String? = null) {
    /**
     * overview holds the blocks of the first tab; classinfo one entry per further tab: [title,
     * sessions or identifier, type (1.0 mocks, 2.0 lessons, else sessions)]; paymentinfo [title,
     * subtitle, [actual price, offer price], buy url]; premium 1 when bought; _default the tab first shown.
     */
    var overview: CourseBlockModel? = null
    var courseincludes: List<List<String?>>? = null
    var classinfo: List<List<Any?>>? = null
    var paymentinfo: List<Any?>? = null
    var premium: Int = 0
    var _default: String? = null
}

/** One mock test of a live course. */
class MockSingleDataModel(val title: String? = null) {
    /** The mock rows, their pre-roll notices, the tabs shown before and after them and the buy links. */
    var mockListDataList: List<List<String>>? = null
    var preroll: List<`in`.quaralix.prep.data.dto.mock.PreRollDataModel>? = null
    var usenewapp: Int = 0
    var paymentUrl: String? = null
    var buyUrl: String? = null
    var mockDescriptionText: String? = null
    var bannerData: List<Map<String, String>>? = null
    var premock: List<`in`.quaralix.prep.data.dto.home.HomeTabModel>? = null
    var postmock: List<`in`.quaralix.prep.data.dto.home.HomeTabModel>? = null
    var showMore: Int = -100
    var showmoretext: List<String>? = null
}

/** A live course's video lessons. */
class VideoLessonModel(val title: String? = null) {
    /** baseLessonsDataList[1] holds the lesson rows; the buy links and the description as for mocks. */
    var baseLessonsDataList: List<Any?>? = null
    var paymentUrl: String? = null
    var buyUrl: String? = null
    var mockDescriptionText: String? = null
    var baseLessonsList: List<Any>? = null
}
