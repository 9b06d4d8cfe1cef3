/*
 * Loads referral data for one code into the view model. It publishes a Loading state, then
 * collects the repository's flow for that code and writes each emitted Resource straight into
 * referralResponseLiveData.
 */
package app.referral.data

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.referral.ReferralCodeModelResponse
import `in`.quaralix.prep.ui.component.referral.ReferralViewModel
import kotlinx.coroutines.flow.FlowCollector

class ReferralDataLoader(
    private val viewModel: ReferralViewModel,
    private val referralCode: String
) {
    suspend fun load() {
        // Set before collecting so observers see Loading until the first emission arrives.
        viewModel.referralResponseLiveData.value = Resource.Loading()
        viewModel.dataRepository
            .requestReferralData(referralCode)
            .collect(ReferralDataObserver(viewModel))
    }

    private class ReferralDataObserver(
        private val viewModel: ReferralViewModel
    ) : FlowCollector<Resource<ReferralCodeModelResponse>> {
        override suspend fun emit(value: Resource<ReferralCodeModelResponse>) {
            viewModel.referralResponseLiveData.value = value
        }
    }
}
