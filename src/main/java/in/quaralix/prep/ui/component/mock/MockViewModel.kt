package `in`.quaralix.prep.ui.component.mock

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.edge.MockSingleDataModel
import `in`.quaralix.prep.data.dto.edge.VideoLessonModelResponse
import `in`.quaralix.prep.data.dto.mock.MockDataModelResponse
import `in`.quaralix.prep.data.dto.mock.MockTestSectionModelResponse
import `in`.quaralix.prep.data.dto.mock.OtherTestDataModelResponse
import kotlinx.coroutines.launch

/** The mock catalogue's loads: a mock test's sections, and its exams or other tests. */
class MockViewModel(val dataRepository: DataRepositorySource) : BaseViewModel() {

    val mockSectionalLiveData = MutableLiveData<Resource<MockTestSectionModelResponse>>()

    /**
     * Every result carries instanceId, so the screen can tell a load with a progress dialog
     * ("true") from a quiet one.
     */
    fun fetchMockSectionalData(url: String, instanceId: String) {
        viewModelScope.launch {
            mockSectionalLiveData.value = Resource.LoadingInstance(instanceId)
            dataRepository.callMockSectionalInfo(url).collect {
                mockSectionalLiveData.value = when (it) {
                    is Resource.Success -> Resource.SuccessInstance(it.data, instanceId)
                    is Resource.DataError -> Resource.DataError(it.errorCode ?: -1)
                    else -> it
                }
            }
        }
    }

    /** The section-list screen's load, with its progress shown. */
    fun loadTest(url: String) = fetchMockSectionalData(url, "true")

    val mockDataLiveData = MutableLiveData<Resource<MockDataModelResponse>>()
    val otherTestsLiveData = MutableLiveData<Resource<OtherTestDataModelResponse>>()

    fun fetchMockData(url: String) {
        viewModelScope.launch { dataRepository.mockTestData(url).collect { mockDataLiveData.value = it } }
    }

    fun fetchOtherTests(url: String) {
        viewModelScope.launch { dataRepository.otherTestData(url).collect { otherTestsLiveData.value = it } }
    }

    /** One exam's tests (a MockFragment page); only a successful load reaches the page. */
    val mockTestsLiveData = MutableLiveData<MockSingleDataModel>()

    fun fetchMockTests(url: String) {
        viewModelScope.launch {
            dataRepository.requestSingleMockData(url).collect {
                if (it is Resource.SuccessInstance) it.data?.mockSingleDataModelResponse?.let { model -> mockTestsLiveData.value = model }
            }
        }
    }

    /** The lessons screen's tabs; a success carries the url it was loaded from. */
    val videoLessonsLiveData = MutableLiveData<Resource<VideoLessonModelResponse>>()

    fun loadLessonData(url: String) {
        viewModelScope.launch {
            videoLessonsLiveData.value = Resource.Loading()
            dataRepository.requestVideoLessonData(url).collect {
                videoLessonsLiveData.value = if (it is Resource.Success) Resource.SuccessInstance(it.data, url) else it
            }
        }
    }
}
