package `in`.quaralix.prep.data.dto.quavenor

/** A topic row's content in the IGL subjects tab: locked 1 (premium) or 0 (free), and its action. */
class IglSubjectTopicItemContent(
    val locked: Int,
    val action: Any?
)
