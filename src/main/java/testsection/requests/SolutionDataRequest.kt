/*
 * Loads solution data for one key by marking solutionResult as Loading, then collecting
 * fetchSolutionData's flow into it via SolutionDataCollector.
 */
package testsection.requests

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel

class SolutionDataRequest(
    private val viewModel: TestModuleViewModel,
    private val key: String
) {

    suspend fun run() {
        viewModel.solutionResult.value = Resource.Loading()
        val job = viewModel.dataRepository.fetchSolutionData(key)
        val collector = SolutionDataCollector(viewModel)
        // Suspends until that flow completes.
        job.collect(collector)
    }

}
