package `in`.quaralix.prep.data.dto.home

import com.squareup.moshi.Json
import `in`.quaralix.prep.data.dto.discuss.Post

/** One row of the home tab: its type decides how itemList is shown; viewall is the "see all" count. */
class HomeTabModel {
    var heading: String = ""
    var type: String? = null
    @Json(name = "largeicon") var largeIconType: String? = null
    var viewall: Int = 0
    @Json(name = "items") var itemList: List<HomeTabItemData>? = null
    @Json(name = "posturl") var discussPostUrl: String? = null
    @Json(name = "posts") var discussPosts: List<Post>? = null
    /** Grid rows: how many columns the grid has. */
    var columns: String? = null

    /** The live-class rows an "edge" or "upcomingedge" tab shows, built from itemList by setLiveClassList. */
    var liveClassList: List<LiveCourseModel>? = null

    /** Turns the tab's items into one live-class row titled heading, its items as the row's exams. */
    fun setLiveClassList(items: List<HomeTabItemData>, heading: String?) {
        liveClassList = listOf(LiveCourseModel().apply {
            title = heading ?: ""
            examslist = items
        })
    }
}
