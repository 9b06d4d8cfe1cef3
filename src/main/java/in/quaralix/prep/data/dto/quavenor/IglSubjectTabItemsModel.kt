package `in`.quaralix.prep.data.dto.quavenor

/** One block of a subject tab: type "explist" (expandable topics) or "list" (plain rows), and its rows. */
class IglSubjectTabItemsModel(
    val type: String = "",
    val title: String? = null,
    val items: List<IglSubjectTabBlockContentItems> = emptyList()
)
