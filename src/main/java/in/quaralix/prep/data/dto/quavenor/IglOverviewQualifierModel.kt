package `in`.quaralix.prep.data.dto.quavenor

/** One overview highlight: an icon (a drawable name "ic_..." or a URL) and its text. */
class IglOverviewQualifierModel(
    val icon: String? = null,
    val desc: String? = null
)
