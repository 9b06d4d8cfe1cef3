/*
 * Holds the result of one articles request as LiveData. fetchArticleForSection posts Loading, then
 * forwards each value the repository flow emits. Collection runs in viewModelScope and stops when
 * the ViewModel is cleared.
 */
package `in`.quaralix.prep.obviren.ui.component.articles

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.obviren.data.models.news.ArticlesModelResponse
import kotlinx.coroutines.launch
import app.ui.base.BaseViewModel

class ArticlesViewModel(
    private val dataRepository: DataRepositorySource
) : BaseViewModel() {
     val articlesResult = MutableLiveData<Resource<ArticlesModelResponse>>()

    fun fetchArticleForSection(query: String?, section: String, date: String) {
        viewModelScope.launch {
            articlesResult.value = Resource.Loading()
            dataRepository.fetchArticleForSection(query, section, date).also {
                it.collect {
                    articlesResult.value = it
                }
            }
        }
    }
}
