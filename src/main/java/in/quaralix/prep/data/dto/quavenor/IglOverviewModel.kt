package `in`.quaralix.prep.data.dto.quavenor

/** The course overview shown in the collapsing header, with the buy bar's pricing. */
class IglOverviewModel(
    val title: String? = null,
    val overviewVideo: IglOverviewVideoModel? = null,
    val pricing: IglOverviewPricingModel? = null,
    val qualifiers: List<IglOverviewQualifierModel>? = null
)
