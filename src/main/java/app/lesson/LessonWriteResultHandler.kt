package app.lesson

import `in`.quaralix.prep.ui.component.lesson.LessonWebViewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles the result after the lesson HTML was processed.
 *
 * If there are pending files and the intent has "nameOfOtherText", each
 * pending file is copied into the output directory under its own file name.
 * Otherwise a non-blank HTML is written to "<main_type>-<lessonName>.txt"
 * (or "<lessonName>.txt" without a main type) in the output directory, and
 * if there is no HTML the progress is dismissed. Errors are only logged.
 *
 * @param activity the [LessonWebViewActivity] whose pending files or HTML are written
 */
internal fun handleWriteResult(activity: LessonWebViewActivity) {
    try {
        if (activity.urls.isNotEmpty()) {
            var fileLink = ""
            // Without "nameOfOtherText", pending files are not copied and isSaving is left
            // unchanged.
            if (activity.intent?.extras?.containsKey("nameOfOtherText") == true) {
                activity.isSaving = false

                for (pendingFilePath in activity.urls) {
                    // Keeps only the text after the last '/': "/a/b/img.png" is copied to
                    // "<outputDir>/img.png". A path without '/' is used whole.
                    fileLink = activity.directory?.absolutePath + '/' + pendingFilePath.substring(pendingFilePath.lastIndexOf('/') + 1)
                    LessonWebViewActivity.downloadUrl(activity, pendingFilePath, fileLink)
                }
            }
        } else if (activity.webData.isNotBlank()) {
            val mainType = activity.intent?.extras?.getString("main_type")
            val fileNameWithExtension: String
            // A blank main_type counts as absent, giving "<outputDir>/Intro.txt" and never
            // "<outputDir>/-Intro.txt".
            if (!mainType.isNullOrBlank())
                fileNameWithExtension = "${activity.directory?.absolutePath}/$mainType-${activity.fileName}.txt"
            else
                fileNameWithExtension = "${activity.directory?.absolutePath}/${activity.fileName}.txt"

            CoroutineScope(Dispatchers.IO).launch {
                loadOfflineCacheHtmlFile(true, activity.webData, activity, fileNameWithExtension)
            }
        } else {
            // Reached only when there are neither pending files nor HTML, so there is nothing to
            // write.
            activity.dismissProgress()
        }
    } catch (t: Exception) {
        // Errors are only logged here; no failure is reported to the activity.
        t.printStackTrace()
    }
}
