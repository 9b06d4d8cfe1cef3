/*
 * Bridges the repository's IglSubjectsModelResponse flow to QuaveNorViewModel: IglVeldeVelRequest
 * sets iglVeldeVelResult to Loading, then collects through this class, which writes each Resource
 * into that same holder.
 */
package quavenor

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.quavenor.IglSubjectsModelResponse
import `in`.quaralix.prep.ui.component.quavenor.QuaveNorViewModel
import kotlinx.coroutines.flow.FlowCollector

class IglVeldeVelCollector(
    private val viewModel: QuaveNorViewModel
) : FlowCollector<Resource<IglSubjectsModelResponse>> {

    override suspend fun emit(value: Resource<IglSubjectsModelResponse>) {
        // Forwards every emitted Resource to iglVeldeVelResult, in order, without filtering
        // any.
        viewModel.iglVeldeVelResult.value = value
    }

}
