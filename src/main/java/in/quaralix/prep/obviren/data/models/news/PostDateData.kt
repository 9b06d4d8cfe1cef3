package `in`.quaralix.prep.obviren.data.models.news

import bg.k_2

/**
 * Holds one month label and its dates; both default to empty.
 */
class PostDateData {

    @k_2(name = "datelist")
    var nDateList = emptyList<String>()

    @k_2(name = "month")
    var nMonth = ""

}
