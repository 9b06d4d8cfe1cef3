/*
 * Submits a suggestion for a test. It sets stringResource to loading, then suspends while each
 * result of the repository flow is written into it.
 */
package testsection.requests

import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel
import `in`.quaralix.prep.data.Resource

suspend fun submitSuggestionCoroutine(
    viewModel: TestModuleViewModel,
    testId: String,
    suggestionData: Map<String, String>
) {
    viewModel.stringResource.value = Resource.Loading()

    viewModel.dataRepository
        .submitSuggestion(testId, suggestionData)
        .collect(SuggestionResultCollector(viewModel))
}
