package `in`.quaralix.prep.ui.component.currentaffairs

import android.content.Context
import android.net.Uri
import androidx.cardview.widget.CardView
import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsItemDetailModelResponse
import `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsModelResponse
import `in`.quaralix.prep.data.dto.discuss.StringResponse
import kotlinx.coroutines.withContext
import app.wordcloud2.captureAndShare
import kotlinx.coroutines.Dispatchers

class CurrentAffairsViewModel(
    val repository: DataRepositorySource
) : BaseViewModel() {
    val affairsData = MutableLiveData<Resource<CurrentAffairsModelResponse>>()
    val itemDetailData = MutableLiveData<Resource<CurrentAffairsItemDetailModelResponse>>()
    val stringData = MutableLiveData<Resource<StringResponse>>()
    val uriData = MutableLiveData<Resource<Uri>>()


    companion object {
        suspend fun shareAffairs(
            viewModel: CurrentAffairsViewModel,
            context: Context,
            cv: CardView
        ) = withContext(Dispatchers.IO) {
            captureAndShare(context, cv)
        }
    }
}
