package app.lesson

import `in`.quaralix.prep.ui.component.lesson.LessonWebViewActivity
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Writes the HTML to the file at [filePath] and reports the result.
 *
 * The file is only written when [isOffline] is true. Before writing, each '%' that doesn't start a
 *   two-digit hex escape becomes "%25" and each '+' becomes "%2B". A successful write is handled on
 *   [Dispatchers.Main]; a failed one goes to the activity's onWriteFail. When not offline this does nothing.
 *
 * @param isOffline whether the session is offline; the write happens only when this is true
 * @param html the raw HTML string to write to the file
 * @param activity the [LessonWebViewActivity] that handles the result
 * @param filePath path of the file to write
 */
internal suspend fun loadOfflineCacheHtmlFile(
    isOffline: Boolean,
    html: String,
    activity: LessonWebViewActivity,
    filePath: String,
) {
    if (isOffline) {
        var writeSuccess = false
        try {
            // A '%' not followed by two hex digits becomes "%25": "50% off" is written as "50%25
            // off", while "%2F" stays as it is.
            var escapedHtml: String = html.replace(Regex("%(?![0-9a-fA-F]{2})"), "%25")
            // Every '+' becomes "%2B", so "a+b" is written as "a%2Bb".
            escapedHtml = escapedHtml.replace(Regex("\\+"), "%2B")
            try {
                val writer = OutputStreamWriter(FileOutputStream(filePath))
                writer.use { it.write(escapedHtml) }
                // Set only after close returns, so an exception in the write or close counts as a
                // failure.
                writeSuccess = true
            } catch (t: Exception) {
                t.printStackTrace()
                t.toString()
            }
        } catch (t: Exception) {
            t.printStackTrace()
        }
        if (writeSuccess) {
            withContext(Dispatchers.Main) {
                handleWriteSuccess(activity)
            }
        } else {
            // The failure is reported in the caller's context, without switching to Main.
            activity.onWriteFail()
        }
    }
}
