/*
 * Applies a successful note deletion to NotesDownloadListActivity. It removes the row at position
 * from the shared list, refreshes the adapter, and shows the empty layout once no rows remain. A
 * failed deletion changes nothing on screen.
 */
package `in`.quaralix.prep.app.lesson

import android.view.View
import `in`.quaralix.prep.ui.component.lesson.NotesDownloadListActivity

class NoteDeletedUpdater(private val success: Boolean, private val activity: NotesDownloadListActivity, private val position: Int) {
    fun update() {
        if (success) {
            try {
                activity.binding.progressBar.visibility = View.GONE
                // A position outside the list throws here. The exception is caught and only
                // logged.
                activity.list.removeAt(position)
                activity.adapter?.notifyDataSetChanged()
                if (activity.list.size == 0) {
                    activity.binding.recyclerView.visibility = View.GONE
                    activity.binding.noItemsLayout.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
