package `in`.quaralix.prep.data.dto.spokenenglishsummary

/** The assessment of a recorded answer: an error text, or the summary and its blocks. */
class SkvSummaryModel(
    val error: String?,
    val premium: Int,
    val summary: SummaryItemModel?,
    val blocks: List<SummaryBlocksModel> = emptyList(),
    /** The upgrade offer; its plan text sits at index 3. */
    val paymentInfo: List<Any> = emptyList()
)

class SummaryBlocksModel(val blockType: String?, val content: SummaryBlockContentModel?)
