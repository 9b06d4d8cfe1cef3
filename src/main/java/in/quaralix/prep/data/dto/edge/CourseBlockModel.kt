package `in`.quaralix.prep.data.dto.edge

/** A live course's overview: its blocks in screen order. */
class CourseBlockModel {
    var blocks: List<CourseOverviewModel>? = null
}

/**
 * One overview block. type picks the row ("html", "allsessions", "subjects", "faculty", "youtubevideo",
 * "youtubevideourl", "faq", "schedulepdf"); data is the block's content (HTML, a list, a map or a URL),
 * shortdata the collapsed HTML and filename the name a schedule PDF is saved under.
 */
class CourseOverviewModel {
    var type: String? = null
    var title: String? = null
    var subtitle: String? = null
    var data: Any? = null
    var shortdata: String? = null
    var filename: String? = null
}
