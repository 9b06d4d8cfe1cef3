package `in`.quaralix.prep.data.dto.home

/** One slide of the offers pager; a click routes category/action/actionurl as a banner. */
data class OfferBannerItem(
    val heading: String? = null,
    val message: String? = null,
    val category: String? = null,
    val action: String? = null,
    val actionurl: String? = null,
)

/** The home offer pop-up; its button routes the same way as an offer banner. */
data class PopUpModel(
    val categoryInfo: String? = null,
    val actionInfo: String? = null,
    val actionUrl: String? = null,
)
