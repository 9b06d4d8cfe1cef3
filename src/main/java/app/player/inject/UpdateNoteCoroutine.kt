/*
 * Sends an edited note to the repository and mirrors each resource it emits into noteDataEdit. run
 * first sets a loading state, then collects the update flow with ResourceCollector.
 * ResourceCollector casts each value and assigns it. run suspends until the update flow completes.
 */
package app.player.inject

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.playerview.PlayerNoteDataUpdateResponse
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel
import kotlinx.coroutines.flow.FlowCollector

class UpdateNoteCoroutine(
    private val model: PlayerViewModel,
    private val noteId: String,
    private val noteData: Map<String, String>
) {

    suspend fun run() {
        // This runs before the repository call, so noteDataEdit is touched before any update
        // result is collected.
        model.noteDataEdit.value = Resource.Loading()
        val result = model.dataRepository.updateNativePlayerNote(
            noteId,
            noteData
        )
        result.collect(
            ResourceCollector(
                model
            )
        )
    }

    class ResourceCollector<T>(private val model: PlayerViewModel) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Only the Resource class is checked at runtime, because the type argument is erased.
            val resource = value as Resource<PlayerNoteDataUpdateResponse>
            // Each emission overwrites the previous one, so noteDataEdit ends holding the last
            // resource the flow emits.
            model.noteDataEdit.value = resource
        }
    }


}
