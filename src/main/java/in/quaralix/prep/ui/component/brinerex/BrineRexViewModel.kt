package `in`.quaralix.prep.ui.component.brinerex

import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.brinerex.record.BrineRexModelResponse
import `in`.quaralix.prep.data.dto.spokenenglishsummary.SkvSummaryModelResponse
import javax.inject.Inject

@HiltViewModel
class BrineRexViewModel
@Inject
constructor(@JvmField val dataRepository: DataRepositorySource) : BaseViewModel()
{

        // Both start with no value. Nothing in this class sets them; observers see only what is
        // posted from outside.
        @JvmField val brineRexResult = MutableLiveData<Resource<BrineRexModelResponse>>()
        @JvmField val summaryResult = MutableLiveData<Resource<SkvSummaryModelResponse>>()


}
