package `in`.quaralix.prep.data.dto.quavenor

/** The buy bar: offer price, full price, offer text, button text and the purchase action. */
class IglOverviewPricingModel(
    val buttonText: String? = null,
    val price: String? = null,
    val fullPrice: String? = null,
    val desc: String? = null,
    val action: Any? = null
)
