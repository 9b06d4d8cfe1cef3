package quavenor

import androidx.viewpager2.adapter.a_2
import `in`.quaralix.prep.ui.component.quavenor.QuaveNorViewModel

class IglVeldeVelRequest(
    private val viewModel: QuaveNorViewModel,
    private val key: String
) {

    suspend fun run() {
        // Called on iglVeldeVelResult before the request starts, so it precedes every emitted
        // result.
        a_2.c(null, 1, null, viewModel.iglVeldeVelResult)
        val job = viewModel.dataRepository.requestIglVeldeVelData(key)
        val collector = IglVeldeVelCollector(viewModel)
        job.collect(collector)
    }

}
