/*
 * Loads one mock test for two keys: testResource becomes Loading, then fetchTestData's flow is
 * collected into it via MockSingleExamsCollector.
 */
package testsection.requests

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel

class MockSingleExamsRequest(
    private val viewModel: TestModuleViewModel,
    private val key1: String,
    private val key2: String
) {

    suspend fun run() {
        viewModel.testResource.value = Resource.Loading()
        val job = viewModel.dataRepository.fetchTestData(key1, key2)
        val collector = MockSingleExamsCollector(viewModel)
        // Suspends the caller until the flow completes.
        job.collect(collector)
    }

}
