package `in`.quaralix.prep.data.dto.tortera

/** The skill-course list: the screen title, the tab to open first and one entry per tab. */
class SkvCourseCategoryModel(
    val title: String?,
    val defaultTab: String?,
    val data: List<SkvCourseCategoryDataModel>?
)
