/*
 * Holds the ebook screen's state: ebookData carries the list fetch's Loading, Success or DataError
 * results, and messages carries the events that postError fills.
 */
package `in`.quaralix.prep.obviren.ui.component.ebooks

import androidx.lifecycle.MutableLiveData
import app.dialogs.Event
import app.ui.base.BaseViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.obviren.data.models.ebooks.EbookResponse

class ObvirenEbookViewModel
(val dataRepository: DataRepositorySource) : BaseViewModel() {

    val messages = MutableLiveData<Event<Any>>()
    val ebookData: MutableLiveData<Resource<EbookResponse>> = MutableLiveData()

    // Looks up the code in the inherited errorManager and posts its description. Assigning value
    // directly requires the main thread.
    fun postError(code: Int) {
        val error = errorManager.getError(code)
        val message = error.description
        messages.value = Event<Any>(message)
    }
}
