package quavenor

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.quavenor.QuaveNorViewModel

class IglVeldeVelRequest(
    private val viewModel: QuaveNorViewModel,
    private val key: String
) {

    suspend fun run() {
        // Called on iglVeldeVelResult before the request starts, so it precedes every emitted
        // result.
        viewModel.iglVeldeVelResult.value = Resource.Loading()
        val job = viewModel.dataRepository.requestIglVeldeVelData(key)
        val collector = IglVeldeVelCollector(viewModel)
        job.collect(collector)
    }

}
