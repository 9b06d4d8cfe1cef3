/*
 * Copies every emitted install-referrer result into the view model's installRefId state.
 */
package app.home

import `in`.quaralix.prep.data.dto.home.InstallRefIdModelResponse
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.home.HomeViewModel
import kotlinx.coroutines.flow.FlowCollector

class CallInstallReferrerCollector<T>(val homeViewModel: HomeViewModel) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The generic type argument is unchecked, so only Resource itself is verified here.
        value as Resource<InstallRefIdModelResponse>
        homeViewModel.installRefId.value = value
    }
}
