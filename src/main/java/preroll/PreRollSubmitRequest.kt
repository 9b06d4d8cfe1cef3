/*
 * Runs one pre-roll submit for a key: it marks responseLiveData as loading, then collects the
 * repository's flow through PreRollSubmitCollector.
 */
package preroll

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.preroll.PreRollViewModel

class PreRollSubmitRequest(
    private val viewModel: PreRollViewModel,
    private val key: String
) {

    suspend fun run() {
        viewModel.responseLiveData.value = Resource.Loading()
        val job = viewModel.dataRepository.requestPreRollSubmit(key)
        val collector = PreRollSubmitCollector(viewModel)
        // Suspends until the flow finishes, and any exception it throws propagates out of run.
        job.collect(collector)
    }

}
