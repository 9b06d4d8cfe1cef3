/*
 * Loads the category list by setting viewModel.categoryListResult to Loading, then copying every
 * Resource the repository flow emits into that field, one at a time.
 */
package app.discuss

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.discuss.DiscussViewModel
import `in`.quaralix.prep.data.dto.discuss.BaseCategoryDiscussResponse
import kotlinx.coroutines.flow.FlowCollector

internal class CategoryListCoroutine(
    private val viewModel: DiscussViewModel,
    private val key: String,
    private val params: Map<String, String>
) {
    /**
     * Suspends until the flow ends; if the flow throws, categoryListResult keeps its last written
     * value and the exception reaches the caller.
     */
    suspend fun run() {
        viewModel.categoryListResult.value = Resource.Loading()
        viewModel.dataRepository.discussgetCategoryList(key, params).collect(CategoryListCollector(viewModel))
    }

    private class CategoryListCollector(
        private val viewModel: DiscussViewModel
    ) : FlowCollector<Resource<BaseCategoryDiscussResponse>> {
        override suspend fun emit(value: Resource<BaseCategoryDiscussResponse>) {
            viewModel.categoryListResult.value = value
        }
    }
}
