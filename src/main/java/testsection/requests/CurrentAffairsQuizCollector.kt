/*
 * Feeds current-affairs quiz results into TestModuleViewModel's currentAffairsResult;
 * CurrentAffairsQuizRequest collects the repository flow through this class after setting that
 * holder to Loading.
 */
package testsection.requests

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsQuestOnDateModelResponse
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel
import kotlinx.coroutines.flow.FlowCollector

class CurrentAffairsQuizCollector(
    private val viewModel: TestModuleViewModel
) : FlowCollector<Resource<CurrentAffairsQuestOnDateModelResponse>> {

    override suspend fun emit(value: Resource<CurrentAffairsQuestOnDateModelResponse>) {
        // Each emission replaces the previous value.
        viewModel.currentAffairsResult.value = value
    }

}
