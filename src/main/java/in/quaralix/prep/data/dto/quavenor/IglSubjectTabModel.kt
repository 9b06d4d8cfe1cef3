package `in`.quaralix.prep.data.dto.quavenor

/**
 * A subject tab. urlType picks its page: "items" (blocks inline), "mocks", "lessons" or "vlessons"
 * (fetched from url).
 */
class IglSubjectTabModel(
    val tabId: String = "",
    val title: String? = null,
    val url: String? = null,
    val urlType: String? = null,
    val items: List<IglSubjectTabItemsModel> = emptyList()
)
