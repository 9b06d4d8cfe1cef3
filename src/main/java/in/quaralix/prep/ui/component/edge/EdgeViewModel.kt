/*
 * Keeps one LiveData per kind of live-class request, and screens observe these fields. Each fetch
 * or submit method launches a coroutine in viewModelScope and first posts a loading Resource. It
 * then copies every value from the repository's flow into the matching field. postError turns an
 * error code into an Event holding the error description, through the inherited errorManager.
 * Calls do not cancel one another, so overlapping requests on the same field interleave, and the
 * last value written wins.
 */
package `in`.quaralix.prep.ui.component.edge

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dialogs.Event
import app.ui.base.BaseViewModel
import events.SingleEvent
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.discuss.StringResponse
import `in`.quaralix.prep.data.dto.edge.LiveClassDataModelResponse
import `in`.quaralix.prep.data.dto.edge.LiveClassTodayModelResponse
import `in`.quaralix.prep.data.dto.edge.LiveCourseDescriptionModelResponse
import `in`.quaralix.prep.data.dto.edge.MockSingleDataModelResponse
import `in`.quaralix.prep.data.dto.edge.VideoLessonModelResponse
import `in`.quaralix.prep.data.eventbus.LiveClassData
import kotlinx.coroutines.launch

class EdgeViewModel(val dataRepository: DataRepositorySource) : BaseViewModel() {

    val errorLiveData = MutableLiveData<Event<Any?>>()

    val courseDetailsData = MutableLiveData<Resource<LiveCourseDescriptionModelResponse>>()
    val liveClassData = MutableLiveData<Resource<LiveClassDataModelResponse>>()
    val videoLessonData = MutableLiveData<Resource<VideoLessonModelResponse>>()
    val mockSingleData = MutableLiveData<Resource<MockSingleDataModelResponse>>()
    val logSubmitData = MutableLiveData<Resource<StringResponse>>()
    val liveClassTodayData = MutableLiveData<Resource<LiveClassTodayModelResponse>>()

    /**
     * Created on the first getLiveClassEvents call; every later call returns the same instance.
     */
    private val liveClassEventsLazy by lazy {
        MutableLiveData<SingleEvent<LiveClassData>>()
    }

    fun postError(code: Int) {
        val error = errorManager.getError(code)
        // Only the description from the looked-up error is kept, wrapped in an Event.
        errorLiveData.value = Event(error.description)
    }

    fun fetchLiveCourseDetails(url: String?) {
        viewModelScope.launch {
            // Loading is set first so that observers see a loading state before the first
            // emission; collect suspends until the flow completes, and each emitted Resource
            // replaces the previous value.
            courseDetailsData.value = Resource.Loading()
            dataRepository.requestLiveCourseDetails(url)
                .collect {
                    courseDetailsData.value = it
                }
        }
    }

    fun getLiveClassEvents() = liveClassEventsLazy

    fun fetchLiveClassData(url: String?) {
        viewModelScope.launch {
            liveClassData.value = Resource.Loading()
            dataRepository.requestLiveClassData(url)
                .collect {
                    liveClassData.value = it
                }
        }
    }

    val tempLiveDataLazy by lazy {
        MutableLiveData<SingleEvent<`in`.quaralix.prep.data.eventbus.LiveDetailSelectedCategory>>()
    }

    private val extraLiveData = MutableLiveData<Any>()

    fun fetchVideoLessonData(url: String?) {
        viewModelScope.launch {
            // The loading state carries the URL as text; a null url becomes the string "null"
            // through Kotlin's toString on null.
            videoLessonData.value = Resource.LoadingInstance(url.toString())
            dataRepository.requestVideoLessonData(url)
                .collect {
                    videoLessonData.value = it
                }
        }
    }
    fun submitLiveClassLog(courseInfo: Map<String, String>) {
        viewModelScope.launch {
            logSubmitData.value = Resource.Loading()
            // courseInfo is passed to the repository unchanged, and its result flow is forwarded
            // into logSubmitData like the fetch results.
            dataRepository.submitLiveClassLog(courseInfo)
                .collect {
                    logSubmitData.value = it
                }
        }
    }

    fun fetchMockSingleData(url: String) {
        viewModelScope.launch {
            // As with video lessons, the loading state carries the requested url, which here is
            // non-null.
            mockSingleData.value = Resource.LoadingInstance(url)
            dataRepository.requestSingleMockData(url)
                .collect {
                    mockSingleData.value = it
                }
        }
    }
}
