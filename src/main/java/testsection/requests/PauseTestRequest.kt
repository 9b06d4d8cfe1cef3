/*
 * Pauses a test by passing five string keys, in order, to pauseTestData, after setting pauseResult
 * to Loading, then collects the result into pauseResult.
 */
package testsection.requests

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel

class PauseTestRequest(
    private val viewModel: TestModuleViewModel,
    private val key1: String,
    private val key2: String,
    private val key3: String,
    private val key4: String,
    private val key5: String
) {

    suspend fun run() {
        viewModel.pauseResult.value = Resource.Loading()
        val job = viewModel.dataRepository.pauseTestData(key1, key2, key3, key4, key5)
        val collector = PauseTestCollector(viewModel)
        // Returns once the flow completes; an exception from the flow propagates to the caller.
        job.collect(collector)
    }

}
