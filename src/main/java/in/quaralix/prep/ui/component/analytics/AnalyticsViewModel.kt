package `in`.quaralix.prep.ui.component.analytics

import androidx.lifecycle.MutableLiveData
import app.analytics5.AnalysisDataLoader
import app.ui.base.BaseViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.analytics.AnalysisBaseModelResponse

/** The score card and analytics screen's state: the last load of the attempt's analysis. */
class AnalyticsViewModel(val dataRepository: DataRepositorySource) : BaseViewModel() {
    val analysisLiveData = MutableLiveData<Resource<AnalysisBaseModelResponse?>>()

    /** Loads the analysis at url; Loading, then the server's answer, arrive on analysisLiveData. */
    suspend fun fetchAnalysis(url: String) = AnalysisDataLoader(this, url).run()
}
