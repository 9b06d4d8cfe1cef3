/*
 * Writes every Resource from the IGL model flow straight into QuaveNorViewModel's iglModelResult,
 * keeping the emission order and dropping none, so observers see each state.
 */
package quavenor

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.quavenor.IglModelResponse
import `in`.quaralix.prep.ui.component.quavenor.QuaveNorViewModel
import kotlinx.coroutines.flow.FlowCollector

class IglModelDataCollector(
    private val viewModel: QuaveNorViewModel
) : FlowCollector<Resource<IglModelResponse>> {

    override suspend fun emit(value: Resource<IglModelResponse>) {
        viewModel.iglModelResult.value = value
    }

}
