/*
 * Chains a lesson's downloads. Each time b reports a finished download with no error, it starts
 * the next entry of the activity's urls, then the main file, and after that closes the progress
 * display. The activity holds the shared state (urlIndex and mainFileStarted), so each completion
 * moves the chain one step. An error stops the chain, deletes the download directory and posts an
 * error to the view model.
 */
package `in`.quaralix.prep.app.lesson

import android.net.Uri
import `in`.quaralix.prep.ui.component.lesson.LessonWebViewActivity
import `in`.quaralix.prep.ui.component.lesson.LessonWebviewViewModel
import java.net.URLEncoder
import x4.e_2
import x4.o_2

class LessonWebDownloadCallback(activity: LessonWebViewActivity) : e_2() {
    val activity: LessonWebViewActivity

    init {
        this.activity = activity
    }

    override fun c(url: String?, downloaded: Long, total: Long, elapsed: Long) {

    }

    override fun a(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimeType: String?,
        contentLength: Long,
        info: o_2?
    ) {

    }

    override fun b(error: Throwable?, uri: Uri?, url: String?, info: o_2?): Boolean {
        if (error == null) {
            // The increment happens before the test. With three urls and urlIndex 0, this call
            // downloads urls[1]. Later, urlIndex 2 becomes 3, fails the test, and the main file
            // comes next.
            if (++activity.urlIndex < activity.urls.size) {
                val url = activity.urls[activity.urlIndex]
                // Each extra file is stored in directory under a name made by URL-encoding its
                // whole URL.
                val filePath = "${activity.directory?.absolutePath}/${
                    try {
                        URLEncoder.encode(activity.urls[activity.urlIndex], "UTF-8")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        activity.urls[activity.urlIndex].replaceFirst(".*/([^/?]+).*", "$1")
                    }
                }"
                LessonWebViewActivity.downloadUrl(activity, url, filePath)
            } else if (!activity.mainFileStarted) {
                // With a non-blank main_type extra such as notes, the path is
                // directory/notes-<fileName>.txt. Otherwise it is directory/<fileName>.txt.
                val filePath =
                    if (activity.intent?.extras?.containsKey("main_type") == true &&
                        !activity.intent?.extras?.getString("main_type").isNullOrBlank()
                    ) {
                        "${activity.directory?.absolutePath}/${activity.intent?.extras?.getString(
                            "main_type"
                        )}-${activity.fileName}.txt"
                    } else {
                        "${activity.directory?.absolutePath}/${activity.fileName}.txt"
                    }

                // The flag is set before the download starts, so the main file's own completion
                // falls through to dismissProgress.
                activity.mainFileStarted = true
                LessonWebViewActivity.startDownload(
                    activity,
                    activity.mainUrl, true, filePath
                )
            } else {
                activity.dismissProgress()
            }
        } else {
            activity.dismissProgress()
            try {
                activity.directory?.deleteRecursively()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            (activity.viewModel as LessonWebviewViewModel).postError(-116)
        }
        return false
    }
}
