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

    // live3: A14-live-classes
    /** What a tap on the item opens (a navigation action), read by the banner and strip listeners. */
    var homeItemAction: Any? = null
}
