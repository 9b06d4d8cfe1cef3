/*
 * Backs a video player screen with one MutableLiveData per request, each holding a Resource
 * wrapper. Most call methods launch in viewModelScope, set their LiveData to Resource.Loading and
 * then collect a repository Flow through a nested FlowCollector that writes every emitted Resource
 * into that same LiveData. Note and doubt requests are handed to coroutine classes that receive
 * this model along with the request data. callImperitusVideoUrl instead suspends in the caller's
 * coroutine.
 */
package `in`.quaralix.prep.ui.component.playerview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.edge.PostDoubtResponse
import `in`.quaralix.prep.data.dto.playerview.ExoPlayerErrorResponse
import `in`.quaralix.prep.data.dto.playerview.ImpartusBasePlayerResponse
import `in`.quaralix.prep.data.dto.playerview.KeyboardStatus
import `in`.quaralix.prep.data.dto.playerview.NativePlayerResponse
import `in`.quaralix.prep.data.dto.playerview.NativeSuccessModelResponse
import `in`.quaralix.prep.data.dto.playerview.PlayerNewMessagesResponse
import `in`.quaralix.prep.data.dto.playerview.PlayerNoteDataUpdateResponse
import `in`.quaralix.prep.data.dto.playerview.VideoListBaseResponse
import `in`.quaralix.prep.data.dto.playerview.youtube.YoutubeAllVideoResponse
import `in`.quaralix.prep.data.dto.playerview.youtube.YoutubeListVideoResponse
import `in`.quaralix.prep.data.dto.playerview.youtube.YoutubeModelResponse
import `in`.quaralix.prep.data.dto.videocall.IVSModelResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.player.inject.AddNativePlayerNoteCoroutine
import app.player.inject.CallImperitusVideoUrlCoroutine
import app.player.inject.PostDoubtCoroutine
import app.player.inject.UpdateNoteCoroutine
import `in`.quaralix.prep.App

/**
 * The repository is the only data source used here, and every Flow it returns is collected on
 * viewModelScope.
 */
class PlayerViewModel(val dataRepository: DataRepositorySource) :
    BaseViewModel() {
    /**
     * Written only by getNativePlayerData and its collector.
     */
    val nativePlayerData = MutableLiveData<Resource<NativePlayerResponse>>()
    /**
     * Written by callPingApi: first Loading, then each Resource the ping Flow emits.
     */
    val pingState = MutableLiveData<Resource<NativeSuccessModelResponse>>()

    // Youtube player
    val youtubeAllVideos = MutableLiveData<Resource<YoutubeAllVideoResponse>>()
    val youtubeModel = MutableLiveData<Resource<YoutubeModelResponse>>()
    val youtubeListVideos = MutableLiveData<Resource<YoutubeListVideoResponse>>()

    // impartus Player
    val impartusPlayer = MutableLiveData<Resource<ImpartusBasePlayerResponse>>()
    val videoList = MutableLiveData<Resource<VideoListBaseResponse>>()
    val postDoubt = MutableLiveData<Resource<PostDoubtResponse>>()
    val streamFeedback = MutableLiveData<Resource<NativeSuccessModelResponse>>()

    val noteDataUpdate = MutableLiveData<Resource<PlayerNoteDataUpdateResponse>>()
    val noteDataEdit = MutableLiveData<Resource<PlayerNoteDataUpdateResponse>>()
    val noteDataDelete = MutableLiveData<Resource<PlayerNoteDataUpdateResponse>>()

    /**
     * Holds the result of adding a chat message, kept apart from newChatMessages so a send and a
     * poll never overwrite each other's state.
     */
    val chatMessages = MutableLiveData<Resource<PlayerNewMessagesResponse>>()
    /**
     * Written by callgetChatUrl when new chat messages are requested.
     */
    val newChatMessages = MutableLiveData<Resource<PlayerNewMessagesResponse>>()

    val nativeSuccess = MutableLiveData<Resource<NativeSuccessModelResponse>>()

    val keyboardStatus = MutableLiveData<KeyboardStatus>()
    val ivsModel = MutableLiveData<Resource<IVSModelResponse>>()
    val exoPlayerError = MutableLiveData<Resource<ExoPlayerErrorResponse>>()

    /**
     * Loading is set before collection starts, so observers see it ahead of the first emission.
     * viewModelScope dispatches on the main thread, which setting LiveData.value requires.
     */
    fun callAddChatUrl(courseCode: String?, params: Map<String, String>?) {
        viewModelScope.launch {
            chatMessages.value = Resource.Loading()
            dataRepository.addNativePlayerChatMessage(
                courseCode,
                params
            ).collect(AddChatCollector(this@PlayerViewModel))
        }
    }

    /**
     * The cast is unchecked because T is erased, so each emitted value is stored as it arrives
     * without a runtime type check.
     */
    class PingCollector<T>(private val model: PlayerViewModel) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            model.pingState.value = value as Resource<NativeSuccessModelResponse>
        }
    }

    /**
     * Each emission replaces chatMessages, so observers only see the latest Resource.
     */
    class AddChatCollector<T>(private val model: PlayerViewModel) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            model.chatMessages.value = value as Resource<PlayerNewMessagesResponse>
        }
    }

    /**
     * A null id is passed to the repository unchanged.
     */
    fun callPingApi(id: String?) {
        viewModelScope.launch {
            pingState.value = Resource.Loading()
            dataRepository.callPingApi(id).collect(PingCollector(this@PlayerViewModel))
        }
    }

    class VideoListCollector<T>(private val model: PlayerViewModel) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            model.videoList.value = value as Resource<VideoListBaseResponse>
        }
    }

    /**
     * Calling again while a request is running starts a second collection, and both write into
     * videoList.
     */
    fun callVideoListUrl(id: String?) {
        viewModelScope.launch {
            videoList.value = Resource.Loading()
            dataRepository.getVideoList(id).collect(VideoListCollector(this@PlayerViewModel))
        }
    }


    /**
     * Feeds newChatMessages, not chatMessages, which keeps the poll result separate from the send
     * result.
     */
    class ChatUrlCollector<T>(private val model: PlayerViewModel) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            model.newChatMessages.value = value as Resource<PlayerNewMessagesResponse>
        }
    }

    fun callgetChatUrl(courseCode: String?, params: Map<String, String>?) {
        viewModelScope.launch {
            newChatMessages.value = Resource.Loading()
            dataRepository.requestNativePlayerNewChatMessages(
                courseCode,
                params
            ).collect(ChatUrlCollector(this@PlayerViewModel))
        }
    }

    class NativePlayerDataCollector<T>(private val model: PlayerViewModel) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            model.nativePlayerData.value = value as Resource<NativePlayerResponse>
        }
    }

    /**
     * The screen's main data: Loading first, then whatever the repository's Flow emits.
     */
    fun getNativePlayerData(courseCode: String?) {
        viewModelScope.launch {
            nativePlayerData.value = Resource.Loading()
            dataRepository.getNativePlayerData(courseCode)
                .collect(NativePlayerDataCollector(this@PlayerViewModel))
        }
    }

    class StreamFeedbackCollector<T>(private val model: PlayerViewModel) :
        FlowCollector<T> {
        override suspend fun emit(value: T) {
            model.streamFeedback.value = value as Resource<NativeSuccessModelResponse>
        }
    }


    /**
     * ratingList and badges go to the repository unchanged, and the outcome lands in
     * streamFeedback.
     */
    fun requestPostStreamFeedBack(
        courseCode: String?,
        ratingList: ArrayList<Int>,
        badges: String?
    ) {
        viewModelScope.launch {
            streamFeedback.value = Resource.Loading()
            dataRepository.submitVideoStreamFeedback(courseCode, ratingList, badges)
                .collect(StreamFeedbackCollector(this@PlayerViewModel))
        }
    }

    /**
     * Entries with a null position are dropped before the call. For example, {"start" to 12000,
     * "end" to null} becomes {"start" to 12000}. Because no null remains after the filter, the
     * cast only narrows the type.
     */
    fun addNativePlayerNote(url: String, content: Map<String, String>, position: Map<String, Long?>) {
        @Suppress("UNCHECKED_CAST")
        val timeStamps = position.filterValues { it != null } as Map<String, Long>
        viewModelScope.launch { AddNativePlayerNoteCoroutine(this@PlayerViewModel, url, content, timeStamps).run() }
    }

    /**
     * The update runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
     */
    fun updateNotePlayerControlFragment(url: String, content: Map<String, String>) {
        viewModelScope.launch { UpdateNoteCoroutine(this@PlayerViewModel, url, content).run() }
    }

    /** Posts a doubt about a video: the text under "doubt", the video's link under "url". */
    fun postDoubtQuestion(doubt: String?, videoUrl: String?) {
        // A null doubt or url becomes an empty string, and the doubt is trimmed. For example, "
        // why? " is sent as "why?".
        val params = mapOf("doubt" to doubt.orEmpty().trim(), "url" to videoUrl.orEmpty())
        // The coroutine object is run through its invoke operator and receives the application
        // context.
        viewModelScope.launch { PostDoubtCoroutine(this@PlayerViewModel, App.getAppContext(), params)() }
    }

    /**
     * Being suspend, this runs in the caller's coroutine and not viewModelScope, so the caller
     * controls its cancellation and when it finishes.
     */
    suspend fun callImperitusVideoUrl(url: String) {
        CallImperitusVideoUrlCoroutine(this, url)()
    }
}
