package `in`.quaralix.prep.data.dto.quavenor

/**
 * A topic row's content in the IGL subjects tab: locked 1 (premium) or 0 (free), its action, and
 * the texts, art and qualifier lines the row shows.
 */
class IglSubjectTopicItemContent(
    val locked: Int = 0,
    val action: Any? = null,
    val title: String? = null,
    val subTitle: String? = null,
    val thumbnail: String? = null,
    val icon: String? = null,
    val navIcon: String? = null,
    val hlText: String? = null,
    val hlColor: String? = null,
    val qualifiers: List<IglSubjectVideoTopicItemQualifiers>? = null
)
