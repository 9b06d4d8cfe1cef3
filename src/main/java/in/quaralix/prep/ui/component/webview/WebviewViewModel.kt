/*
 * Maps a numeric error code to a description through the base class's errorManager and posts it,
 * wrapped in an Event, to errors; WebActivity observes errors to show a snackbar.
 */
package `in`.quaralix.prep.ui.component.webview

import androidx.lifecycle.MutableLiveData
import app.dialogs.Event
import app.ui.base.BaseViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.error.Error

class WebviewViewModel(dataRepository: DataRepositorySource) :
    BaseViewModel() {
    val errors: MutableLiveData<Event<Any>> = MutableLiveData<Event<Any>>()
    val dataRepository: DataRepositorySource

    init {
        this.dataRepository = dataRepository
    }

    fun postError(apiException: Int) {
        val error: Error = errorManager.getError(apiException)
        errors.value = Event(error.description)
    }
}
