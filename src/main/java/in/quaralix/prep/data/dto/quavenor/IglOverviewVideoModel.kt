package `in`.quaralix.prep.data.dto.quavenor

/** The IGL overview's intro video: the action that plays it, and its header image. */
class IglOverviewVideoModel(
    val action: Any? = null,
    val image: String? = null
)
