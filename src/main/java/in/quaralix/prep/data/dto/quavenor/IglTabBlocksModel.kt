package `in`.quaralix.prep.data.dto.quavenor

/**
 * One block of a top-level tab: type picks how items show (carousels, lists, FAQ, blog ...),
 * title heads it. FAQ blocks carry [question, answer] string lists as items.
 */
class IglTabBlocksModel(
    val type: String = "",
    val title: String? = null,
    val items: List<Any?>? = null
)
