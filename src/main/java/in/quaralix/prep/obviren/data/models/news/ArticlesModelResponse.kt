/*
 * Wraps a single ArticlesModel as one immutable response value.
 */
package `in`.quaralix.prep.obviren.data.models.news

data class ArticlesModelResponse(val articlesModelResponse: ArticlesModel)
