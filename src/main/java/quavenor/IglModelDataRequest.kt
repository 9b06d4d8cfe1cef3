package quavenor

import androidx.viewpager2.adapter.a_2
import `in`.quaralix.prep.ui.component.quavenor.QuaveNorViewModel

class IglModelDataRequest(
    private val viewModel: QuaveNorViewModel,
    private val key: String
) {

    suspend fun run() {
        // Called on iglModelResult before the request starts, so it precedes every emitted result.
        a_2.c(null, 1, null, viewModel.iglModelResult)
        val job = viewModel.dataRepository.requestIglModelData(key)
        val collector = IglModelDataCollector(viewModel)
        job.collect(collector)
    }

}
