package app.news

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.obviren.ui.component.news.ObvirenNewsViewModel

/**
 * Loads a news section's dates and articles for one date ("-1" for the latest) into
 * articlesLiveData: Loading first, then the result tagged with that date.
 */
class LoadNewsBlock(val viewModel: ObvirenNewsViewModel, val section: String, val date: String) {
    suspend operator fun invoke() {
        viewModel.articlesLiveData.value = Resource.Loading()
        viewModel.dataRepository.fetchArticleForSection("articles", section, date).collect {
            viewModel.articlesLiveData.value = when (it) {
                is Resource.Success -> Resource.SuccessInstance(it.data, date)
                else -> Resource.DataErrorInstance(it.errorCode ?: -1, date)
            }
        }
    }
}
