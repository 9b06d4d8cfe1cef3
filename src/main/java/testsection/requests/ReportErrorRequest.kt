/*
 * Submits an error report: a string, a string map and another string go to reportError in that
 * order, and its Resources go to reportErrorResult.
 */
package testsection.requests

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel

class ReportErrorRequest(
    private val viewModel: TestModuleViewModel,
    private val key1: String,
    private val key2: Map<String, String>,
    private val key3: String
) {

    suspend fun run() {
        // Loading is published before the request starts, so it precedes every result.
        viewModel.reportErrorResult.value = Resource.Loading()
        val job = viewModel.dataRepository.reportError(key1, key2, key3)
        val collector = ReportErrorCollector(viewModel)
        job.collect(collector)
    }

}
