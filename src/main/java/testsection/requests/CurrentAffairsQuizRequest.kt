/*
 * Fetches a current-affairs quiz using two keys, passed to fetchQuizOnData in order, and streams
 * the resulting Resources into currentAffairsResult.
 */
package testsection.requests

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel

class CurrentAffairsQuizRequest(
    private val viewModel: TestModuleViewModel,
    private val key1: String,
    private val key2: String
) {

    suspend fun run() {
        // Set first so Loading precedes any emitted result.
        viewModel.currentAffairsResult.value = Resource.Loading()
        val job = viewModel.dataRepository.fetchQuizOnData(key1, key2)
        val collector = CurrentAffairsQuizCollector(viewModel)
        job.collect(collector)
    }

}
