/*
 * Filters a grouped book list on an IO thread and publishes the result through LiveData.
 * getFilteredData returns at once, and observers of filteredDownloads receive a success Resource
 * when the filtering finishes.
 */
package `in`.quaralix.prep.ui.component.norvinor

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import app.ui.base.BaseViewModel
import galnetec.tasks.FilterDownloadsTask

import androidx.lifecycle.viewModelScope

import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.galnetec.DownloadModel
import `in`.quaralix.prep.data.dto.galnetec.FreeEbooksModelResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NorviNorViewModel(val dataRepository: DataRepositorySource) : BaseViewModel() {
    val freeEbooks = MutableLiveData<Resource<FreeEbooksModelResponse>>()
    val filteredDownloads = MutableLiveData<Resource<List<DownloadModel>>>()
    var downloads: ArrayList<DownloadModel> = ArrayList()

    /**
     * ebookGroups and args pass unchanged to FilterDownloadsTask.
     */
    fun getFilteredData(context: Context, args: Bundle, myEbooksList: List<DownloadModel>, ebookGroups: List<List<Any>>) {
        // Work is tied to viewModelScope, so clearing the view model cancels it and
        // filteredDownloads is then never set.
        viewModelScope.launch {
            // Filtering runs off the calling thread: the section's books under the "filterName"
            // filter, each marked downloaded when it is among myEbooksList.
            val result = withContext(Dispatchers.IO) {
                FilterDownloadsTask(ebookGroups, args, myEbooksList).run()
            }
            // After withContext this runs back on viewModelScope's main dispatcher, as setting
            // value requires; getString returns null if "tabName" is absent.
            filteredDownloads.value = Resource.SuccessInstance(result, args.getString("tabName"))
        }
    }

}
