package `in`.quaralix.prep.data.dto.tortera

/**
 * One item of a skill-course landing block (carousel, large list, demo video, why-us): its texts,
 * its art (icon, img or video thumbnail) and, on demo cards, the call-to-action button.
 */
class TorteRaContentItemModel(
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val icon: String?,
    val img: String?,
    val thumbnail: String?,
    val ctaButton: TorteRaContentButtonsModel?,
    /** What a tap on a demo card opens. */
    val action: Any? = null
)
