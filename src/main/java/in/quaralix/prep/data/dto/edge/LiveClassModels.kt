package `in`.quaralix.prep.data.dto.edge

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
class MockSingleDataModel(val title: String? = null)

/** A live course's video lessons. */
class VideoLessonModel(val title: String? = null)
