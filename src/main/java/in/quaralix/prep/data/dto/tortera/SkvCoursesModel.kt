package `in`.quaralix.prep.data.dto.tortera

/**
 * One course row: title, image (a drawable name when it starts with "ic_", else a url), its feature
 * pointers, up to three qualifiers (duration, assessment, certificate) and the action it opens.
 */
class SkvCoursesModel(
    val title: String?,
    val img: String?,
    val pointersList: List<String>,
    val qualifiers: List<SkvCourseQualifierModel>?,
    val action: Any?
)

/** A qualifier slot: status "1" shows it as included, "0" greys it out. */
class SkvCourseQualifierModel(
    val title: String?,
    val status: String?,
    val icon: String?
)
