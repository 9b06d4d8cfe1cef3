/*
 * Fills the notes list screen when loading is flagged. It hides the progress bar and then either
 * installs an adapter over the found files or shows the empty layout. The adapter shares
 * activity.list, the same list that NoteDeletedUpdater later removes rows from. Its item callback
 * opens a delete confirmation whose Delete button hands the file and its position to
 * NotesOpenFileListener.
 */
package `in`.quaralix.prep.app.lesson

import android.app.AlertDialog
import android.content.Context
import android.view.View
import `in`.quaralix.prep.R
import app.velbevik.VelbeVikAdapter
import app.lesson.NotesOpenFileListener
import app.lesson.NotesDismissListener
import `in`.quaralix.prep.ui.component.lesson.NotesDownloadListActivity
import java.io.File

class NoteFilesLoader(private val isLoading: Boolean, private val activity: NotesDownloadListActivity, private val fileList: List<File>) {
    fun load() {
        // When isLoading is false, nothing on screen changes.
        if (isLoading) {
            try {
                activity.binding.progressBar.visibility = View.GONE
                if (fileList.isNotEmpty()) {
                    // The given list object itself becomes activity.list, so later removals act on
                    // this same object.
                    activity.list = fileList as MutableList<File>
                    activity.binding.recyclerView.visibility = View.VISIBLE
                    activity.binding.noItemsLayout.visibility = View.GONE
                    activity.adapter = VelbeVikAdapter(
                        activity.applicationContext,
                        activity.list,
                        { file, pos ->
                            try {
                                var dialog: AlertDialog.Builder
                                // The nightmode flag in LoginPref picks the dialog style. When the
                                // flag is unset, the day style is used.
                                val sp = activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                                sp.edit()
                                dialog = if (sp.getBoolean("nightmode", false)) {
                                    AlertDialog.Builder(activity, R.style.MyDialogStyleNightMode)
                                } else {
                                    AlertDialog.Builder(activity, R.style.MyDialogStyle)
                                }
                                dialog.setTitle("Delete Note")
                                dialog.setMessage("Do you want to delete?")
                                // pos is the row index the adapter reported for file. The listener
                                // receives both, together with the activity.
                                dialog.setPositiveButton("Delete", NotesOpenFileListener(pos, activity, file))
                                dialog.setNegativeButton("Cancel", NotesDismissListener.INSTANCE)
                                dialog.create()
                                dialog.show()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    )
                    activity.binding.recyclerView.adapter = activity.adapter
                } else {
                    // An empty result hides the list and shows the no-items layout instead.
                    activity.binding.recyclerView.visibility = View.GONE
                    activity.binding.noItemsLayout.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
