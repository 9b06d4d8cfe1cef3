package testsection.requests

import androidx.viewpager2.adapter.a_2
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel

class MockSingleExamsRequest(
    private val viewModel: TestModuleViewModel,
    private val key1: String,
    private val key2: String
) {

    suspend fun run() {
        // Called on testResource before fetchTestData starts, so it precedes every emitted result.
        a_2.c(null, 1, null, viewModel.testResource)
        val job = viewModel.dataRepository.fetchTestData(key1, key2)
        val collector = MockSingleExamsCollector(viewModel)
        job.collect(collector)
    }

}
