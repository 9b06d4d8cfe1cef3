/*
 * Delivers each Resource from the report-error flow into reportErrorResult, which
 * ReportErrorRequest first sets to Loading before collecting through this class.
 */
package testsection.requests

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel
import kotlinx.coroutines.flow.FlowCollector

class ReportErrorCollector(
    private val viewModel: TestModuleViewModel
) : FlowCollector<Resource<`in`.quaralix.prep.data.dto.test.ReportErrorModelResponse>> {

    override suspend fun emit(value: Resource<`in`.quaralix.prep.data.dto.test.ReportErrorModelResponse>) {
        // Holds only the latest emission.
        viewModel.reportErrorResult.value = value
    }

}
