/*
 * Holds one article's topic, post id and short content, each read from a lowercase JSON key.
 */
package `in`.quaralix.prep.obviren.data.models.news

import com.squareup.moshi.Json

class ArticleData {

    @Json(name = "topic")
    var nTopic = ""

    @Json(name = "postid")
    var nPostId = ""

    @Json(name = "shortcontent")
    var nShortContent = ""

}
