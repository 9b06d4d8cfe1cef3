/*
 * Writes a lesson note into lessonNotes under filesDir, opens the saved-notes list and deletes the
 * note through its prompt. saveNote makes a folder named after the note with a same-named .txt
 * file inside and returns the folder, which is the entry the list holds. Once the only note is
 * deleted, the list is empty and the empty view shows.
 */
package web
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import app.eldeto.ui.NoteDeleteListener
import `in`.quaralix.prep.ui.component.lesson.NotesDownloadListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import support.JobSession

/** Saved lesson notes: the list of notes on the device, and deleting one after the prompt. */
@RunWith(RobolectricTestRunner::class)
class NotesListTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * The folder, not the text file, is returned, because the activity's list holds folders.
     */
    private fun saveNote(name: String): File {
        val folder = File(context.filesDir, "lessonNotes/$name")
        folder.mkdirs()
        File(folder, "$name.txt").writeText("<p>Interest = P x R x T / 100</p>")
        return folder
    }

    @Test
    fun savedNotesAreListedAndADeletedOneLeavesTheEmptyView() {
        val folder = saveNote("Simple%20Interest")
        // This folder has no text file, and the assert below shows it is left out of the list.
        File(context.filesDir, "lessonNotes/Unsaved").mkdirs()
        val activity = Robolectric.buildActivity(NotesDownloadListActivity::class.java, Intent(context, NotesDownloadListActivity::class.java)).setup().get()
        JobSession.idleUntil { (activity.binding.recyclerView.adapter?.itemCount ?: 0) > 0 }

        assertEquals("Saved Notes", activity.binding.toolbarTitle.text.toString())
        // File equality compares paths, so the list must hold this exact folder path.
        assertEquals(listOf(folder), activity.list)
        assertEquals(1, activity.binding.recyclerView.adapter!!.itemCount)
        assertEquals(View.GONE, activity.binding.noItemsLayout.visibility)

        // The delete listener is called directly, with the RecyclerView as the clicked view, and
        // it shows a prompt instead of deleting straight away.
        NoteDeleteListener(activity.adapter!!, 0, 1).onClick(activity.binding.recyclerView)
        val prompt = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // Only the positive button goes ahead with the delete.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        JobSession.idleUntil { activity.binding.noItemsLayout.visibility == View.VISIBLE }

        // The note's text file is gone from the folder after the delete.
        assertFalse(File(folder, "Simple%20Interest.txt").exists())
        assertEquals(0, activity.list.size)
        assertEquals(View.VISIBLE, activity.binding.noItemsLayout.visibility)
    }
}
