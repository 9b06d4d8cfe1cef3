package `in`.quaralix.prep.data.dto.home

/**
 * One row of a live-class list. cellType 0 to 2 is a titled strip of exams (examslist, raw rows),
 * other types are footer lists (footerDataList) or a text card with two buttons.
 */
class LiveCourseModel {
    var title: String = ""
    var cellType: Int = 0
    var examslist: List<Any> = emptyList()
    var footerDataList: List<LiveClassFooterModel>? = null
    var mainText: String? = null
    var subTitleText: String? = null
    var buttonTextOne: String? = null
    var buttonTextTwo: String? = null
    /** What the text card's two buttons open (navigation actions). */
    var buttonUrlOneAction: Any? = null
    var buttonUrlTwoAction: Any? = null
}

/** One footer item of a live-class row (a faculty, a reason to join ...): name, two lines, image and the action a tap follows. */
class LiveClassFooterModel {
    var name: String? = null
    var descOneText: String? = null
    var descTwoText: String? = null
    var imgUrl: String? = null
    var homeItemAction: Any? = null
}
