package `in`.quaralix.prep.ui.component.feed

import androidx.lifecycle.MutableLiveData
import app.dialogs.Event
import app.ui.base.BaseViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource

/**
 * Holds the feed XML as FeedDataFetchCoroutine loads it, and the messages the feed screens show.
 */
class FeedDetailViewModel(val repository: DataRepositorySource) : BaseViewModel() {
    val liveData = MutableLiveData<Resource<String>>()
    val errors = MutableLiveData<Event<Any>>()

    /** Maps the code through errorManager and posts its description. */
    fun showError(errorCode: Int) {
        errors.value = Event(errorManager.getError(errorCode).description)
    }
}
