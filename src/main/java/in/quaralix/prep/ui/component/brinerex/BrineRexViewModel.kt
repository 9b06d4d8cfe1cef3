/*
 * Exposes two repository requests to a screen as LiveData. Each public method launches a coroutine
 * in viewModelScope, sets Loading on its own LiveData, then forwards every Resource that the
 * repository's flow emits. The two requests share no state, so they can run at the same time. A
 * repeated call to one method starts a second collection that writes into the same LiveData as the
 * first.
 */
package `in`.quaralix.prep.ui.component.brinerex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import app.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.brinerex.record.BrineRexModelResponse
import `in`.quaralix.prep.data.dto.spokenenglishsummary.SkvSummaryModelResponse
import javax.inject.Inject

@HiltViewModel
class BrineRexViewModel
@Inject
constructor(@JvmField val dataRepository: DataRepositorySource) : BaseViewModel()
{

        // Both start with no value; each request posts Loading, then its result.
        @JvmField val brineRexResult = MutableLiveData<Resource<BrineRexModelResponse>>()
        @JvmField val summaryResult = MutableLiveData<Resource<SkvSummaryModelResponse>>()

        /** Fetches the practice set at url (the screen's "url" extra). */
        fun getBrineRexData(url: String) {
            viewModelScope.launch {
                brineRexResult.value = Resource.Loading()
                // Setting value directly requires the main thread. viewModelScope runs on the main
                // dispatcher, and collect runs in the collector's context, so this holds.
                dataRepository.requestBrineRexData(url).collect { brineRexResult.value = it }
            }
        }

        /** Sends one recording to be assessed. */
        fun fetchSummary(url: String, audio: MultipartBody.Part?) {
            viewModelScope.launch {
                summaryResult.value = Resource.Loading()
                dataRepository.fetchSkvSummary(url, audio).collect { summaryResult.value = it }
            }
        }


}
