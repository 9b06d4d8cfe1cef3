/*
 * Deletes the file named by the note's path, a slash, its name and .txt. The work runs on an IO
 * coroutine launched by start, and the outcome is reported to the activity's onNoteDeleted.
 */
package `in`.quaralix.prep.app.lesson

import `in`.quaralix.prep.ui.component.lesson.NotesDownloadListActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NoteFileDeleter(private val file: File, private val activity: NotesDownloadListActivity, private val position: Int) {
    suspend fun deleteFile() {
        try {
            // A zero length skips the deletion and reports nothing. Any exception reports position
            // -1 with failure, and that report also comes from the IO thread.
            if (file.length() > 0) {
                File(file.absolutePath + "/" + file.name + ".txt").delete()
                activity.onNoteDeleted(position, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            activity.onNoteDeleted(-1, false)
        }
    }

    /** Deletes the note off the main thread (the delete dialog's button starts it). */
    fun start() {
        CoroutineScope(Dispatchers.IO).launch { deleteFile() }
    }
}
