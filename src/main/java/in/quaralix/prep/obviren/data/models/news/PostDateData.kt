/*
 * Groups one month label with its list of date strings.
 */
package `in`.quaralix.prep.obviren.data.models.news

import com.squareup.moshi.Json

class PostDateData {

    @Json(name = "datelist")
    var nDateList = emptyList<String>()

    @Json(name = "month")
    var nMonth = ""

}
