package `in`.quaralix.prep.obviren.data.models.news

import bg.k_2

/**
 * The empty list default lets callers iterate without a null check.
 */
class ArticlesModel{
    @k_2(name = "postdates")
    var nPostDates = emptyList<PostDateData>()

    /**
     * Nullable, unlike the other fields, so callers must handle a missing content block.
     */
    @k_2(name = "content")
    var nContent = null as ContentData?

}
