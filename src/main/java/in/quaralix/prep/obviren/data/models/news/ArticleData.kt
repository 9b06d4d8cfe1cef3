package `in`.quaralix.prep.obviren.data.models.news

import bg.k_2

/**
 * All fields start as empty strings, so readers never see null.
 */
class ArticleData {

    @k_2(name = "topic")
    var nTopic = ""

    @k_2(name = "postid")
    var nPostId = ""

    @k_2(name = "shortcontent")
    var nShortContent = ""

}
