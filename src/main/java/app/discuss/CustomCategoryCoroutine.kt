package app.discuss

import androidx.viewpager2.adapter.a_2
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
        a_2.c(null, 1, null, viewModel.customCategoryResult)
        // run returns only when the flow completes; flow exceptions are not caught here.
        viewModel.dataRepository.discussgetCustomCategory(key, params).collect(CustomCategoryCollector(viewModel))
    }

    private class CustomCategoryCollector(
        private val viewModel: DiscussViewModel
    ) : FlowCollector<Resource<BaseCategoryDiscussResponse>> {
        /**
         * Forwards each value to customCategoryResult in emission order.
         */
        override suspend fun emit(value: Resource<BaseCategoryDiscussResponse>) {
            viewModel.customCategoryResult.j(value)
        }
    }
}
