package `in`.quaralix.prep.data.dto.feed

/** One item of the RSS feed, as FeedXmlParseCoroutine reads it. */
class FeedModel {
    var feedTitle: String? = null
    var allItemsInSection: ArrayList<String>? = null
    var feedDescription: String? = null
    var feedPublishDate: String? = null
    var feedContentEncode: String? = null
    var feedImageUrl: String? = null
}
