/*
 * Deletes a player note through dataRepository and reports progress in noteDataDelete. invoke sets
 * Loading before the request, then suspends in collect until the flow ends, and each emitted
 * Resource overwrites the field.
 */
package app.player.inject

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.playerview.PlayerNoteDataUpdateResponse
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel
import kotlinx.coroutines.flow.FlowCollector

class DeleteNativePlayerNoteCoroutine(
    private val viewModel: PlayerViewModel,
    private val input : String? ) {

    suspend operator fun invoke(): Unit =  viewModel.run {
            noteDataDelete.value = Resource.Loading()
            dataRepository.deleteNativePlayerNote(input).
                collect(this@DeleteNativePlayerNoteCoroutine.DeleteNativePlayerNoteCollector(this))
        }

    inner class DeleteNativePlayerNoteCollector<T>(private val viewModel: PlayerViewModel) : FlowCollector<T> {
        override suspend fun emit(value: T): Unit = viewModel.run { noteDataDelete.value = value as Resource<PlayerNoteDataUpdateResponse> }
    }

}
