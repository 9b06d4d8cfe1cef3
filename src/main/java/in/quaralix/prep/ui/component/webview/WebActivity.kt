/*
 * Shows a web page in a WebView, loading the address from the launching intent's "web_url" extra
 * and showing a progress message while each page loads. Intent extras steer the behaviour:
 * "wallet_web" turns off the test handling, "ForceReload" enables solution-page detection,
 * "hasExitDialog" lets back close directly, and "action_header" sets the toolbar title. A
 * RefreshTestInfo event goes to AppContainer.eventFlow when a solution page starts after an
 * earlier page finished. Otherwise it is sent from onDestroy. When there is no connection, error
 * code -1 goes to the view model, whose errors appear as a snackbar.
 */
package `in`.quaralix.prep.ui.component.webview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Build
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.content.res.Configuration
import app.analytics3.AnalyticsTracker
import app.binding.ActivityWebviewBinding
import app.jalrinia.AppContainer
import app.dialogs.DialogManager
import app.dialogs.DialogResultListener
import app.dialogs.SnackbarUtils
import app.ui.base.BaseActivity
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.eventbus.RefreshTestInfo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Locale

class WebActivity : BaseActivity<ActivityWebviewBinding, WebviewViewModel>(), DialogResultListener {
    /**
     * Set by every finished load, so solution detection in onPageStarted ignores the first page
     * until it has finished.
     */
    private var pageFinished = false
    /**
     * Becomes true once a solution page has emitted the refresh event, so that onDestroy does not
     * emit it again.
     */
    private var solutionOpened = false
    override fun getViewModelClass(): Class<WebviewViewModel> {
        return WebviewViewModel::class.java
    }

    override fun inflateBinding(): ActivityWebviewBinding {
        return ActivityWebviewBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // Connectivity is checked once before anything loads; with no connected network neither
        // the client nor the URL is set.
        val mgr = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = mgr.activeNetworkInfo
        if (null != networkInfo && networkInfo.isConnected) {
            binding.webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    pageFinished = true
                    dismissProgress()
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    val message = getString(R.string.progress_text)
                    showProgress(message)
                    val extras = intent?.extras
                    if (extras != null && !extras.containsKey("wallet_web")) {
                        if (extras.containsKey("ForceReload")) {
                            if (pageFinished && url != null) {
                                // The match ignores case and looks at the whole URL, so a URL
                                // containing "Sol.PHP" or "/Solution/" also counts.
                                if (url.lowercase(Locale.ROOT).contains("sol.php") || url.lowercase(
                                        Locale.ROOT
                                    )
                                        .contains("solution")
                                ) {
                                    solutionOpened = true
                                    // Tell the test info screens to reload once a solution page opens
                                    GlobalScope
                                        .launch(block = {
                                            val event = RefreshTestInfo()
                                            AppContainer.eventFlow
                                                .emit(event)
                                        })
                                }
                            }
                        }
                    }
                }

                // Returns true for every URL, so the WebView never navigates on its own. The URL
                // is loaded into the same view only while a connection exists; otherwise error -1
                // is posted and the current page stays.
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    url: String?
                ): Boolean {
                    val mgr = getSystemService(
                        CONNECTIVITY_SERVICE
                    ) as ConnectivityManager
                    val networkInfo = mgr.activeNetworkInfo
                    if (null != networkInfo && networkInfo.isConnected) {
                        if (url != null && view != null) {
                            view.loadUrl(url)
                        }
                    } else {
                        val code = -1
                        viewModel.postError(code)
                    }
                    return true
                }
            }
            // If the extras or "web_url" are missing, the view stays blank and no error is posted.
            val extras = intent?.extras
            var url: String? = null
            if (extras != null) {
                url = extras.getString("web_url")
            }
            if (url != null) {
                binding.webView.loadUrl(url)
            }
        } else {
            viewModel.postError(-1)
        }
    }

    override fun initObservers() {
        SnackbarUtils.observeSnackbar(binding.root, this, viewModel.errors, 0)
    }

    override fun initToolbar() {
        // The navigation icon is tinted with the black80 colour before it is installed on the
        // toolbar.
        var up: Drawable = getResources().getDrawable(R.drawable.icon_toolbar)
        up.setColorFilter(
            getResources().getColor(R.color.black80),
            PorterDuff.Mode.SRC_ATOP
        )
        binding.toolbar.setNavigationIcon(up)
        setSupportActionBar(binding.toolbar)
        val extras = intent?.extras
        if (extras != null) {
            // The up button is enabled only when a title was supplied.
            val actionBarTitle = extras.getString("action_header")
            if (actionBarTitle != null) {
                supportActionBar?.setTitle(actionBarTitle)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }
        supportActionBar?.setDisplayShowHomeEnabled(true)
        AnalyticsTracker.Companion
            .getInstance()
            ?.logSelectContent(
                applicationContext,
                "WebTestSectionScreen", "view_page"
            )
        // JavaScript is enabled, and the wide viewport with overview mode scales pages to the
        // screen width; form data is not saved.
        val settings: WebSettings = binding.webView.getSettings()
        settings.javaScriptEnabled = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        binding.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)
        binding.webView.setScrollbarFadingEnabled(false)
        binding.webView.settings.saveFormData = false
    }

    override fun onPageChanged(position: Int) {}
    override fun onSelectionChanged(isSelected: Boolean) {}
    override fun onLoadStart() {}
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // Below API 23 the override configuration is not applied at all.
        if (Build.VERSION.SDK_INT < 23) {
            return
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun onBackPressed() {
        val bundle = intent?.extras
        // Without "wallet_web", back dismisses the progress message. It then finishes directly if
        // "hasExitDialog" is present, or shows the exit-test dialog with this activity as
        // listener. With "wallet_web", the default back handling runs.
        if (bundle != null && !bundle.containsKey("wallet_web")) {
            dismissProgress()
            val bundle = intent?.extras
            if (bundle != null && bundle.containsKey("hasExitDialog")) finish() else {
                DialogManager.getInstance()
                    ?.showExitTestDialog(this, this)
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val bundle = intent?.extras
        // Non-wallet screens emit RefreshTestInfo on exit, unless onPageStarted already emitted it
        // for a solution page.
        if (bundle == null || !bundle.containsKey("wallet_web")) {
            if (!solutionOpened) {
                GlobalScope
                    .launch(block = {
                        val event = RefreshTestInfo()
                        AppContainer.eventFlow
                            .emit(event)
                    })
            }
        }
    }

    override fun onResultReceived(isPositive: Boolean, comingFrom: String) {}
    /**
     * The dialog listener's reset callback closes the activity.
     */
    override fun onReset() {
        finish()
    }

    companion object {
        @JvmField
        val defaultValue = 0
    }
}
