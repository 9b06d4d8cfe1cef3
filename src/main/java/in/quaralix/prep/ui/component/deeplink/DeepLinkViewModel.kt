/*
 * Holds the deep-link screens' state: adlData for the repository's answer and errorMessage. Each
 * errorMessage value is a one-shot Event carrying the description the error manager returns for a
 * code.
 */
package `in`.quaralix.prep.ui.component.deeplink

import androidx.lifecycle.MutableLiveData
import app.dialogs.Event
import app.ui.base.BaseViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.deeplink.AdlModelResponse

class DeepLinkViewModel(
    val repository: DataRepositorySource
) : BaseViewModel() {
    val errorMessage = MutableLiveData<Event<Any>>()
    val adlData = MutableLiveData<Resource<AdlModelResponse>>()

    fun postError(errCode: Int) =
        errorMessage.setValue(Event(errorManager.getError(errCode).description))
}
