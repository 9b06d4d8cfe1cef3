/*
 * A suspending function object that first marks the view model's ebookData as loading. It then
 * collects the repository's e-book flow for the stored url and params, writing each emitted
 * Resource into ebookData.
 */
package app.clicks

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.obviren.ui.component.ebooks.ObvirenEbookViewModel
import kotlinx.coroutines.CoroutineScope

/** Loads a section's e-books (params "task" and "section") into ebookData, Loading first. */
class ObvirenEbooksFetch(
    private val viewModel: ObvirenEbookViewModel,
    private val url: String,
    private val params: Map<String, String>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.ebookData.value = Resource.Loading()
        // collect suspends until the flow completes, so invoke returns only after the last
        // Resource is written. The scope argument is not used.
        viewModel.dataRepository.getEbooks(url, params).collect { viewModel.ebookData.value = it }
    }
}
