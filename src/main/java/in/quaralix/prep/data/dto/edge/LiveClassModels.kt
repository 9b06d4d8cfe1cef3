package `in`.quaralix.prep.data.dto.edge

import `in`.quaralix.prep.data.dto.home.HomeTabModel
import `in`.quaralix.prep.data.dto.mock.PreRollDataModel

/** A live-class listing (a course's or today's classes): its title, the classes and the course's payment info. */
class LiveClassDataModel(
    val title: String? = null,
    val todayclasses: List<TodayAllClassModel>? = null,
    val paymentinfo: List<Any?>? = null
)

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
class LiveCourseDescriptionModel(val title: String? = null)

/** One mock test of a live course. */
class MockSingleDataModel(val title: String? = null) {
    // mock3: A10-mock-catalogue
    // An exam's tests ([.., url] rows), their pre-roll notices by row, the sections above and below
    // the list, the banner strip, the list's header text, and how many rows show before "show more".
    var mockListDataList: List<List<String>>? = null
    var preroll: List<PreRollDataModel>? = null
    var premock: List<HomeTabModel>? = null
    var postmock: List<HomeTabModel>? = null
    var bannerData: List<Map<String, String>>? = null
    var mockDescriptionText: String? = null
    var showMore: Int = -100
    var showmoretext: List<String>? = null
    var usenewapp: Int = 0
    var paymentUrl: String? = null
    var buyUrl: String? = null
}

/** A live course's video lessons. */
class VideoLessonModel(val title: String? = null) {
    // mock3: A10-mock-catalogue
    // Lessons in pairs: a tab's title at 2i, its rows at 2i + 1 (text lessons and video lessons).
    var baseLessonsDataList: List<Any>? = null
    var baseLessonsList: List<Any>? = null
    var mockDescriptionText: String? = null
    var paymentUrl: String? = null
    var buyUrl: String? = null
}
