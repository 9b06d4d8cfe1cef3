/*
 * Reads a named file on the IO dispatcher and publishes Loading, then Success, through assertData,
 * which AlveNixDataActivity observes.
 */
package `in`.quaralix.prep.ui.component.alvenix

import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import alvenix.AlveNixLoader
import androidx.lifecycle.viewModelScope
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.alvenix.AssertBaseModelResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AlveNixViewModel(private val dataRepository: DataRepositorySource) : BaseViewModel() {

    private val resourceData = MutableLiveData<Resource<AssertBaseModelResponse>>()

    val assertData = MutableLiveData<Resource<AssertBaseModelResponse>>()

    fun loadAssertFile(filename: String) {
        viewModelScope.launch {
            // Loading is posted on the main thread before the read starts, so the screen can show
            // progress. The coroutine is cancelled with the view model's scope.
            assertData.value = Resource.Loading()
            // The file is read off the main thread
            var resultData = withContext(Dispatchers.IO) { AlveNixLoader(filename) }
            // withContext resumes on the launching dispatcher, so the loader's result is set here
            // on the main thread.
            assertData.value = Resource.Success(resultData)
        }
    }

}
