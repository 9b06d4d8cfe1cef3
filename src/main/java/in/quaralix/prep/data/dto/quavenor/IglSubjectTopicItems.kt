package `in`.quaralix.prep.data.dto.quavenor

/** A topic row: type "videotopicitem", "sessiontopicitem" or "simpletopicitem", and its content. */
class IglSubjectTopicItems(
    val type: String? = null,
    val content: IglSubjectTopicItemContent? = null
)
