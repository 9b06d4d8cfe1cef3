/*
 * Exposes a public LiveData of string-response resources for other code to post to and observe;
 * the class itself never posts to it.
 */
package `in`.quaralix.prep.ui.component.preroll

import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.discuss.StringResponse

class PreRollViewModel(val dataRepository: DataRepositorySource) : BaseViewModel()
{
    init
    {
        MutableLiveData<Resource<StringResponse>>()
    }

    val responseLiveData = MutableLiveData<Resource<StringResponse>>()

}
