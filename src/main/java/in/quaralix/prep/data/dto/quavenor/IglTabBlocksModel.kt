package `in`.quaralix.prep.data.dto.quavenor

import com.google.gson.Gson

/**
 * One block of a top-level tab: type picks how items show (carousels, lists, FAQ, blog ...),
 * title heads it. FAQ blocks carry [question, answer] string lists as items; every other block
 * carries content items, read with [contentItems].
 */
class IglTabBlocksModel(
    val type: String = "",
    val title: String? = null,
    val items: List<Any?>? = null
) {
    /** The items as content items (they arrive as JSON objects). */
    fun contentItems(): List<IglTabContentItemModel> = items.orEmpty().mapNotNull {
        it as? IglTabContentItemModel
            ?: (it as? Map<*, *>)?.let { map -> Gson().run { fromJson(toJsonTree(map), IglTabContentItemModel::class.java) } }
    }
}
