/*
 * Keeps the discussion screens' request results in MutableLiveData fields, each value wrapped in
 * Resource, and starts every request as a coroutine in viewModelScope. The loader methods set
 * their field to Resource.Loading, then collect the repository flow into an observer class whose
 * emit copies each value into that same field. The wrappers taking String? arguments swap a null
 * url for an empty string and drop null form values before calling a loader or passing this view
 * model to a helper coroutine. Several getters expose an existing LiveData under a second name, so
 * both names share one object.
 */
package `in`.quaralix.prep.ui.component.discuss

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.discuss.BaseCategoryDiscussResponse
import `in`.quaralix.prep.data.dto.discuss.BaseCommentListDiscussResponse
import `in`.quaralix.prep.data.dto.discuss.BaseInAppDiscussResponse
import `in`.quaralix.prep.data.dto.discuss.BaseLeaderBoardDiscussResponse
import `in`.quaralix.prep.data.dto.discuss.BasePollResultResponse
import `in`.quaralix.prep.data.dto.discuss.BasePostDiscussResponse
import `in`.quaralix.prep.data.dto.discuss.BaseStringArrayDiscussResponse
import `in`.quaralix.prep.data.dto.discuss.BaseStringDiscussResponse
import `in`.quaralix.prep.data.dto.discuss.StringResponse
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import app.discuss.*

class DiscussViewModel(
    val dataRepository: DataRepositorySource
) : BaseViewModel() {

    init {
        // Created without being stored
        MutableLiveData<Any>()
    }

    val singlePostLiveData = MutableLiveData<Resource<BasePostDiscussResponse>>()
    val allPostLiveData = MutableLiveData<Resource<BasePostDiscussResponse>>()
    val selfPostLiveData = MutableLiveData<Resource<BasePostDiscussResponse>>()
    val postLiveData = MutableLiveData<Resource<BasePostDiscussResponse>>()
    val stringLiveData1 = MutableLiveData<Resource<BaseStringDiscussResponse>>()
    val stringLiveData2 = MutableLiveData<Resource<BaseStringDiscussResponse>>()
    val stringLiveData3 = MutableLiveData<Resource<BaseStringDiscussResponse>>()
    val stringLiveData4 = MutableLiveData<Resource<BaseStringDiscussResponse>>()
    val stringArrayLiveData = MutableLiveData<Resource<BaseStringArrayDiscussResponse>>()
    // Written with Loading by addComment and then by AddCommentObserver; commentSendLiveData
    // returns this same instance.
    val addCommentLiveData = MutableLiveData<Resource<BaseStringDiscussResponse>>()
    val stringLiveData5 = MutableLiveData<Resource<BaseStringDiscussResponse>>()
    val categoryLiveData1 = MutableLiveData<Resource<BaseCategoryDiscussResponse>>()
    val categoryLiveData2 = MutableLiveData<Resource<BaseCategoryDiscussResponse>>()
    val pollResultLiveData = MutableLiveData<Resource<BasePollResultResponse>>()
    val categoryLiveData3 = MutableLiveData<Resource<BaseCategoryDiscussResponse>>()
    // Receives Loading from loadComments, then each value of the comment flow through
    // LoadCommentsObserver.
    val commentListLiveData = MutableLiveData<Resource<BaseCommentListDiscussResponse>>()
    val inAppLiveData = MutableLiveData<Resource<BaseInAppDiscussResponse>>()
    val leaderBoardLiveData1 = MutableLiveData<Resource<BaseLeaderBoardDiscussResponse>>()
    val leaderBoardLiveData2 = MutableLiveData<Resource<BaseLeaderBoardDiscussResponse>>()
    // Set by uploadImage and UploadPostImageObserver; discussCommentLiveData and stringResult both
    // return this same instance.
    val uploadImageLiveData = MutableLiveData<Resource<StringResponse>>()
    val stringResponseLiveData = MutableLiveData<Resource<StringResponse>>()

    fun loadSinglePost(url: String, params: Map<String, String>) {

        viewModelScope.launch {

            // Set before the request starts, so observers see Loading first; if two calls overlap,
            // both coroutines write here and whichever value is set last remains.
            singlePostLiveData.value = Resource.Loading()

            // collect suspends until the flow completes, and emit runs in this coroutine, which
            // viewModelScope dispatches on the main thread, so the observers can assign value
            // directly instead of posting it.
            dataRepository
                .discussLoadSinglePost(url, params)
                .collect(LoadSinglePostObserver(this@DiscussViewModel))
        }
    }

    fun loadAllPost(url: String, params: Map<String, String>) {

        viewModelScope.launch {

            allPostLiveData.value = Resource.Loading()

            dataRepository
                .discussLoadAllPost(url, params)
                .collect(LoadAllPostObserver(this@DiscussViewModel))
        }
    }

    fun loadSelfPost(url: String, params: Map<String, String>) {

        viewModelScope.launch {

            selfPostLiveData.value = Resource.Loading()

            dataRepository
                .discussLoadSelfPost(url, params)
                .collect(LoadSelfPostObserver(this@DiscussViewModel))
        }
    }

    fun loadComments(url: String, params: Map<String, String>) {

        viewModelScope.launch {

            commentListLiveData.value = Resource.Loading()

            dataRepository
                .discussloadComments(url, params)
                .collect(LoadCommentsObserver(this@DiscussViewModel))
        }
    }

    fun addComment(url: String, params: Map<String, String>) {

        viewModelScope.launch {

            addCommentLiveData.value = Resource.Loading()

            dataRepository
                .discussaddComment(url, params)
                .collect(AddCommentObserver(this@DiscussViewModel))
        }
    }

    /**
     * Follows the same order as the text calls, but sends the image as a multipart part and reports into
     * uploadImageLiveData.
     */
    fun uploadImage(url: String, params: MultipartBody.Part) {

        viewModelScope.launch {

            uploadImageLiveData.value = Resource.Loading()

            // The multipart part is passed on as given, and the url is used without the null
            // handling the String? wrappers below apply.
            dataRepository
                .uploadPostImage(url, params)
                .collect(UploadPostImageObserver(this@DiscussViewModel))
        }
    }

    // The results that app/discuss's coroutines write, and the names the screens read them under.
    val repository get() = dataRepository
    val likeResult = MutableLiveData<Resource<BaseStringDiscussResponse>>()
    val removeLikeResult = MutableLiveData<Resource<BaseStringDiscussResponse>>()
    val postResult = MutableLiveData<Resource<BasePostDiscussResponse>>()
    val categoryListResult = MutableLiveData<Resource<BaseCategoryDiscussResponse>>()
    val customCategoryResult = MutableLiveData<Resource<BaseCategoryDiscussResponse>>()
    val leaderBoardResult = MutableLiveData<Resource<BaseLeaderBoardDiscussResponse>>()
    val pollResult = MutableLiveData<Resource<BasePollResultResponse>>()
    val postRatingResult = MutableLiveData<Resource<BaseStringDiscussResponse>>()
    val submitRatingResult = MutableLiveData<Resource<BaseStringDiscussResponse>>()
    val voteResult = MutableLiveData<Resource<BaseStringArrayDiscussResponse>>()
    val notificationsResult = MutableLiveData<Resource<BaseInAppDiscussResponse>>()
    val userProfileResult = MutableLiveData<Resource<BasePostDiscussResponse>>()
    val muteUserResult = MutableLiveData<Resource<BaseCategoryDiscussResponse>>()
    val uploadImageResult = MutableLiveData<Resource<StringResponse>>()
    // Each getter here returns the very MutableLiveData it names, so a value set through either
    // name reaches every observer of both.
    val leaderBoardLiveData get() = leaderBoardResult
    val commentSendLiveData get() = addCommentLiveData
    // This and stringResult return uploadImageLiveData, whereas listResult returns
    // uploadImageResult.
    val discussCommentLiveData get() = uploadImageLiveData
    val stringResult get() = uploadImageLiveData
    val listResult get() = uploadImageResult
    // The notification screen's list, and the answer to a notification's click.
    val categoryData get() = notificationsResult
    // As a getter it reads requestResult at access time, after construction has initialized it,
    // even though requestResult is declared further down.
    val notificationData get() = requestResult

    // Example: a null url with {"postId" to "7", "page" to null} becomes loadComments("",
    // {"postId"="7"}).
    fun fetchComments(url: String?, params: Map<String, String?>) = loadComments(url ?: "", params.sent())

    fun postComment(url: String?, params: Map<String, String?>) = addComment(url ?: "", params.sent())

    // Unlike the String? wrappers, this accepts form values of any type.
    fun fetchNotifications(url: String, params: Map<String, *>) {
        // Drops null values and turns the rest into strings with toString, so {"page" to 2, "tag"
        // to null} becomes {"page"="2"}.
        val form = params.filterValues { it != null }.mapValues { it.value.toString() }.toMutableMap()
        // No Loading value is set here; the view model, url and converted form are handed to
        // loadNotificationsCoroutine inside the launched coroutine.
        viewModelScope.launch { loadNotificationsCoroutine(this@DiscussViewModel, url, form) }
    }

    // The forum fragment's requests (its maps may hold nulls, which are left out).
    val requestResult = MutableLiveData<Resource<BaseStringDiscussResponse>>()

    // The !! cannot throw because filterValues has already removed every null, and the result is a
    // new mutable map, so changes to it leave the caller's map untouched.
    private fun Map<String, String?>.sent(): MutableMap<String, String> =
        filterValues { it != null }.mapValues { it.value!! }.toMutableMap()

    // The url and map are cleaned as above, then the matching loader runs with its Loading step
    // and observer.
    fun loadPosts(url: String?, params: Map<String, String?>) = loadAllPost(url ?: "", params.sent())

    fun loadUserPosts(url: String?, params: Map<String, String?>) = loadSelfPost(url ?: "", params.sent())

    fun loadPermaPost(url: String?, params: Map<String, String?>) = loadSinglePost(url ?: "", params.sent())

    // From here through loadLeaderBoard, each call launches one coroutine that passes this view
    // model, the cleaned url and the map to a helper; none of these methods sets a Loading value
    // itself.
    fun getCategories(url: String?, params: Map<String, String?>) {
        viewModelScope.launch { CategoryListCoroutine(this@DiscussViewModel, url ?: "", params.sent()).run() }
    }

    fun getLcCategories(url: String?, params: Map<String, String?>) {
        viewModelScope.launch { CustomCategoryCoroutine(this@DiscussViewModel, url ?: "", params.sent()).run() }
    }

    fun getRatings(url: String?, params: Map<String, String?>) {
        viewModelScope.launch { PostRatingCoroutine(this@DiscussViewModel, url ?: "", params.sent()).run() }
    }

    fun addRatings(url: String?, params: Map<String, String?>) {
        viewModelScope.launch { submitPostRatingCoroutine(this@DiscussViewModel, url ?: "", params.sent()) }
    }

    fun addLike(url: String?, params: Map<String, String?>) {
        viewModelScope.launch { AddLikeCoroutine(this@DiscussViewModel, url ?: "", params.sent()).run() }
    }

    fun removeLike(url: String?, params: Map<String, String?>) {
        viewModelScope.launch { removeLikeCoroutine(this@DiscussViewModel, url ?: "", params.sent()) }
    }

    // position is handed to the helper separately from the form map; this method does not read it.
    fun addVote(url: String?, params: Map<String, String?>, position: Int) {
        viewModelScope.launch { VoteOnPollCoroutine(this@DiscussViewModel, url ?: "", params.sent(), position).run() }
    }

    // pollId travels as its own argument, not as a form entry.
    fun getPollResult(url: String?, params: Map<String, String?>, pollId: String) {
        viewModelScope.launch { PollResultCoroutine(this@DiscussViewModel, url ?: "", params.sent(), pollId).run() }
    }

    fun getUserProfile(url: String?, params: Map<String, String?>) {
        viewModelScope.launch { loadUserProfileCoroutine(this@DiscussViewModel, url ?: "", params.sent()) }
    }

    // uid is likewise kept out of the form map.
    fun muteUser(url: String?, params: Map<String, String?>, uid: String) {
        viewModelScope.launch { muteUserCoroutine(this@DiscussViewModel, url ?: "", params.sent(), uid) }
    }

    // the leaderboard screen's request
    fun loadLeaderBoard(url: String?, params: Map<String, String?>) {
        // leaderBoardLiveData returns leaderBoardResult, not leaderBoardLiveData1 or
        // leaderBoardLiveData2.
        viewModelScope.launch { LeaderBoardCoroutine(this@DiscussViewModel, url ?: "", params.sent()).run() }
    }

    // Hiding, unhiding and the access-time query are plain form tasks answered with one string.
    fun sendRequest(url: String?, params: Map<String, String?>) {
        // Unlike the helper-based methods above, this one sets Loading itself and collects inline.
        viewModelScope.launch {
            requestResult.value = Resource.Loading()
            // The lambda acts as the FlowCollector, copying each emitted Resource into
            // requestResult, which notificationData also returns.
            repository.discussnotifyClick(url ?: "", params.sent()).collect { requestResult.value = it }
        }
    }
}
