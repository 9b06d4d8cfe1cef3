/*
 * Holds the lesson screen's LiveData: webContent carries the page's load state, and messages
 * carries one-shot Event texts. postError posts an errorManager description and sets value
 * directly, so it must be called on the main thread.
 */
package `in`.quaralix.prep.ui.component.lesson

import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import app.dialogs.Event
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.lesson.WebContentModelResponse

class LessonWebviewViewModel(
    val repository: DataRepositorySource
) : BaseViewModel() {

    val messages = MutableLiveData<Event<Any>>()

    val webContent = MutableLiveData<Resource<WebContentModelResponse>>()


    fun postError(errorCode: Int) {
        val error = errorManager.getError(errorCode)
        messages.value = Event(error.description)
    }
}
