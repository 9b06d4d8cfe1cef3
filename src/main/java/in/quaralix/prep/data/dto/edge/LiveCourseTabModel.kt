package `in`.quaralix.prep.data.dto.edge

import `in`.quaralix.prep.data.dto.home.LiveCourseModel

/** One course tab of the live-class screen: its title (HTML) and the course rows under it. */
class LiveCourseTabModel {
    var title: String? = null
    var data: List<LiveCourseModel>? = null
}
