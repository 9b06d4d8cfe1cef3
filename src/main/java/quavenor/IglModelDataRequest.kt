/*
 * Loads IGL model data for one key by publishing Loading to iglModelResult and then collecting the
 * repository flow into that same holder.
 */
package quavenor

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.quavenor.QuaveNorViewModel

class IglModelDataRequest(
    private val viewModel: QuaveNorViewModel,
    private val key: String
) {

    suspend fun run() {
        viewModel.iglModelResult.value = Resource.Loading()
        val job = viewModel.dataRepository.requestIglModelData(key)
        val collector = IglModelDataCollector(viewModel)
        // Returns only after the flow completes.
        job.collect(collector)
    }

}
