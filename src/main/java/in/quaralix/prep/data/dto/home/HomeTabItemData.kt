package `in`.quaralix.prep.data.dto.home

/** One entry of a home row. */
class HomeTabItemData {
    var id: String? = null
    var title: String? = null
    var heading: String? = null
    var description: String? = null
    var icon: String? = null
    var image: String? = null
    var type: String? = null
    var shotsImage: String? = null
    var shortsTestOne: String? = null
    var shortsTestTwo: String? = null

    /** What a tap on the item does (a NavigationController action), as the server sends it. */
    @com.squareup.moshi.Json(name = "action") var homeItemAction: Any? = null
    /** Icon rows: the item's name, and the shorter name shown under a large icon. */
    var name: String? = null
    @com.squareup.moshi.Json(name = "namesub") var nameSub: String? = null
}
