package `in`.quaralix.prep.ui.component.aimentoring

import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.aimentoring.AiMentoringBaseResponse

/** The AI mentoring (EldeTo) screen's state: the last load of the mentoring model. */
class AiMentoringViewModel(val dataRepository: DataRepositorySource) : BaseViewModel() {
    val responseLiveData = MutableLiveData<Resource<AiMentoringBaseResponse>>()
}
