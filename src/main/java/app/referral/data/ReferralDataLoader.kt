package app.referral.data

import androidx.viewpager2.adapter.a_2
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.referral.ReferralViewModel
import kotlinx.coroutines.flow.FlowCollector

class ReferralDataLoader(
    private val viewModel: ReferralViewModel,
    private val referralCode: String
) {
    suspend fun load() {
        // Runs on the response LiveData before the repository flow is collected, so it always
        // precedes any emitted Resource.
        a_2.c(null, 1, null, viewModel.referralResponseLiveData)
        viewModel.dataRepository
            .requestReferralData(referralCode)
            .collect(ReferralDataObserver(viewModel))
    }

    /**
     * Forwards each Resource to the response LiveData in emission order.
     */
    private class ReferralDataObserver(
        private val viewModel: ReferralViewModel
    ) : FlowCollector<Resource> {
        override suspend fun emit(value: Resource) {
            viewModel.referralResponseLiveData.j(value)
        }
    }
}
