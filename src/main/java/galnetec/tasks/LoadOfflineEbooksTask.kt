/*
 * Scans local files on the IO dispatcher, then stores or clears the scanned list in
 * LargeDataHandler depending on whether the scan succeeded. It then either publishes the handler's
 * cached ebook model as a success or starts a fetch for url.
 */
package galnetec.tasks

import android.content.Context
import androidx.lifecycle.viewModelScope
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.galnetec.FreeEbooksModel
import `in`.quaralix.prep.data.dto.galnetec.FreeEbooksModelResponse
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.norvinor.NorviNorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoadOfflineEbooksTask(private val viewModel: NorviNorViewModel, private val context: Context, private val useLocalModel: Boolean, private val url: String) {

    suspend fun run() {
        viewModel.freeEbooks.value = Resource.LoadingInstance("offline_async")
        val success = withContext(Dispatchers.IO) {
            ScanOfflineFilesTask(viewModel, context).run()
        }

        try {
            if (success) {
                LargeDataHandler.getInstance()?.setOfflineDownloads(viewModel.downloads)
            } else {
                LargeDataHandler.getInstance()?.clearOfflineDownloads()
            }
            if (useLocalModel) {
                // If the handler or its model is null, the cast throws and the catch below logs
                // it, leaving freeEbooks in the loading state.
                viewModel.freeEbooks.value = Resource.SuccessInstance(FreeEbooksModelResponse(LargeDataHandler.getInstance()?.freeEbooksModel as FreeEbooksModel), "offline_async")
            } else {
                // The fetch runs in its own coroutine, so run returns without waiting for it.
                viewModel.viewModelScope.launch {
                    FetchEbooksTask(viewModel, url).run()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
