/*
 * Relays each Resource the pre-roll submit flow emits into the view model's responseLiveData, so
 * observers receive those states in emission order.
 */
package preroll

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.discuss.StringResponse
import `in`.quaralix.prep.ui.component.preroll.PreRollViewModel
import kotlinx.coroutines.flow.FlowCollector

class PreRollSubmitCollector(
    private val viewModel: PreRollViewModel
) : FlowCollector<Resource<StringResponse>> {

    override suspend fun emit(value: Resource<StringResponse>) {
        viewModel.responseLiveData.value = value
    }

}
