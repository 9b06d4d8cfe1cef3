package app.lesson

import `in`.quaralix.prep.ui.component.lesson.LessonWebViewActivity
import java.net.URLDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * URL-decodes the page's [html], hands it to the activity, then handles the
 * result on [Dispatchers.Main].
 *
 * This only happens when [isOffline] is true. Before decoding, each '%' that
 * doesn't start a two-digit hex escape and each '+' are escaped, so that
 * [URLDecoder] keeps them instead of failing or turning '+' into a space.
 * When not offline this does nothing.
 *
 * Errors are logged and [activity] reports the failure through its
 * onWriteFail.
 *
 * @param isOffline              whether the session is offline; the work happens only when this is true
 * @param html              the raw HTML string to decode
 * @param activity          the [LessonWebViewActivity] that receives the decoded HTML
 */
internal suspend fun loadOfflineCacheImageFiles(isOffline: Boolean, html: String, activity: LessonWebViewActivity) {
    if (isOffline) {
        try {
            var escapingHtml = html.replace(Regex("%(?![0-9a-fA-F]{2})"), "%25")
            escapingHtml = escapingHtml.replace(Regex("\\+"), "%2B")
            // Decoding turns "%25" back into '%' and "%2B" into '+'. "50% a+b" therefore comes
            // back unchanged, while a real escape like "%20" becomes a space.
            val decodedHtml = URLDecoder.decode(escapingHtml, "UTF-8")

            activity.webData = decodedHtml
            // Saving comes before display; the page is shown and the result handled on Main.
            withContext(Dispatchers.Main) { activity.binding.webView.loadDataWithBaseURL(null, decodedHtml, "text/html", "UTF-8", null) }
            withContext(Dispatchers.Main) {
                handleWriteResult(activity)
            }
        } catch (t: Exception) {
            t.printStackTrace()
            // A failure at any step, including decoding, skips the later steps and is reported
            // once.
            activity.onWriteFail()
        }
    }
}
