package `in`.quaralix.prep.data.dto.tortera

/** A skill-course landing page (TorteRaActivity's "url"): its title and its blocks, top to bottom. */
class TorteRaModel(
    val title: String? = null,
    val blocks: List<TorteRaBlockModel> = emptyList()
)

/**
 * One block of the landing page. type picks how it shows: "carousel", "largelist", "watchdemo",
 * "whyus" (items), "faq" ([question, answer] rows), "categories" (course categories) or
 * "features" (pointer lines). buttons[0] and buttons[1] are the block's two call-to-action buttons.
 */
class TorteRaBlockModel(
    val type: String = "",
    val title: String? = null,
    val subtitle: String? = null,
    val items: List<TorteRaContentItemModel>? = null,
    val faq: List<List<Any>>? = null,
    val categories: List<SkvCourseCategoryDataModel>? = null,
    val pointers: List<String>? = null,
    val buttons: List<TorteRaContentButtonsModel>? = null,
    /** What a tap on the block opens. */
    val content: TorteRaListContentModel? = null
)

class TorteRaModelResponse(val torteRaModel: TorteRaModel)
