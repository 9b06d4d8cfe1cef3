package `in`.quaralix.prep.ui.component.tortera

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.tortera.SkvCourseCategoryModelResponse
import javax.inject.Inject
import kotlinx.coroutines.launch

/** The skill courses ("TorteRa") screens' data: the course categories, one per tab. */
@HiltViewModel
class TorteRaViewModel
@Inject
constructor(@JvmField val dataRepository: DataRepositorySource) : BaseViewModel() {

    @JvmField val courseCategoryResult = MutableLiveData<Resource<SkvCourseCategoryModelResponse>>()
    @JvmField val torteRaResult = MutableLiveData<Resource<`in`.quaralix.prep.data.dto.tortera.TorteRaModelResponse>>()

    /** Fetches the categories at url (the screen's "url" extra); posts Loading, then the result. */
    fun getCourseCategories(url: String) {
        viewModelScope.launch {
            courseCategoryResult.value = Resource.Loading()
            dataRepository.requestSkvCourseCategories(url).collect { courseCategoryResult.value = it }
        }
    }

    /** Fetches the landing page at url (TorteRaActivity's "url" extra); posts Loading, then the result. */
    fun getTorteRaData(url: String) {
        viewModelScope.launch {
            torteRaResult.value = Resource.Loading()
            dataRepository.requestTorteRaData(url).collect { torteRaResult.value = it }
        }
    }
}
