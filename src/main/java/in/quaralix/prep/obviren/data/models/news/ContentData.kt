package `in`.quaralix.prep.obviren.data.models.news

import bg.k_2

/**
 * Every field has a non-null default, including an empty article list.
 */
class ContentData {

    @k_2(name = "titletext")
    var nTitleText = ""

    @k_2(name = "subtitletext")
    var nSubTitleText = ""

    @k_2(name = "datetext")
    var nDateText = ""

    @k_2(name = "articles")
    var nArticles = emptyList<ArticleData>()

}
