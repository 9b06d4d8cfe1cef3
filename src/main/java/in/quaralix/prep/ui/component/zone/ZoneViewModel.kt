/*
 * Exposes a screen's discussion actions (comment, like, unlike, poll vote, post rating, mute) and
 * a zone search as LiveData streams. Each action method launches a coroutine in viewModelScope,
 * first posts Resource.Loading to its own result field, then copies every value the repository
 * flow emits into that same field. Observers therefore see a loading state followed by the
 * repository's results. Repeated calls launch separate coroutines that write to the same field, so
 * their emissions can interleave. Error codes are turned into user-facing text through
 * errorManager and posted to errorMessage.
 */
package `in`.quaralix.prep.ui.component.zone

import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import androidx.lifecycle.viewModelScope
import app.dialogs.Event
import events.SingleEvent
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.discuss.BaseCategoryDiscussResponse
import `in`.quaralix.prep.data.dto.discuss.BaseStringArrayDiscussResponse
import `in`.quaralix.prep.data.dto.discuss.BaseStringDiscussResponse
import `in`.quaralix.prep.data.dto.zone.AddZoneModel
import `in`.quaralix.prep.data.dto.zone.ZoneDataModelResponse
import kotlinx.coroutines.launch

class ZoneViewModel(val dataRepository: DataRepositorySource) : BaseViewModel() {

    val zoneData = MutableLiveData<Resource<ZoneDataModelResponse>>()
    /**
     * Created only on the first getAddZone call; every later call returns that same instance.
     */
    private val addZoneLiveData by lazy { MutableLiveData<SingleEvent<AddZoneModel>>() }
    /**
     * Holds only the error description produced by showError.
     */
    val errorMessage = MutableLiveData<Event<Any>>()



    // Results
    val likeResult = MutableLiveData<Resource<BaseStringDiscussResponse>>()
    val removeLikeResult = MutableLiveData<Resource<BaseStringDiscussResponse>>()
    val submitPostRatingResult = MutableLiveData<Resource<BaseStringDiscussResponse>>()
    val addVoteResult = MutableLiveData<Resource<BaseStringArrayDiscussResponse>>()
    val muteUserResult = MutableLiveData<Resource<BaseCategoryDiscussResponse>>()
    val addCommentResult = MutableLiveData<Resource<BaseStringDiscussResponse>>()
    val postRatingResult = MutableLiveData<Resource<BaseStringDiscussResponse>>()



    /* ----------------------------
       DISCUSS API IMPLEMENTATIONS
    ----------------------------- */


    val zoneDetails = MutableLiveData<Resource<ZoneDataModelResponse>>()

    fun addComment(
        url: String,
        params: Map<String, String>
    ) {
        // The coroutine is cancelled when the ViewModel is cleared, which stops collecting and
        // ends any further updates to addCommentResult.
        viewModelScope.launch {
            addCommentResult.value = Resource.Loading()
            // collect suspends until the repository flow completes, so every value it emits
            // reaches the LiveData in order.
            dataRepository.discussaddComment(url,params).collect {
                addCommentResult.value = it
            }
        }
    }

    fun addLike(
        url: String,
        params: Map<String, String>
    ) {
        viewModelScope.launch {
            likeResult.value = Resource.Loading()
            dataRepository.discussaddLike(url,params).collect {
                likeResult.value = it
            }
        }
    }

    fun addVoteOnPoll(
        url: String,
        params: Map<String, String>,
        vote: Int
    ) {
        viewModelScope.launch {
            addVoteResult.value = Resource.Loading()
            // The vote is passed to the repository separately from params rather than as one of
            // the map entries.
            dataRepository.discussaddVoteOnPoll(url,params,vote).collect {
                addVoteResult.value = it
            }
        }
    }

    /**
     * Returns the LiveData itself, not a copy, so callers observe the same stream this class
     * holds.
     */
    fun getAddZone() = addZoneLiveData

    fun getPostRating(
        url: String,
        params: Map<String, String>
    ) {
        viewModelScope.launch {
            postRatingResult.value = Resource.Loading()
            dataRepository.discussgetPostRating(url,params).collect {
                postRatingResult.value = it
            }
        }
    }

    fun muteUser(
        url: String,
        params: Map<String, String>,
        userId: String
    ) {
        viewModelScope.launch {
            // Reset to Loading before each request so the UI does not show the previous user's
            // mute result.
            muteUserResult.value = Resource.Loading()
            dataRepository.discussmuteUser(url,params,userId).collect {
                muteUserResult.value = it
            }
        }
    }

    fun removeLike(
        url: String,
        params: Map<String, String>
    ) {
        viewModelScope.launch {
            removeLikeResult.value = Resource.Loading()
            dataRepository.discussremoveLike(url,params).collect {
                removeLikeResult.value = it
            }
        }
    }

    /* ---------------- ERROR MANAGER ---------------- */

    fun showError(errorCode: Int) {
        // errorManager comes from BaseViewModel and maps the numeric code to an error object.
        val error = errorManager.getError(errorCode)
        // Only the description is forwarded, wrapped in an Event.
        errorMessage.value = Event(error.description)
    }



    fun submitPostRating(
        url: String,
        params: Map<String, String>
    ) {
        viewModelScope.launch {
            // Writes to submitPostRatingResult, which is separate from postRatingResult used by
            // getPostRating.
            submitPostRatingResult.value = Resource.Loading()
            dataRepository.discusssubmitPostRating(url,params).collect {
                submitPostRatingResult.value = it
            }
        }
    }

    /** The search screen's query: the matching zones and posts, as a zone page, into zoneDetails. */
    fun searchPosts(term: String) {
        viewModelScope.launch {
            zoneDetails.value = Resource.Loading()
            // The term is form-encoded as UTF-8. For example, "a b&c" becomes "a+b%26c", so the
            // request URL ends in "search.cgi?q=a+b%26c" and the ampersand is not read as a
            // parameter separator.
            dataRepository.requestZoneData(SEARCH_URL + "?q=" + java.net.URLEncoder.encode(term, "UTF-8")).collect {
                zoneDetails.value = it
            }
        }
    }

    companion object {
        const val SEARCH_URL = "https://www.prepapp.example/android/search.cgi"
    }
}
