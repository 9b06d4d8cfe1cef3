package `in`.quaralix.prep.data.manipulation

import android.graphics.Bitmap
import android.net.Uri
import `in`.quaralix.prep.data.dto.feed.FeedModel
import `in`.quaralix.prep.data.dto.home.HomeModel
import `in`.quaralix.prep.data.dto.home.HomeTabItemData
import `in`.quaralix.prep.data.dto.test.TestAppModel

/**
 * The process-wide cache of the models that screens hand to each other (too large for an Intent):
 * the home model, the questions of the running test, and the small flags that go with them.
 */
class LargeDataHandler {
    var homeModel: HomeModel? = null

    // Texts of the option dialog, set by the screen that opens it.
    var messageSelected: String? = null
    var messageNotSelected: String? = null

    var youtubeStripList1: List<HomeTabItemData>? = null
    var feedContentEncode1: String? = null
    private var feedData1: Map<String, List<FeedModel>>? = null

    /** The parsed feed, by section title. */
    fun saveFeedData(feedData: Map<String, List<FeedModel>>?) {
        feedData1 = feedData
    }

    fun getFeedData1(): Map<String, List<FeedModel>>? = feedData1

    // The running test.
    var currentQuestionInfo: MutableList<TestAppModel>? = null
    var examRunning = false
    var languageType = 0
    private var observe = true
    private var observeLanguage = true

    var currentPlayerTime = 0L
    var showSwipeInfo = false
    var ratingDisplay = false
    var ratingPosition = 0

    var iglClickedTabId: String? = null
    var iglClickedTestUrl: String? = null
    var iglClickedTestTabPos = 0
    var iglClickedTestParentItemPos = -1

    var mDiscUri: Uri? = null
    var mDiscussPostBitmap: Bitmap? = null

    fun getWalletUrl(): String? = homeModel?.walletUrl

    fun shouldObserve() = observe
    fun setObserve(value: Boolean) {
        observe = value
    }

    fun shouldObserveLanguage() = observeLanguage
    fun setObserveLanguage(value: Boolean) {
        observeLanguage = value
    }

    fun clearTestData() {
        currentQuestionInfo = null
        examRunning = false
        languageType = 0
    }

    /** Forgets everything, as on log-out. */
    fun clear() {
        homeModel = null
        youtubeStripList1 = null
        feedContentEncode1 = null
        feedData1 = null
        clearTestData()
        mDiscUri = null
        mDiscussPostBitmap = null
    }

    companion object {
        @get:JvmName("instance")
        @get:Synchronized
        var instance: LargeDataHandler? = null
            get() {
                if (field == null) field = LargeDataHandler()
                return field
            }
            private set

        @JvmStatic
        fun getInstance(): LargeDataHandler = instance!!

        @get:JvmName("largeDataHandler")
        val largeDataHandler: LargeDataHandler? get() = instance

        @JvmStatic
        fun getLargeDataHandler(): LargeDataHandler = instance!!
    }
}
