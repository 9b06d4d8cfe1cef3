package app.coroutines

import android.webkit.WebChromeClient

/** The chrome client of a question page's web view, set again when the test language changes. */
class WebChromeHandler(val fragment: TestQuestionFragment, val language: Int) : WebChromeClient()
