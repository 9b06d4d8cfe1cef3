package `in`.quaralix.prep.data.dto.home

import com.squareup.moshi.Json
import `in`.quaralix.prep.data.dto.CommonDataObjects

/**
 * The home screen's data. Each list row of freeTests, testsdailyfree, freeLessons, lessonList,
 * testList, lessonsGrid and testsGrid is [title, subtitle, link, status, ...].
 */
class HomeModel : CommonDataObjects() {
    @Json(name = "hometabs") var homeTabList: MutableList<HomeTabModel>? = null
    @Json(name = "zoneheading") var zoneHeading: String? = null
    var dispname: String? = null
    @Json(name = "walleturl") var walletUrl: String? = null
    @Json(name = "discuss") var discussModels: List<String>? = null
    @Json(name = "freetests") var freeTests: List<List<Any?>>? = null
    var testsdailyfree: List<List<Any?>>? = null
    @Json(name = "freelessons") var freeLessons: List<List<Any?>>? = null
    @Json(name = "lessonlist") var lessonList: List<List<Any?>>? = null
    @Json(name = "testlist") var testList: List<List<Any?>>? = null
    @Json(name = "lessonsgrid") var lessonsGrid: List<List<Any?>>? = null
    @Json(name = "testsgrid") var testsGrid: List<List<Any?>>? = null
    @Json(name = "courses") var coursesList: List<CoursesModel>? = null
    @Json(name = "coursemessage") var courseMessage: String? = null
    /** The offers pager's slides and the offer pop-up, when the server has any. */
    @Json(name = "offers") var offerBanners: List<OfferBannerItem>? = null
    @Json(name = "popup") var popUp: PopUpModel? = null
}
