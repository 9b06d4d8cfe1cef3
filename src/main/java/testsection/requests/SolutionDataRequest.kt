package testsection.requests

import androidx.viewpager2.adapter.a_2
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel

class SolutionDataRequest(
    private val viewModel: TestModuleViewModel,
    private val key: String
) {

    suspend fun run() {
        // Called on solutionResult before fetchSolutionData starts, so it precedes every emitted
        // result.
        a_2.c(null, 1, null, viewModel.solutionResult)
        val job = viewModel.dataRepository.fetchSolutionData(key)
        val collector = SolutionDataCollector(viewModel)
        job.collect(collector)
    }

}
