package `in`.quaralix.prep.obviren.data.models.articledetails

/**
 * One article's page: its CSS and its HTML body, which ArticleDetailsActivity joins into one page.
 */
class ArticleDetailModel {
    var style = ""
    var html = ""
}
