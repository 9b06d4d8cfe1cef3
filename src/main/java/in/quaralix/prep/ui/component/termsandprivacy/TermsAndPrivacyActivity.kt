/*
 * Shows either the terms or the privacy policy in a web view, chosen by the "type" string extra of
 * the launching intent. The binding is built by hand from the inflated layout, then initViews sets
 * the title, loads the remote page and installs a WebViewClient, and setupListeners wires the back
 * icon and the button. A main-frame load error swaps the page for a bundled HTML asset of the same
 * type, which is why the chosen type is kept in a field after initViews returns.
 */
package `in`.quaralix.prep.ui.component.termsandprivacy

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import app.ui.base.BaseActivity
import app.binding.ActivityWebViewBinding
import androidx.viewbinding.ViewBindings
import `in`.quaralix.prep.R
import `in`.quaralix.prep.utils.QuaraLixWebView

class TermsAndPrivacyActivity : BaseActivity<ActivityWebViewBinding, TermsAndPrivacyViewModel>() {

    /**
     * Keeps the extra read in initViews so the error callback can pick the matching asset later;
     * it stays empty when no extra arrives, and any value other than "terms" is treated as
     * privacy.
     */
    private var type = ""

    companion object {
        /**
         * Shorthand used for every view access below, including inside the anonymous
         * WebViewClient, where a bare this would refer to the client.
         */
        private fun getBinding(activity: TermsAndPrivacyActivity): ActivityWebViewBinding =
            activity.binding

        const val DEFAULT_INDEX = 0
    }

    override fun getViewModelClass(): Class<TermsAndPrivacyViewModel> =
        TermsAndPrivacyViewModel::class.java

    // Inflates the layout and binds every required view, failing on the first missing one
    override fun inflateBinding(): ActivityWebViewBinding {
        // Inflated without a parent, and the root is later cast to RelativeLayout and passed twice
        // to the binding constructor, as the root and as another layout field.
        val view = layoutInflater.inflate(R.layout.activity_terms_and_privacy, null, false)
        // id is moved forward before each lookup, so when a lookup returns null it already names
        // that view; e.g. if btn_ok and iv_back are found but rl_progress is not, the error names
        // rl_progress.
        var id = R.id.btn_ok
        val button = ViewBindings.findChildViewById(view, R.id.btn_ok) as AppCompatButton?
        if (button != null) {
            id = R.id.iv_back
            val backImage = ViewBindings.findChildViewById(view, R.id.iv_back) as AppCompatImageView?
            if (backImage != null) {
                id = R.id.rl_progress
                val progressLayout = ViewBindings.findChildViewById(view, R.id.rl_progress) as RelativeLayout?
                if (progressLayout != null) {
                    id = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as Toolbar?
                    if (toolbar != null) {
                        id = R.id.tv_heading
                        val heading = ViewBindings.findChildViewById(view, R.id.tv_heading) as AppCompatTextView?
                        if (heading != null) {
                            id = R.id.tv_toolbar_title
                            val toolbarTitle = ViewBindings.findChildViewById(view, R.id.tv_toolbar_title) as AppCompatTextView?
                            if (toolbarTitle != null) {
                                id = R.id.web_app_bar
                                val appBar = ViewBindings.findChildViewById(view, R.id.web_app_bar) as AppBarLayout?
                                if (appBar != null) {
                                    // Throws ClassCastException, not the missing-view error, if
                                    // the layout root is not a RelativeLayout.
                                    val rootLayout = view as RelativeLayout
                                    id = R.id.webView
                                    val webView = ViewBindings.findChildViewById(view, R.id.webView) as QuaraLixWebView?
                                    if (webView != null) {
                                        return ActivityWebViewBinding(rootLayout, button, backImage, progressLayout, toolbar,
                                            heading, toolbarTitle, appBar, rootLayout, webView)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName gives the full
        // package:type/name form for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initObservers() {

    }

    override fun initViews() {
        // With no extras or no "type" string nothing is loaded and no title is set, but the client
        // and listeners are still installed.
        val bundle = intent?.extras
        bundle?.getString("type")?.let {
            type = it

            // Only the exact string "terms" selects the terms branch; every other value falls to
            // privacy.
            if(it == "terms")
                // The catch only covers exceptions thrown synchronously while setting the title or
                // calling loadUrl, and then loads the bundled asset; network failures arrive later
                // through onReceivedError.
                try {
                    getBinding(this).titleText.text="Terms"
                    getBinding(this).webView.loadUrl("https://www.exam-prep.example/android/terms.php")
                } catch (e:Exception)
                {
                    e.printStackTrace()
                    getBinding(this).webView.loadUrl("file:///android_asset/ob_terms.html")
                }
            else {
                try {
                    getBinding(this).titleText.text="Privacy Policy"
                    getBinding(this).webView.loadUrl("https://www.exam-prep.example/android/privacy.php")
                } catch (e:Exception)
                {
                    e.printStackTrace()
                    getBinding(this).webView.loadUrl("file:///android_asset/ob_privacy.html")
                }
            }
        }
        // Its callbacks drive the loading layout and the asset fallback for every load in this web
        // view, including the fallback loads themselves.
        getBinding(this).webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                try {
                    // Hides contentLayout one second after the page finishes; the no-argument
                    // Handler binds to the current looper, which is the main one since
                    // WebViewClient callbacks run on the UI thread.
                    Handler().postDelayed({
                        getBinding(this@TermsAndPrivacyActivity).contentLayout.visibility = View.GONE
                    }, 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                try {
                    // Shown again at each page start, the asset fallback included, so every load
                    // keeps it visible until that load's finish callback hides it.
                    getBinding(this@TermsAndPrivacyActivity).contentLayout.setVisibility(View.VISIBLE)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Errors for images, scripts and other subresources are ignored; a null request
                // also returns here because the check compares with true.
                if (request?.isForMainFrame != true) return
                try {
                    // A main-frame error replaces the page with the bundled asset for the current
                    // type.
                    if(type == "terms")
                        getBinding(this@TermsAndPrivacyActivity).webView.loadUrl("file:///android_asset/ob_terms.html")
                    else
                        getBinding(this@TermsAndPrivacyActivity).webView.loadUrl("file:///android_asset/ob_privacy.html")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    // The base onCreate step that runs after initViews (before initObservers).
    override fun onRestoreState(savedInstanceState: Bundle?) = setupListeners()

    /**
     * The back icon goes through onBackPressed, so any back handling applies, while the button
     * finishes the activity directly.
     */
    fun setupListeners() {
        getBinding(this).iconImage.setOnClickListener{
            onBackPressed()
        }
        getBinding(this).actionButton.setOnClickListener {
            finish()
        }
    }
}
