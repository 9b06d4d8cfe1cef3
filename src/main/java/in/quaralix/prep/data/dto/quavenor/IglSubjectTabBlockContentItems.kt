package `in`.quaralix.prep.data.dto.quavenor

/**
 * A row of a subject block: texts, icons, highlight, its topics (shown when expanded) and
 * openClose, the row's expanded (1) or closed (0) state kept across rebinds.
 */
class IglSubjectTabBlockContentItems(
    val title: String = "",
    val subTitle: String = "",
    val icon: String = "",
    val navIcon: String = "",
    val hlText: String = "",
    val hlColor: String = "",
    val locked: Int = 0,
    val action: Any? = null,
    val items: MutableList<IglSubjectTopicItems> = mutableListOf(),
    var openClose: Int = 0
)
