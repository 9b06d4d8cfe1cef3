/*
 * When a page finishes loading (progress 100), stores this client's page index as the options
 * adapter's answer index and redraws the adapter; this is skipped if the adapter is null.
 */
package app.mitaza

import android.webkit.WebChromeClient
import android.webkit.WebView

class ProgressChromeClient(
    private val host: QuestionFragment,
    private val pageIndex: Int,
) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, progress: Int) {
        if (progress != 100) return
        val adapter = host.optionsAdapter ?: return
        adapter.answerIndex = pageIndex
        adapter.notifyDataSetChanged()
    }
}
