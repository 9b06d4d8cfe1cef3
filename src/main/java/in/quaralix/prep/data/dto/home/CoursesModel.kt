package `in`.quaralix.prep.data.dto.home

/** One exam category of the category screen; selected is non-blank for the user's current one. */
class CoursesModel {
    var coursename: String = ""
    var selected: String? = null
    var heading: String? = null
    var icon: String? = null
    var description: String? = null
}
