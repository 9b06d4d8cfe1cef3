/*
 * Holds the home screen's state in LiveData holders and starts repository calls and post actions
 * in viewModelScope, so all of them are cancelled when the view model is cleared. Each repository
 * request first sets its holder to Resource.Loading, then collects the repository's flow through a
 * small FlowCollector that writes each emitted Resource back into that same holder. Observers
 * therefore see Loading followed by whatever states the repository emits. Post actions (like,
 * rating, comment, poll vote) launch top-level functions from app.home, and the fragment reads the
 * discuss holders through getters named after each action.
 */
package `in`.quaralix.prep.ui.component.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dialogs.Event
import app.ui.base.BaseViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.discuss.BaseStringArrayDiscussResponse
import `in`.quaralix.prep.data.dto.discuss.BaseStringDiscussResponse
import `in`.quaralix.prep.data.dto.discuss.StringResponse
import `in`.quaralix.prep.data.dto.home.ForceUpdateModelResponse
import `in`.quaralix.prep.data.dto.home.HomeModel
import `in`.quaralix.prep.data.dto.home.HomeModelResponse
import `in`.quaralix.prep.data.dto.home.InstallRefIdModelResponse
import `in`.quaralix.prep.data.dto.home.LocalNotificationModelResponse
import `in`.quaralix.prep.data.dto.home.LocationDataModelResponse
import `in`.quaralix.prep.data.dto.home.PlayerIdModelResponse
import `in`.quaralix.prep.data.dto.home.WalletInfoResponse
import kotlinx.coroutines.launch
import app.home.addCommentCoroutine
import app.home.addLikeCoroutine
import app.home.addVoteOnPoll as addVoteOnPollJob
import app.home.getPostRating as getPostRatingJob
import app.home.removeLike as removeLikeJob
import app.home.submitPostRatingCoroutine

class HomeViewModel(val dataRepository: DataRepositorySource) : BaseViewModel() {


    var loaded = false
    private val cacheKey = "olive_home_model_cache"

    val messageEvents = MutableLiveData<Event<Any>>()

    val homeModelResponse = MutableLiveData<Resource<HomeModelResponse>>()

    val locationData = MutableLiveData<Resource<LocationDataModelResponse>>()
    val walletInfo = MutableLiveData<Resource<WalletInfoResponse>>()
    val localNotifications = MutableLiveData<Resource<LocalNotificationModelResponse>>()
    val currentAffairsQuestOnDate = MutableLiveData<Resource<Any?>>()

    val installRefId = MutableLiveData<Resource<InstallRefIdModelResponse>>()
    val playerId = MutableLiveData<Resource<PlayerIdModelResponse>>()
    val forceUpdate = MutableLiveData<Resource<ForceUpdateModelResponse>>()
    val userNamePush = MutableLiveData<Resource<StringResponse>>()

    val stringResponse = MutableLiveData<Resource<StringResponse>>()
    val booleanEvents = MutableLiveData<Event<Boolean>>()

    val homeModel = MutableLiveData<Resource<HomeModel>>()

    // The category answer and the quiz holder are typed Resource<Any?> until their DTOs exist.
    val discussString1 = MutableLiveData<Resource<BaseStringDiscussResponse>>()
    val discussString2 = MutableLiveData<Resource<BaseStringDiscussResponse>>()
    val discussString3 = MutableLiveData<Resource<BaseStringDiscussResponse>>()
    val discussStringArray = MutableLiveData<Resource<BaseStringArrayDiscussResponse>>()
    val discussCategory = MutableLiveData<Resource<Any?>>()
    val discussString4 = MutableLiveData<Resource<BaseStringDiscussResponse>>()
    val discussString5 = MutableLiveData<Resource<BaseStringDiscussResponse>>()


    /**
     * Setting Loading before the repository call means observers see Loading first and then every
     * state the flow emits, in order, until the flow completes or the scope is cancelled.
     */
    fun callUserNamePush(gccid: String, avg_score: String) {
        viewModelScope.launch {
            userNamePush.value = Resource.Loading()
            val response = dataRepository.callUserNamePush(gccid, avg_score)
            // The collector's emit runs in this coroutine's context, which is the main dispatcher
            // of viewModelScope, so it can assign LiveData.value directly.
            response.collect(UserNamePushCollector(this@HomeViewModel))
        }
    }



    /**
     * Same pattern as callUserNamePush: walletInfo goes to Loading, then WalletInfoCollector
     * replaces it with each emitted Resource.
     */
    fun getWalletInfo(gccid: String) {
        viewModelScope.launch {
            walletInfo.value = Resource.Loading()
            dataRepository.requestWalletInfo(gccid).collect(WalletInfoCollector(this@HomeViewModel))
        }
    }

    // The home fragment reads each post action's answer under the action's name.
    val cacheUpdateLiveData get() = booleanEvents
    val addLikeLiveData get() = answers(discussString1)
    val removeLikeLiveData get() = answers(discussString2)
    val submitPostRatingLiveData get() = answers(discussString3)
    val addCommentLiveData get() = answers(discussString4)
    val postRatingLiveData get() = answers(discussString5)
    val muteUserLiveData get() = answers(discussCategory)
    val addVoteOnPollLiveData get() = answers(discussStringArray)

    /**
     * Type arguments are erased at runtime, so this cast never fails or copies. Callers get the
     * same holder object, and an observer on addLikeLiveData sees exactly what is written to
     * discussString1.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> answers(holder: LiveData<Resource<T>>) = holder as LiveData<Resource<Any?>>

    /**
     * The cast checks nothing at runtime, so a null value in params passes through unchanged to
     * the launched function, which sees it typed as non-null String.
     */
    @Suppress("UNCHECKED_CAST")
    private fun sent(params: Map<String, String?>) = params as Map<String, String>

    /**
     * addLike, submitPostRating and addComment pass this view model to their functions, while
     * removeLike, getPostRating and addVoteOnPoll pass only the url and params.
     */
    fun addLike(url: String, params: Map<String, String?>) {
        viewModelScope.launch { addLikeCoroutine(this@HomeViewModel, url, sent(params)) }
    }

    fun removeLike(url: String, params: Map<String, String?>) {
        viewModelScope.launch { removeLikeJob(url, sent(params)) }
    }

    fun getPostRating(url: String, params: Map<String, String?>) {
        viewModelScope.launch { getPostRatingJob(url, sent(params)) }
    }

    fun submitPostRating(url: String, params: Map<String, String?>) {
        viewModelScope.launch { submitPostRatingCoroutine(this@HomeViewModel, url, sent(params)) }
    }

    fun addComment(url: String, params: Map<String, String?>) {
        viewModelScope.launch { addCommentCoroutine(this@HomeViewModel, url, sent(params)) }
    }

    /**
     * choice is forwarded as given; this method does no range check on it.
     */
    fun addVoteOnPoll(url: String, params: Map<String, String?>, choice: Int) {
        viewModelScope.launch { addVoteOnPollJob(url, sent(params), choice) }
    }
}
