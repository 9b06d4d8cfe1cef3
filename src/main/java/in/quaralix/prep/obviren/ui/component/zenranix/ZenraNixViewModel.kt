/*
 * Holds the quiz state of the zenranix screens in LiveData. Quiz, submit and date lists each have
 * a private field returned through a getter, and the getter hands out that same MutableLiveData
 * object. Only quizOnDate is filled here, by fetchQuizOnDate collecting from the repository.
 */
package `in`.quaralix.prep.obviren.ui.component.zenranix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsQuestOnDateModelResponse
import `in`.quaralix.prep.obviren.data.models.zenranix.QuizDatesModelResponse
import `in`.quaralix.prep.obviren.data.models.zenranix.QuizModelResponse
import `in`.quaralix.prep.obviren.data.models.zenranix.SubmitQuizModelResponse
import kotlinx.coroutines.launch

class ZenraNixViewModel(
    private val dataRepository: DataRepositorySource,
) : BaseViewModel() {
    private val _quizLiveData: MutableLiveData<Resource<QuizModelResponse>> = MutableLiveData()
    val quizLiveData: MutableLiveData<Resource<QuizModelResponse>>
        get() = _quizLiveData

    private val _submitQuizLiveData: MutableLiveData<Resource<SubmitQuizModelResponse>> =  MutableLiveData()
    val submitQuizLiveData: MutableLiveData<Resource<SubmitQuizModelResponse>>
        get() = _submitQuizLiveData

    private val _quizDatesLiveData: MutableLiveData<Resource<QuizDatesModelResponse>> = MutableLiveData()
    val quizDatesLiveData: MutableLiveData<Resource<QuizDatesModelResponse>>
        get() = _quizDatesLiveData

    // the quiz host's fetch
    /** The quiz of one date (its questions, and the answers once it was taken). */
    val quizOnDate = MutableLiveData<Resource<CurrentAffairsQuestOnDateModelResponse>>()

    /** Fetches the quiz of date from url into quizOnDate. */
    fun fetchQuizOnDate(url: String, date: String) {
        // Loading is set before the coroutine starts, so observers see it at once. A second call
        // does not cancel an earlier collection, so both keep writing to quizOnDate in the order
        // their results arrive.
        quizOnDate.value = Resource.Loading()
        viewModelScope.launch { dataRepository.fetchQuizOnData(url, date).collect { quizOnDate.value = it } }
    }
}
