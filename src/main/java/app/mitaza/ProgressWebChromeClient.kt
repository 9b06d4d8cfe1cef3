/*
 * When the WebView reports 100% progress, sets the fragment's questionAdaptor answerIndex to
 * position and refreshes it, but only if that adaptor exists.
 */
package app.mitaza

import android.webkit.WebChromeClient
import android.webkit.WebView

class ProgressWebChromeClient(
    val fragment: QuizSolutionFragment, val position: Int) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        if (newProgress == 100 ) {
            if (fragment.questionAdaptor != null) {
                fragment.questionAdaptor?.answerIndex = position
                fragment.questionAdaptor?.notifyDataSetChanged()
            }
        }
    }
}
