package `in`.quaralix.prep.data.dto.quavenor

/** The IGL overview's intro video: the action that plays it. */
class IglOverviewVideoModel(
    val action: Any?
)
