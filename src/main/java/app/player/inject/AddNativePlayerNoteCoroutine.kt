/*
 * Saves a note through the view model's repository and writes each result into noteDataUpdate. run
 * first stores a Loading value, then collects the repository flow with ResourceCollector, which
 * casts each emission to a Resource and stores it.
 */
package app.player.inject

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.playerview.PlayerNoteDataUpdateResponse
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel
import kotlinx.coroutines.flow.FlowCollector

class AddNativePlayerNoteCoroutine(private val viewModel: PlayerViewModel, private val noteText: String, private val noteParams: Map<String, String>, private val timeStamps: Map<String, Long>) {
    class ResourceCollector(private val viewModel: PlayerViewModel) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            viewModel.noteDataUpdate.value = value as Resource<PlayerNoteDataUpdateResponse>
        }
    }

    suspend fun run() {
        viewModel.noteDataUpdate.value = Resource.Loading()
        // collect suspends until the repository flow completes, so run returns only after the last
        // result has been stored.
        viewModel.dataRepository.addNativePlayerNote(noteText, noteParams, timeStamps).collect(
            ResourceCollector(viewModel)
        )
    }
}
