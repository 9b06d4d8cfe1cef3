/*
 * Checks that the terms and privacy screen, opened with a "type" extra, shows that type's title
 * and loads its online page into the WebView. It also checks that when the WebViewClient reports a
 * main-frame error, the screen switches to the bundled asset copy. The helpers build the activity
 * through Robolectric and supply a host-lookup error and a main-frame request, which the test
 * passes straight to the client.
 */
package auth

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import `in`.quaralix.prep.ui.component.termsandprivacy.TermsAndPrivacyActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The terms and privacy links' page: the online page for its type, the bundled copy when that fails. */
@RunWith(RobolectricTestRunner::class)
class TermsAndPrivacyTest {

    private fun open(type: String): TermsAndPrivacyActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), TermsAndPrivacyActivity::class.java).putExtra("type", type)
        return Robolectric.buildActivity(TermsAndPrivacyActivity::class.java, intent).setup().get()
    }

    /**
     * A failed host lookup, as a WebView reports it with no network; the activity's client
     * receives it through onReceivedError.
     */
    private val offline = object : WebResourceError() {
        override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
        override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
    }

    private fun pageRequest(type: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse("https://www.exam-prep.example/android/$type.php")
        // The request uses the page's own address and is flagged as the main frame, matching what
        // the activity loaded when it opened.
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun eachTypeLoadsItsPageAndFallsBackToItsBundledCopy() {
        for ((type, title, asset) in listOf(
            Triple("terms", "Terms", "file:///android_asset/ob_terms.html"),
            Triple("privacy", "Privacy Policy", "file:///android_asset/ob_privacy.html"),
        )) {
            val page = open(type)
            val web = page.binding.webView
            assertEquals(title, page.binding.titleText.text.toString())
            assertEquals("https://www.exam-prep.example/android/$type.php", shadowOf(web).lastLoadedUrl)
            // Calling the client directly simulates the failure. Robolectric's WebView loads
            // nothing, so lastLoadedUrl only records the address the activity asked for.
            web.webViewClient.onReceivedError(web, pageRequest(type), offline)
            assertEquals(asset, shadowOf(web).lastLoadedUrl)
        }
    }
}
