/*
 * Top-level news payload that pairs per-month post dates with one optional, nullable content
 * block.
 */
package `in`.quaralix.prep.obviren.data.models.news

import com.squareup.moshi.Json

class ArticlesModel{
    @Json(name = "postdates")
    var nPostDates = emptyList<PostDateData>()

    @Json(name = "content")
    var nContent = null as ContentData?

}
