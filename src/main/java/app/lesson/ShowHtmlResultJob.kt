package app.lesson

import android.net.Uri
import android.view.View
import `in`.quaralix.prep.ui.component.lesson.OfflineWebViewLoaderActivity
import java.io.File

/**
 * Hides the loader and shows the cached file in the [android.webkit.WebView]. If that fails,
 *   falls back to loading [html] as data.
 */
internal fun showHtmlResult(activity: OfflineWebViewLoaderActivity, cacheFile: File, html: String) {
    try {
        activity.binding.progressBar.visibility = View.GONE
        val htmlFileUri = Uri.fromFile(cacheFile)
        // The cache file's URI is loaded, not html, so an existing file shows even when html is
        // empty.
        activity.binding.webView.loadUrl(htmlFileUri.toString())
    } catch (t: Exception) {
        t.printStackTrace()
        // Fallback: the html passed in is loaded as data, with a null encoding.
        activity.binding.webView.loadData(html, "text/html", null)
    }
}
