package `in`.quaralix.prep.data.dto.brinerex.record

/**
 * A spoken-English practice set: its landing banner and instructions, the buy bar (paymentInfo:
 * message, button text, plan url, plan type), and the recording screen's questions and limits
 * (seconds).
 */
class BrineRexModel(
    val banner: BrineRexBanner?,
    val instructions: BrineRexInstructions?,
    val nextbuttontext: String?,
    val paymentInfo: List<Any?>,
    val premium: Int,
    val questionScreenTitle: String?,
    val questionScreenSubtitle: String?,
    val recordbuttontext: String?,
    val maxduration: Long?,
    val minduration: Long?,
    val mindurationtext: String?,
    val reviewText: String?,
    val questions: List<Question>
)

class BrineRexBanner(val img: String?, val text: String?)

class BrineRexInstructions(val title: String?, val items: List<Any>?)
