package `in`.quaralix.prep.data.dto.quavenor

/**
 * One item of a tab block. Which texts and art are set depends on the block type; locked 1 is
 * premium, 0 free with its action; tabId names the subject tab a clickable list row switches to.
 */
class IglTabContentItemModel(
    val title: String = "",
    val subtitle: String = "",
    val name: String = "",
    val desc: String = "",
    val text: String = "",
    val fullText: String = "",
    val readMore: String = "",
    val image: String = "",
    val img: String = "",
    val icon: String = "",
    val navIcon: String = "",
    val thumbnail: String = "",
    val portraitChar: String = "",
    val rating: String = "",
    val batch: String = "",
    val hlText: String = "",
    val hlColor: String = "",
    val tabId: String = "",
    val locked: Int = 0,
    val action: Any? = null
)
