/*
 * Marks the view model's free-ebooks holder as loading, then collects the repository's ebook flow
 * for one category and writes each emitted Resource into that holder.
 */
package galnetec.tasks

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.galnetec.FreeEbooksModelResponse
import `in`.quaralix.prep.ui.component.norvinor.NorviNorViewModel
import kotlinx.coroutines.flow.FlowCollector

class FetchEbooksTask(private val viewModel: NorviNorViewModel, private val category: String) {

    suspend fun run() {
        viewModel.freeEbooks.value = Resource.LoadingInstance("api_call")

        // collect suspends until the flow completes, so run returns only after the last emission.
        viewModel.dataRepository.getEbooks(category).collect(ResourceCollector(viewModel))
    }

    class ResourceCollector(val viewModel: NorviNorViewModel) : FlowCollector<Resource<FreeEbooksModelResponse>> {
        override suspend fun emit(value: Resource<FreeEbooksModelResponse>) {
          viewModel.apply {
              freeEbooks.value = value
          }
        }
    }
}
