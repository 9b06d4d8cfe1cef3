package `in`.quaralix.prep.obviren.ui.component.ebooks

import androidx.lifecycle.u_2
import app.dialogs.Event
import app.ui.base.BaseViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.obviren.data.models.ebooks.EbookResponse

class ObvirenEbookViewModel
(val dataRepository: DataRepositorySource) : BaseViewModel() {

    val messages = u_2<Event<Any>>()
    val ebookData: u_2<Resource<EbookResponse>> = u_2()

    // Turns an error code into its description and posts it once as an Event on messages, which
    // DownloadEbooks shows through SnackbarUtils.
    fun postError(code: Int) {
        val error = errorManager.getError(code)
        val message = error.description
        messages.j(Event<Any>(message))
    }
}
