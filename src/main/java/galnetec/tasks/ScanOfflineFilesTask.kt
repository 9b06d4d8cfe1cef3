/*
 * Rebuilds the view model's downloads list from files under filesDir/Documents whose path ends in
 * "=OB.pdf", with one entry per distinct book name marked status 2 with its path. Returns false
 * when the folder is missing, empty or unlistable, or on an exception, and true otherwise, even if
 * no file matched.
 */
package galnetec.tasks

import android.content.Context
import `in`.quaralix.prep.data.dto.galnetec.DownloadModel
import `in`.quaralix.prep.ui.component.norvinor.NorviNorViewModel
import java.io.File
import java.util.HashMap
import android.text.Html

class ScanOfflineFilesTask(private val viewModel: NorviNorViewModel, private val context: Context) {

    fun run(): Boolean {
        try {
            // The list is cleared first, so a false return for a missing or empty folder leaves it
            // empty.
            viewModel.downloads.clear()
            val store = File(context.filesDir.toString() + "/Documents")

            if (!store.exists()) {
                return false
            }

            val contents = store.listFiles()
            val addedItems = HashMap<String, Int>()

            if (contents != null && !contents.isEmpty()) {
                // The files are walked from the last index down, so among files sharing a name the
                // one listed latest is kept.
                contents.indices.reversed().forEach { i ->
                    if (contents[i].absolutePath.endsWith("=OB.pdf", false)) {
                        val parts = contents[i].absolutePath.split("/".toRegex()).toTypedArray()
                        // the book name is the part of the file name before "===="
                        val cleaned = Html.fromHtml(parts[parts.size - 1]).split("={4}".toRegex()).toTypedArray()
                        val name = cleaned[0]

                        val item = DownloadModel();
                        item.fileName = name
                        item.status = 2
                        item.filePath = contents[i].absolutePath

                        try {
                            if (!addedItems.containsKey(name)) {
                                addedItems[name] = i
                                viewModel.downloads.add(item)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            } else {
                return false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        return true
    }
}
