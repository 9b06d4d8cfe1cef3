package `in`.quaralix.prep.data.dto.quavenor

/** A top-level tab of the course page: its title and its blocks. */
class IglTabsModel(
    val title: String? = null,
    val items: List<IglTabBlocksModel> = emptyList()
)
