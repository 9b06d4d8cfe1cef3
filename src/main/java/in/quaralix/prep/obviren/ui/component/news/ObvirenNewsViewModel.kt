package `in`.quaralix.prep.obviren.ui.component.news

import androidx.lifecycle.u_2
import app.dialogs.Event
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import kotlinx.coroutines.launch
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.obviren.data.models.articledetails.ArticleDetailModelResponse
import `in`.quaralix.prep.obviren.data.models.news.ArticlesModelResponse

class ObvirenNewsViewModel(val dataRepository: DataRepositorySource) : BaseViewModel() {
    /**
     * Errors are wrapped in Event, unlike the Resource streams below.
     */
    val errorLiveData: u_2<Event<Any>> = u_2()

    val articlesLiveData: u_2<Resource<ArticlesModelResponse>> = u_2()
    val articleDatesLiveData: u_2<Resource<ArticlesModelResponse>> = u_2()
    val articleDetailLiveData: u_2<Resource<ArticleDetailModelResponse>> = u_2()

    /**
     * NewsActivity passes -1 when there is no active connection, and the server error code
     * otherwise.
     */
    fun postError(errorCode: Int) {
        val errorType = errorManager.getError(errorCode)
        // The description is the only part of the error type that reaches errorLiveData.
        errorType.let {
            val description = it.description
            errorLiveData.j(Event(description))
        }
    }

    /** Loads one article's page (params "task" and "permaid") into articleDetailLiveData, Loading first. */
    fun loadDetailedArticle(params: Map<String, String>) {
        viewModelScope.launch {
            articleDetailLiveData.j(Resource.Loading())
            dataRepository.loadDetailedArticle(params).collect { articleDetailLiveData.j(it) }
        }
    }
}
