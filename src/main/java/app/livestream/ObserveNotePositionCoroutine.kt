package app.livestream

import app.jalrinia.EventBus
import `in`.quaralix.prep.data.dto.playerview.OfflineNoteTime

/**
 * Emits the time stored on that note, not the index itself.
 */
suspend fun NativeNotesFragment.`observeNotePosition`(position: Int) {
    EventBus.noteTimeEvents.send(OfflineNoteTime(notes[position].position))
}
