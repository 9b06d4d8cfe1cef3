/*
 * Holds the LiveData of the news screens. errorLiveData carries one-shot messages,
 * articlesLiveData is observed by the news activity, and loadDetailedArticle fills
 * articleDetailLiveData. postError maps a code through errorManager to its description.
 */
package `in`.quaralix.prep.obviren.ui.component.news

import androidx.lifecycle.MutableLiveData
import app.dialogs.Event
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import kotlinx.coroutines.launch
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.obviren.data.models.articledetails.ArticleDetailModelResponse
import `in`.quaralix.prep.obviren.data.models.news.ArticlesModelResponse

class ObvirenNewsViewModel(val dataRepository: DataRepositorySource) : BaseViewModel() {
    val errorLiveData: MutableLiveData<Event<Any>> = MutableLiveData()

    val articlesLiveData: MutableLiveData<Resource<ArticlesModelResponse>> = MutableLiveData()
    val articleDatesLiveData: MutableLiveData<Resource<ArticlesModelResponse>> = MutableLiveData()
    val articleDetailLiveData: MutableLiveData<Resource<ArticleDetailModelResponse>> = MutableLiveData()

    /**
     * Assigns value directly, so it must be called on the main thread, as the activity's response
     * observer does. The activity posts code -1 when there is no network.
     */
    fun postError(errorCode: Int) {
        val errorType = errorManager.getError(errorCode)
        errorType.let {
            val description = it.description
            errorLiveData.value = Event(description)
        }
    }

    /** Loads one article's page (params "task" and "permaid") into articleDetailLiveData, Loading first. */
    fun loadDetailedArticle(params: Map<String, String>) {
        viewModelScope.launch {
            articleDetailLiveData.value = Resource.Loading()
            // viewModelScope runs on the main dispatcher, so each collected Resource can be set
            // through value directly.
            dataRepository.loadDetailedArticle(params).collect { articleDetailLiveData.value = it }
        }
    }
}
