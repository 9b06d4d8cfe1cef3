/*
 * Holds what the current-affairs screens observe: a list of dates, each date's cards and shared
 * card images. fetchNews suspends in the caller's scope, while loadNewsDetails and getCard launch
 * in viewModelScope. Each one posts a loading state first and then replaces it with the result,
 * and detail and image results are tagged with the date or id they were requested for.
 */
package `in`.quaralix.prep.ui.component.currentaffairs

import android.content.Context
import android.net.Uri
import androidx.cardview.widget.CardView
import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsItemDetailModelResponse
import `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsModelResponse
import `in`.quaralix.prep.data.dto.discuss.StringResponse
import kotlinx.coroutines.withContext
import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.wordcloud2.captureAndShare
import kotlinx.coroutines.Dispatchers

class CurrentAffairsViewModel(
    val repository: DataRepositorySource
) : BaseViewModel() {
    val affairsData = MutableLiveData<Resource<CurrentAffairsModelResponse>>()
    val itemDetailData = MutableLiveData<Resource<CurrentAffairsItemDetailModelResponse>>()
    val stringData = MutableLiveData<Resource<StringResponse>>()
    val uriData = MutableLiveData<Resource<Uri>>()


    companion object {
        // Runs the capture on the IO dispatcher, off the main thread; getCard stores whatever
        // captureAndShare returns as the image Uri.
        suspend fun shareAffairs(
            viewModel: CurrentAffairsViewModel,
            context: Context,
            cv: CardView
        ) = withContext(Dispatchers.IO) {
            captureAndShare(context, cv)
        }
    }

    /** Loads the current-affairs dates at url into affairsData. */
    suspend fun fetchNews(url: String) {
        affairsData.value = Resource.Loading()
        // collect suspends until the repository's flow completes. Each emitted Resource is set
        // directly, so the caller must collect on the main thread.
        repository.requestNewsList(url).collect { affairsData.value = it }
    }

    /**
     * Loads one date's cards into itemDetailData. Every event carries the date, so each date's
     * page takes only its own.
     */
    fun loadNewsDetails(date: String, url: String) {
        itemDetailData.value = Resource.LoadingInstance(date)
        viewModelScope.launch {
            repository.requestNewsDetails(url, date).collect {
                // Success keeps its data; any other state, a loading one included, becomes an
                // error for this date, using -1 when no code came with it.
                itemDetailData.value = when (it) {
                    is Resource.Success -> Resource.SuccessInstance(it.data, date)
                    else -> Resource.DataErrorInstance(it.errorCode ?: -1, date)
                }
            }
        }
    }

    /** Renders the card to an image for sharing; uriData gets the image under id. */
    fun getCard(context: Context, card: CardView, id: String, shareView: View) {
        uriData.value = Resource.LoadingInstance(id)
        viewModelScope.launch {
            // viewModelScope resumes on the main dispatcher after shareAffairs returns, so this
            // setValue runs on the main thread.
            uriData.value = Resource.SuccessInstance(shareAffairs(this@CurrentAffairsViewModel, context, card), id)
        }
    }
}
