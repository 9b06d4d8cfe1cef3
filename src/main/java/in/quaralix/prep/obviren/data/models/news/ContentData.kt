/*
 * Holds the title, subtitle and date texts for a content block, together with that block's article
 * list.
 */
package `in`.quaralix.prep.obviren.data.models.news

import com.squareup.moshi.Json

class ContentData {

    @Json(name = "titletext")
    var nTitleText = ""

    @Json(name = "subtitletext")
    var nSubTitleText = ""

    @Json(name = "datetext")
    var nDateText = ""

    @Json(name = "articles")
    var nArticles = emptyList<ArticleData>()

}
