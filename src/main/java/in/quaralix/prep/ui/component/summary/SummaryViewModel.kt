/*
 * Holds the LiveData the summary screen observes. SummaryActivity runs the fetch on dataRepository
 * itself and posts its results into analysisResult.
 */
package `in`.quaralix.prep.ui.component.summary

import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.aimentoring.AiMentoringBaseResponse
import `in`.quaralix.prep.data.dto.analytics.AnalysisBaseModelResponse

class SummaryViewModel(val dataRepository: DataRepositorySource) : BaseViewModel() {

    private val summaryData = MutableLiveData<Any>()
    val analysisResult = MutableLiveData<Resource<AnalysisBaseModelResponse>>()
    val aiMentoringResult = MutableLiveData<Resource<AiMentoringBaseResponse>>()

}
