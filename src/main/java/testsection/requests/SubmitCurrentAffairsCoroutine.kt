/*
 * Submits a current-affairs quiz. It sets gkTestResult to loading first, then collects the
 * repository's flow into it until the flow completes; an exception from the flow reaches the
 * caller.
 */
package testsection.requests

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.obviren.data.models.GkTestSubmitData
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel

suspend fun submitCurrentAffairsCoroutine(
    viewModel: TestModuleViewModel,
    quizId: String,
    submitData: GkTestSubmitData
) {
    viewModel.gkTestResult.value = Resource.Loading()

    viewModel.dataRepository
        .submitCurrentAffairsQuiz(quizId, submitData)
        .collect(CurrentAffairsResultCollector(viewModel))
}
