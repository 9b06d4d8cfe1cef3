/*
 * At full load progress, points the fragment's options adapter at column questionIndex and redraws
 * it; a missing adapter or other error is only printed.
 */
package app.solution

import android.webkit.WebChromeClient
import android.webkit.WebView

class SolutionWebChromeClient(
    private val fragment: SolutionFragment, private val questionIndex: Int
) : WebChromeClient() {
    override fun onProgressChanged(webView: WebView, progress: Int) {
        if (progress == 100) {
            try {
                val adapter = fragment.optionsAdapter!!
                adapter.answerColumn = questionIndex
                adapter.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
