/*
 * Holds the flash-card screen's state as two LiveData streams, a list of strings and a details
 * response, backed by the repository it is given.
 */
package `in`.quaralix.prep.ui.component.flashcards

import androidx.lifecycle.MutableLiveData

import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.flashcards.FlashCardsDetailsModelResponse

import app.ui.base.BaseViewModel

class FlashCardsViewModel(val dataRepository: DataRepositorySource) :
    BaseViewModel() {

    val listState = MutableLiveData<Resource<List<String>>>()
    val detailsState = MutableLiveData<Resource<FlashCardsDetailsModelResponse>>()
}
