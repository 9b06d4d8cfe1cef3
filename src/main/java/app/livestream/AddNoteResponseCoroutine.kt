/*
 * Posts the position of the note at index position to EventBus.noteTimeEvents, wrapped in an
 * OfflineNoteTime.
 */
package app.livestream

import app.jalrinia.EventBus
import `in`.quaralix.prep.data.dto.playerview.OfflineNoteTime

suspend fun NativeNotesFragment.`addNoteResponse`(position: Int) {
    EventBus.noteTimeEvents.send(OfflineNoteTime(notes[position].position))
}
