package `in`.quaralix.prep.data.dto.quavenor

/**
 * An IGL course page (QuaveNorActivity's "icg_url"): igl 1 when the course is on, its overview
 * (title, intro video, pricing, qualifiers) and the top-level tabs.
 */
class IglModel(
    val igl: Int = 0,
    val overview: IglOverviewModel? = null,
    val tabs: List<IglTabsModel> = emptyList()
)
