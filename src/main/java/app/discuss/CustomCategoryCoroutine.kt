/*
 * Fetches a custom category through the repository, publishing Loading in
 * viewModel.customCategoryResult before collection and then each emitted Resource in turn.
 */
package app.discuss

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.discuss.DiscussViewModel
import `in`.quaralix.prep.data.dto.discuss.BaseCategoryDiscussResponse
import kotlinx.coroutines.flow.FlowCollector

internal class CustomCategoryCoroutine(
    private val viewModel: DiscussViewModel,
    private val key: String,
    private val params: Map<String, String>
) {
    suspend fun run() {
        viewModel.customCategoryResult.value = Resource.Loading()
        viewModel.dataRepository.discussgetCustomCategory(key, params).collect(CustomCategoryCollector(viewModel))
    }

    /**
     * Uses the same response type as CategoryListCoroutine but writes only customCategoryResult,
     * which keeps the two results apart; each emit replaces the previous value.
     */
    private class CustomCategoryCollector(
        private val viewModel: DiscussViewModel
    ) : FlowCollector<Resource<BaseCategoryDiscussResponse>> {
        override suspend fun emit(value: Resource<BaseCategoryDiscussResponse>) {
            viewModel.customCategoryResult.value = value
        }
    }
}
