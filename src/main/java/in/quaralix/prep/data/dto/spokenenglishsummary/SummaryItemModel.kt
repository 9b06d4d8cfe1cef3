package `in`.quaralix.prep.data.dto.spokenenglishsummary

/** The summary's header card: badge, overall score out of scoremax, its level texts and colour. */
class SummaryItemModel(
    val badge: String? = null,
    val score: Int = 0,
    val scoremax: Int = 0,
    val scoretext: String = "",
    val progress: Int = 0,
    val color: String? = null,
    val pretitle: String? = null,
    val leveltitle: String? = null,
    val description: String? = null
)
