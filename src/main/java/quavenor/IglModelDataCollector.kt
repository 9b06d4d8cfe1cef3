package quavenor

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.quavenor.QuaveNorViewModel
import kotlinx.coroutines.flow.FlowCollector

class IglModelDataCollector(
    private val viewModel: QuaveNorViewModel
) : FlowCollector<Resource> {

    override suspend fun emit(value: Resource) {
        // Forwards every emitted Resource to iglModelResult, in order, without filtering any.
        viewModel.iglModelResult.j(value)
    }

}
