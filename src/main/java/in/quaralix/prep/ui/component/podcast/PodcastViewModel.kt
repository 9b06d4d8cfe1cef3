/*
 * Fetches podcast data for a given URL and exposes its loading and result states as LiveData.
 */
package `in`.quaralix.prep.ui.component.podcast

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.podcast.PodcastModelResponse
import kotlinx.coroutines.launch

class PodcastViewModel(val dataRepository: DataRepositorySource) : BaseViewModel() {

    init {
        MutableLiveData<Any>()
    }

    val podcastResult = MutableLiveData<Resource<PodcastModelResponse>>()

    fun callPodcast(url: String) {
        // Posts Loading, then each value the repository flow emits. Collection runs in
        // viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            podcastResult.value = Resource.Loading()
            dataRepository
                .requestPodcastData(url)
                .collect { podcastResult.value = it }
        }
    }
}
