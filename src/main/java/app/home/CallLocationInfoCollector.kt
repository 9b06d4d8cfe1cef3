/*
 * Writes each emitted location result into the view model's locationData state, overwriting
 * whatever was there.
 */
package app.home

import `in`.quaralix.prep.data.dto.home.LocationDataModelResponse
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.home.HomeViewModel
import kotlinx.coroutines.flow.FlowCollector

class CallLocationInfoCollector<T>(val homeViewModel: HomeViewModel) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The generic type argument is unchecked, so only Resource itself is verified here.
        value as Resource<LocationDataModelResponse>
        homeViewModel.locationData.value = value
    }
}
