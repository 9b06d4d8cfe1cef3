package `in`.quaralix.prep.data.dto.spokenenglishsummary

/** The assessment of a recorded answer: an error text, or the summary and its blocks. */
class SkvSummaryModel(
    val error: String?,
    val premium: Int,
    val summary: String?,
    val blocks: List<SummaryBlocksModel>?
)

class SummaryBlocksModel(val blockType: String?, val content: Any?)
