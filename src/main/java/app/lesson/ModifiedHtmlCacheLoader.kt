package app.lesson

import `in`.quaralix.prep.ui.component.lesson.OfflineWebViewLoaderActivity
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Writes the modified HTML to [cacheFile] if that file doesn't exist yet, then shows the result on
 * [Dispatchers.Main].
 *
 * A new file gets the [html] as returned by inlineResources for the files of [imageDirectory], with its line
 *   breaks removed. An existing file is shown as it is. On any error the loader is hidden instead.
 */
internal suspend fun loadModifiedHtmlCache(
    activity: OfflineWebViewLoaderActivity,
    html: String,
    imageDirectory: File,
    cacheFile: File,
) {
    // Any failure in this block, including a missing image directory, only hides the loader and
    // leaves the WebView unchanged.
    try {
        var modifiedHtml = ""
        // Only a missing file is built; an existing one is shown unchanged, so a changed html
        // never replaces it.
        if (!cacheFile.exists()) {
            cacheFile.createNewFile()
            try {
                val imageFiles = imageDirectory.listFiles().toList()
                // Line breaks are stripped after inlining, so those inside the inlined resources are
                // removed too.
                modifiedHtml = activity.inlineResources(html, imageFiles)
                    .replace(Regex("\\n"), "")
                val writer = OutputStreamWriter(FileOutputStream(cacheFile))
                try {
                    writer.write(modifiedHtml)
                } finally {
                    writer.close()
                }
            } catch (t: Exception) {
                cacheFile.delete()
                throw t
            }
        }
        // The file work above stays in the caller's context; only the views are touched on Main.
        withContext(Dispatchers.Main) {
            showHtmlResult(activity, cacheFile, modifiedHtml)
        }
    } catch (t: Exception) {
        t.printStackTrace()
        withContext(Dispatchers.Main) {
            hideLoaderOnWriteFail(activity)
        }
    }
}
