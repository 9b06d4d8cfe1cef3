/*
 * Data class that wraps one non-null ArticleDetailModel in articleDetailResponse.
 */
package `in`.quaralix.prep.obviren.data.models.articledetails

data class ArticleDetailModelResponse(val articleDetailResponse: ArticleDetailModel)
