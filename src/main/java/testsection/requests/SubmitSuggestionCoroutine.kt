package testsection.requests

import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel

/**
 * Posts the repository's results for this suggestion into stringResource, in the order they are
 * emitted.
 */
suspend fun submitSuggestionCoroutine(
    viewModel: TestModuleViewModel,
    testId: String,
    suggestionData: Map<String, String>
) {
    androidx.viewpager2.adapter.a_2.c(null, 1, null, viewModel.stringResource)

    // Collection suspends until the flow completes, so callers resume only after the final result.
    viewModel.dataRepository
        .submitSuggestion(testId, suggestionData)
        .collect(SuggestionResultCollector(viewModel))
}
