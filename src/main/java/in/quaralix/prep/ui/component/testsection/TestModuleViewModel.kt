/*
 * Holds the state of a running test as LiveData fields that the screen observes; each public field
 * is the same MutableLiveData object as its private one, so observers can write to it too.
 * Restoring a cached test fills the LargeDataHandler singleton first and only then publishes the
 * cache info. Submitting streams the repository's Resource results into submitResult, starting
 * with Loading. Finishing a test posts a message event and emits a refresh event on the shared
 * AppContainer flow.
 */
package `in`.quaralix.prep.ui.component.testsection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.jalrinia.AppContainer
import app.dialogs.Event
import app.ui.base.BaseViewModel
import events.CommonRefreshEvent
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsQuestOnDateModelResponse
import `in`.quaralix.prep.data.dto.database.CacheTestInfo
import `in`.quaralix.prep.data.dto.discuss.StringResponse
import `in`.quaralix.prep.data.dto.test.GkTestSingleModelResponse
import `in`.quaralix.prep.data.dto.test.PostError
import `in`.quaralix.prep.data.dto.test.ReloadOldInstance
import `in`.quaralix.prep.data.dto.test.ReportErrorModelResponse
import `in`.quaralix.prep.data.dto.test.SectionKeyValue
import `in`.quaralix.prep.data.dto.test.TestAppModel
import `in`.quaralix.prep.data.dto.test.TestPauseSingleResponse
import `in`.quaralix.prep.data.dto.test.TestSingleModelResponse
import `in`.quaralix.prep.data.dto.test.TestSolutionSingleModelResponse
import `in`.quaralix.prep.data.dto.test.TestSubmitSingleModelResponse
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.data.manipulation.TestManipulatedModel
import kotlinx.coroutines.launch
import java.util.TreeMap

/**
 * The repository is used only by submitTest; the other methods work on LiveData and the
 * LargeDataHandler singleton.
 */
class TestModuleViewModel(val dataRepository: DataRepositorySource): BaseViewModel() {

    /**
     * Passing the object as the initializer means the empty LiveData is built on the first read of
     * value, under lazy's default synchronized mode, and the same instance is returned after that.
     */
    private val _cachedLazyLiveData: Lazy<MutableLiveData<Any>> = lazy(EmptyLiveDataFactory)
    /**
     * Exposes the Lazy itself, so callers read .value to create or get the LiveData.
     */
    val cachedLazyLiveData: Lazy<MutableLiveData<Any>> = _cachedLazyLiveData
    private val _cachedLazyLiveData2: Lazy<MutableLiveData<Any>> = lazy(EmptyLiveDataFactory2)
    val cachedLazyLiveData2: Lazy<MutableLiveData<Any>> = _cachedLazyLiveData2

    private val _manipulatedModel = MutableLiveData<TestManipulatedModel>()
    val manipulatedModel : MutableLiveData<TestManipulatedModel> = _manipulatedModel

    private val _reloadInstance = MutableLiveData<ReloadOldInstance>()
    val reloadInstance : MutableLiveData<ReloadOldInstance> = _reloadInstance

    private val _currentQuestionIndex = MutableLiveData<Int>()
    val currentQuestionIndex : MutableLiveData<Int> = _currentQuestionIndex

    private val _cacheInfo = MutableLiveData<CacheTestInfo>()
    val cacheInfo : MutableLiveData<CacheTestInfo> = _cacheInfo

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading : MutableLiveData<Boolean> = _isLoading

    private val _questionNumber = MutableLiveData<Int>()
    val questionNumber : MutableLiveData<Int> = _questionNumber

    private val _stringResource = MutableLiveData<Resource<StringResponse>>()
    val stringResource : MutableLiveData<Resource<StringResponse>> = _stringResource

    private val _errorMessage = MutableLiveData<Event<String>>()
    val errorMessage : MutableLiveData<Event<String>> = _errorMessage

    private val _postError = MutableLiveData<Event<PostError>>()
    val postError : MutableLiveData<Event<PostError>> = _postError

    private val _integerValue = MutableLiveData<Int>()
    val integerValue : MutableLiveData<Int> = _integerValue

    private val _testResource = MutableLiveData<Resource<TestSingleModelResponse>>()
    val testResource : MutableLiveData<Resource<TestSingleModelResponse>> = _testResource

    private val _submitResult = MutableLiveData<Resource<TestSubmitSingleModelResponse>>()
    val submitResult : MutableLiveData<Resource<TestSubmitSingleModelResponse>> = _submitResult

    private val _pauseResult = MutableLiveData<Resource<TestPauseSingleResponse>>()
    val pauseResult : MutableLiveData<Resource<TestPauseSingleResponse>> = _pauseResult

    private val _solutionResult = MutableLiveData<Resource<TestSolutionSingleModelResponse>>()
    val solutionResult : MutableLiveData<Resource<TestSolutionSingleModelResponse>> = _solutionResult

    private val _reportErrorResult = MutableLiveData<Resource<ReportErrorModelResponse>>()
    val reportErrorResult : MutableLiveData<Resource<ReportErrorModelResponse>> = _reportErrorResult

    private val _currentAffairsResult = MutableLiveData<Resource<CurrentAffairsQuestOnDateModelResponse>>()
    val currentAffairsResult : MutableLiveData<Resource<CurrentAffairsQuestOnDateModelResponse>> = _currentAffairsResult

    private val _gkTestResult = MutableLiveData<Resource<GkTestSingleModelResponse>>()
    val gkTestResult : MutableLiveData<Resource<GkTestSingleModelResponse>> = _gkTestResult

    fun setQuestionNumber(number: Int)
    {
        // Uses the value setter, so it must be called on the main thread, as LiveData requires.
        _questionNumber.value = number
    }

    fun completedTest(msg:String)
    {
        // The try covers only setting the event and starting the coroutine; a failure inside emit
        // happens later in viewModelScope and is not caught here.
        try {
            _errorMessage.value = Event(msg)
            viewModelScope.launch {
                // Runs in viewModelScope, so an emit that is still suspended is cancelled if the
                // view model is cleared first.
                AppContainer.eventFlow.emit(CommonRefreshEvent(100))
            }
        }catch (e:Exception)
        {

        }
    }

    fun restoreCachedTest(item : CacheTestInfo)
    {
        // Copying into a TreeMap orders sections by their Int key; e.g. keys 3, 1, 2 iterate as 1,
        // 2, 3.
        val serializableBundle = TreeMap<Int, SectionKeyValue>()
        serializableBundle.putAll(item.questionSet)
        // The !! throws NullPointerException if getInstance returns null, before any field is
        // changed.
        LargeDataHandler.getInstance()!!.currentQuestionInfo = item.questionInfo
        // The cast throws ClassCastException unless questionInfo is actually an ArrayList.
        LargeDataHandler.getInstance()?.testManipulation = TestManipulatedModel(item.testResponseModel, item.questionInfo as ArrayList<TestAppModel>, serializableBundle)
        LargeDataHandler.getInstance()?.languageType = item.language
        // Published last, so an observer reacting to cacheInfo finds the singleton already filled;
        // like the other setters it needs the main thread.
        _cacheInfo.value = item
    }

    fun submitTest(testUrl: String, sessionKey: String, parsedAnswer: Map<String, String>) {
        viewModelScope.launch {
            // Loading is set before collecting, so observers see it even if the flow emits
            // nothing; after that, each Resource the repository emits replaces it in turn.
            _submitResult.value = Resource.Loading()
            // Collection runs in viewModelScope on the main dispatcher, which is what allows
            // assigning value inside the lambda.
            dataRepository.submitTestData(testUrl, sessionKey, parsedAnswer).collect {
                _submitResult.value = it
            }
        }
    }

    /**
     * Does nothing; coroutines launched in viewModelScope are still cancelled by the ViewModel
     * framework when the model is cleared.
     */
    override fun onCleared() {
    }

}
