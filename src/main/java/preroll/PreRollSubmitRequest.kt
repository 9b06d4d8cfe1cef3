package preroll

import androidx.viewpager2.adapter.a_2
import `in`.quaralix.prep.ui.component.preroll.PreRollViewModel

class PreRollSubmitRequest(
    private val viewModel: PreRollViewModel,
    private val key: String
) {

    suspend fun run() {
        // Called on responseLiveData before the submit starts, so it precedes every emitted
        // result.
        a_2.c(null, 1, null, viewModel.responseLiveData)
        val job = viewModel.dataRepository.requestPreRollSubmit(key)
        val collector = PreRollSubmitCollector(viewModel)
        // Suspends until the submit flow completes.
        job.collect(collector)
    }

}
