/*
 * Holds the LiveData the category screen observes: search results, the home data returned for a
 * chosen category, and one-shot message events. chooseCategory streams repository results into
 * chosenHome, and postError turns an error code into its description through errorManager.
 */
package `in`.quaralix.prep.ui.component.category

import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import app.dialogs.Event
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.category.SearchCategoryModelResponse
import `in`.quaralix.prep.data.error.Error
import `in`.quaralix.prep.data.dto.home.HomeModelResponse
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CategoryViewModel(val dataRepository: DataRepositorySource) : BaseViewModel() {

    val messageEvents = MutableLiveData<Event<Any>>()
    val searchResults = MutableLiveData<Resource<SearchCategoryModelResponse>>()
    val chosenHome = MutableLiveData<Resource<HomeModelResponse>>()

    /** Sends the chosen exam; the answer is the home data for it. */
    fun chooseCategory(course: String) {
        // collect runs in viewModelScope on the main dispatcher, so assigning value directly is
        // allowed; every emitted Resource state reaches chosenHome in order.
        viewModelScope.launch { dataRepository.requestHomeCategoryData(course).collect { chosenHome.value = it } }
    }

    fun postError(errorCode: Int) {
        val error: Error = errorManager.getError(errorCode)
        // Wrapped in Event so each message can be shown once.
        messageEvents.value = Event(error.description)
    }
}
