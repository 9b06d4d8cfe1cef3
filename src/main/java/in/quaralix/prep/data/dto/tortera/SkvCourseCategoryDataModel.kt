package `in`.quaralix.prep.data.dto.tortera

/** One tab of the skill-course list: its title and the courses under it. */
class SkvCourseCategoryDataModel(
    val title: String?,
    val courseData: List<SkvCoursesModel>?
)
