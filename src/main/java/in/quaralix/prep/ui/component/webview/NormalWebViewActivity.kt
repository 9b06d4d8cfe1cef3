package `in`.quaralix.prep.ui.component.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.binding.ActivityWebviewBinding
import androidx.core.content.ContextCompat as AndroidCompat
import app.analytics3.AnalyticsTracker
import app.dialogs.AppUtils
import app.dialogs.AppUtils2
import app.dialogs.DialogManager
import app.dialogs.TestActionListener
import app.dialogs.StoragePermissionHelper
import app.ui.base.BaseActivity
import `in`.quaralix.prep.App
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.playerview.NormalYoutubePlayerActivity
import java.net.URISyntaxException
import java.util.regex.Pattern

class NormalWebViewActivity : BaseActivity<ActivityWebviewBinding, WebviewViewModel>(), TestActionListener {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Created each time a .pdf, .doc or .ppt link is opened and kept, so the later permission
     * result and activity result can resume that same download.
     */
    var fileDownloader: StoragePermissionHelper? = null
    /**
     * The full-screen view supplied by the page's video player, or null while the normal WebView
     * is shown; onKeyDown and VideoChromeClient both read it to decide which mode is active.
     */
    var customView: View? = null
    /**
     * Callback handed over with customView; it must be told when the full-screen view is
     * dismissed, which onHideCustomView does.
     */
    var customViewCallback: WebChromeClient.CustomViewCallback? = null

    // The base class keeps the binding untyped; this screen always inflates ActivityWebviewBinding
    private val viewBinding: ActivityWebviewBinding
        get() = binding

    override fun inflateBinding(): ActivityWebviewBinding = ActivityWebviewBinding.inflate(layoutInflater)
    override fun getViewModelClass(): Class<WebviewViewModel> = WebviewViewModel::class.java

    override fun initViews() {

    }

    /**
     * All of the screen's setup runs here, not in initViews. Toolbar, security flag, WebView
     * settings, clients and the first load are applied in one pass.
     */
    override fun initObservers() {
        viewBinding.apply {
            // Tints the toolbar icon with the black80 colour before it becomes the navigation
            // icon.
            val drawable = resources.getDrawable(R.drawable.icon_toolbar)
            drawable.setColorFilter(resources.getColor(R.color.black80), PorterDuff.Mode.SRC_ATOP)
            toolbar.navigationIcon = drawable
            setSupportActionBar(toolbar)
            // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays
            // for the lifetime of this screen.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
            // The title comes from the action_header extra. Later branches compare that extra with
            // "Question Of The Day" and use the result to decide on progress dialogs and exit
            // confirmation.
            supportActionBar!!.setTitle(intent.getStringExtra("action_header"))
            toolbar.setNavigationOnClickListener { onBackPressed() }
            try {
                // Analytics failures are swallowed so they cannot block the page from loading.
                AnalyticsTracker.getInstance()
                    .logSelectContent(applicationContext, "WebTestSectionScreen", "view_page")
            } catch (e: Exception) {
            }
            val connectivityManager =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            // When there is no connection, only a toast is shown. The WebView keeps its default
            // settings and loads nothing, although the chrome client below is still attached.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                webView.settings.javaScriptEnabled = true
                webView.settings.loadWithOverviewMode = true
                webView.settings.useWideViewPort = true
                webView.settings.domStorageEnabled = true
                webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)
                webView.settings.builtInZoomControls = true
                webView.isScrollbarFadingEnabled = false
                webView.settings.saveFormData = false
                webView.settings.javaScriptCanOpenWindowsAutomatically = true
                webView.settings.allowFileAccess = true
                try {
                    // An optional useragent extra replaces the WebView's user agent string; if the
                    // extra is missing or reading it fails, the default stays.
                    if (intent.extras!!
                            .containsKey("useragent")
                    ) webView.settings.userAgentString = intent.extras!!
                        .getString("useragent")
                } catch (e: Exception) {
                }
                // Each navigation is handled by hand here, and shouldOverrideUrlLoading always
                // returns true, so in-app page changes happen only through the explicit
                // view.loadUrl calls below.
                webView.webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView, url: String?) {
                        // Requires the action_header extra; the non-null assertions throw if it is
                        // absent. For "Question Of The Day" no progress dialog was shown, so none
                        // is dismissed.
                        if (!intent.extras!!
                                .getString("action_header")!!.equals("Question Of The Day")
                        ) dismissProgress()

                        if (horizontalProgress != null) {
                            horizontalProgress.visibility = View.GONE
                            horizontalProgress.progress = 0
                        }
                    }

                    // Resets the bar to 0 at each page start, so each page's progress begins from
                    // empty; onProgressChanged then fills it.
                    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                        if (horizontalProgress != null) {
                            horizontalProgress.progress = 0
                            horizontalProgress.visibility = View.VISIBLE
                        }
                    }

                    override fun shouldOverrideUrlLoading(
                        view: WebView,
                        url: String?
                    ): Boolean {
                        // Intent URIs are turned into real intents instead of being loaded as web
                        // pages.
                        if (url != null && url.startsWith("intent://")) {
                            try {
                                val context = view.context
                                val intent = Intent.parseUri(
                                    url,
                                    Intent.URI_INTENT_SCHEME
                                )
                                if (intent != null) {
                                    // Adding BROWSABLE and clearing the component and selector
                                    // means only an activity that accepts browsable implicit
                                    // intents matching the URI can be started.
                                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                    intent.component = null
                                    intent.setSelector(null)
                                    view.stopLoading()
                                    val packageManager = context.packageManager
                                    val info =
                                        packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                                    // If no activity resolves, the browser_fallback_url extra
                                    // carried in the URI is loaded instead, but only when URLUtil
                                    // accepts it as an http or https URL; otherwise nothing
                                    // happens.
                                    if (info != null) {
                                        context.startActivity(intent)
                                    } else {
                                        val fallbackUrl =
                                            intent.getStringExtra("browser_fallback_url")
                                        if (URLUtil.isNetworkUrl(fallbackUrl)) view.loadUrl(fallbackUrl)
                                    }
                                    return true
                                }
                            } catch (e: URISyntaxException) {
                                //not an intent uri
                            }
                        } else {
                            var isYoutube = false
                            if (url != null) {
                                if (url.trim { it <= ' ' }.contentEquals("") == false) {
                                    val p = Pattern.compile(
                                        "^(http(s)?:\\/\\/)?((w){3}.)?youtu(be|.be)?(\\.com)?\\/.+",
                                        Pattern.CASE_INSENSITIVE
                                    )
                                    val m = p.matcher(url.trim { it <= ' ' })
                                    isYoutube = m.find()
                                }
                            }
                            if (!(isYoutube || AppUtils.isYoutubeUrl(url) ||
                                        url!!.contains("market://") || url.contains("http://play.google.com/"))
                            ) {
                                // The suffix test is case-sensitive. A link ending in ".PDF" or
                                // ".docx" fails it and is loaded in the WebView instead of being
                                // downloaded.
                                if (url.endsWith(".pdf") || url.endsWith(".doc") || url.endsWith(".ppt")) {
                                    fileDownloader = StoragePermissionHelper(this@NormalWebViewActivity)
                                    fileDownloader!!.setDownloadInfo(url, "")
                                    fileDownloader!!.retryDownload(this@NormalWebViewActivity, true)
                                    dismissProgress()
                                } else {
                                    val connectivityManager =
                                        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                    val activeNetworkInfo =
                                        connectivityManager.activeNetworkInfo
                                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                                        // The auth cookie is added only when the target host
                                        // equals the launch URL's host, so links to other hosts
                                        // load without it.
                                        if (isLaunchHost(url)) {
                                            val cookieManager = CookieManager.getInstance()
                                            cookieManager.setCookie(
                                                url,
                                                "uauth=" + AppUtils2.instance!!.getToken(
                                                    App.appContext
                                                )
                                            )
                                        }
                                        view.loadUrl(url)
                                    } else AppUtils.showToast(
                                        this@NormalWebViewActivity,
                                        "No internet connection"
                                    )
                                }
                            } else {
                                try {
                                    // YouTube links open in NormalYoutubePlayerActivity with the
                                    // URL in the videourl extra; store links go to whatever app
                                    // handles ACTION_VIEW for that URI.
                                    if (isYoutube || AppUtils.isYoutubeUrl(url)) startActivity(
                                        Intent(
                                            applicationContext,
                                            NormalYoutubePlayerActivity::class.java
                                        )
                                            .putExtra("videourl", url)
                                    ) else {
                                        val intent =
                                            Intent(Intent.ACTION_VIEW)
                                        intent.data = Uri.parse(url)
                                        startActivity(intent)
                                    }
                                } catch (e: Exception) {
                                    // If starting the external activity throws, for example when
                                    // nothing handles the URI, the link loads in this WebView
                                    // instead, with the cookie if the host matches.
                                    if (isLaunchHost(url)) {
                                        val cookieManager = CookieManager.getInstance()
                                        cookieManager.setCookie(
                                            url,
                                            "uauth=" + AppUtils2.instance!!.getToken(
                                                App.appContext
                                            )
                                        )
                                    }
                                    view.loadUrl(url)
                                }
                            }
                        }
                        return true
                    }
                }
                // A launch URL ending in .pdf, .doc or .ppt is downloaded rather than displayed,
                // so the WebView stays empty and no progress dialog is left open.
                if (intent.getStringExtra("web_url") != null && (intent.getStringExtra(
                        "web_url"
                    )!!.endsWith(".pdf") || intent.getStringExtra("web_url")!!
                        .endsWith(".doc") || intent.getStringExtra("web_url")!!.endsWith(".ppt"))
                ) {
                    try {
                        fileDownloader = StoragePermissionHelper(this@NormalWebViewActivity)
                        fileDownloader!!.setDownloadInfo(intent.getStringExtra("web_url"), "")
                        fileDownloader!!.retryDownload(this@NormalWebViewActivity, true)
                        dismissProgress()
                    } catch (e: Exception) {
                    }
                } else {
                    // The blocking progress dialog is shown for every header except "Question Of
                    // The Day"; onPageFinished dismisses it under the same condition.
                    if (!intent.extras!!
                            .getString("action_header")!!.equals("Question Of The Day")
                    ) showProgress("Please wait...")
                    val cookieManager = CookieManager.getInstance()
                    // The cookie is set for the launch URL before loadUrl, so the first request
                    // already carries the uauth token.
                    cookieManager.setCookie(
                        intent.getStringExtra("web_url"),
                        "uauth=" + AppUtils2.instance!!.getToken(
                            App.appContext
                        )
                    )
                    webView.loadUrl(intent.getStringExtra("web_url"))
                }
            } else AppUtils.showToast(this@NormalWebViewActivity, "No internet connection")
            // Attached whether or not the network check passed, so progress updates and
            // full-screen video handling are in place for any later load.
            chromeClient = VideoChromeClient()
            webView.webChromeClient = chromeClient
        }
    }

    /**
     * Returns true only when both URLs parse to a host and the two hosts are equal ignoring case.
     * For example, a host that differs from the web_url host only in letter case still counts. A
     * null url, or a missing web_url extra, gives false.
     */
    private fun isLaunchHost(url: String?): Boolean {
        val host = Uri.parse(url ?: return false).host ?: return false
        val launchUrl = intent.getStringExtra("web_url") ?: return false
        return host.equals(Uri.parse(launchUrl).host, ignoreCase = true)
    }

    /**
     * Hides the status and navigation bars and lays the content out behind them; the sticky
     * immersive flag lets a swipe show the bars for a moment without leaving the mode.
     */
    fun enterImmersiveMode() {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    /**
     * On API 22 and below, the requested override configuration is ignored and the activity keeps
     * its base configuration.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    /**
     * Handles the "Yes" of the exit dialog. If this is the task's root activity and the com.from
     * extra is present, HomeActivity is started before finishing, so the task is not left empty;
     * in every other case, including an exception, the screen just finishes.
     */
    override fun onPositiveClick() {
        try {
            if (!isTaskRoot) finish() else if (intent.extras != null && intent.extras!!
                    .containsKey("com.from")
            ) {
                //restart app
                val intent = Intent(applicationContext, HomeActivity::class.java)
                startActivity(intent)
                finish()
            } else finish() // finish activity
        } catch (e: Exception) {
            finish()
        }
    }

    override fun onNegativeClick() {}

    /**
     * A submit from the dialog is treated the same as confirming the exit.
     */
    override fun onSubmitAction(progress: Int) {
        onPositiveClick()
    }

    override fun onDataLoadCancel() {

    }

    /**
     * Request code 1001 is the only one handled. If a download helper exists and the result was
     * not cancelled, its pending download is retried.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (fileDownloader != null && requestCode == 1001 && resultCode != Activity.RESULT_CANCELED) {
            // Trigger download
            fileDownloader!!.retryDownload(this@NormalWebViewActivity, true)
        }
    }

    /**
     * Order of checks: WebView history first; then "Question Of The Day" finishes at once; then
     * the from_discuss or from_liveclass extras finish without asking; every other case shows the
     * exit confirmation dialog.
     */
    override fun onBackPressed() {
        if (viewBinding.webView != null) {
            if (viewBinding.webView.canGoBack()) viewBinding.webView.goBack() else if (!intent.extras!!
                    .getString("action_header")!!.equals("Question Of The Day")
            ) {
                if (intent.extras!!
                        .containsKey("from_discuss")
                ) finish() else if (intent.extras!!
                        .containsKey("from_liveclass")
                ) finish() else DialogManager.getInstance().showTestConfirmDialog(
                    this,
                    this,
                    "Exit",
                    "Are you sure you want to exit ?",
                    "Yes",
                    "No",
                    false,
                    false,
                    false
                )
            } else finish()
        } else {
            if (!intent.extras!!
                    .getString("action_header")!!.equals("Question Of The Day")
            ) DialogManager.getInstance().showTestConfirmDialog(
                this,
                this,
                "Exit",
                "Are you sure you want to exit ?",
                "Yes",
                "No",
                false,
                false,
                false
            ) else finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * While a full-screen video is shown, the back key only closes it. Otherwise it steps back
     * through WebView history when possible, and if neither applies the key goes to the default
     * handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (customView != null) {
                if (chromeClient != null) {
                    chromeClient!!.onHideCustomView()
                }
                return true
            }
            if (customView == null && viewBinding.webView.canGoBack()) {
                viewBinding.webView.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The home item follows the same rules as onBackPressed, except that from_discuss is not
     * checked here. The method still returns the superclass result after acting.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (viewBinding.webView != null) {
                if (viewBinding.webView.canGoBack()) viewBinding.webView.goBack() else if (!intent.extras!!
                        .getString("action_header")!!.equals("Question Of The Day")
                    && !intent.extras!!
                        .containsKey("from_liveclass")
                ) DialogManager.getInstance().showTestConfirmDialog(
                    this,
                    this,
                    "Exit",
                    "Are you sure you want to exit ?",
                    "Yes",
                    "No",
                    false,
                    false,
                    false
                ) else finish()
            } else {
                if (!intent.extras!!
                        .getString("action_header")!!.equals("Question Of The Day")
                ) DialogManager.getInstance().showTestConfirmDialog(
                    this,
                    this,
                    "Exit",
                    "Are you sure you want to exit ?",
                    "Yes",
                    "No", false, false, false
                ) else finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Without this forwarding, granting storage permission would not resume the download requested
     * through fileDownloader. The superclass is not called.
     */
    @SuppressLint("MissingSuperCall")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (fileDownloader != null) {
            // Pass the result to the file downloader
            fileDownloader!!.onPermissionResult(
                this@NormalWebViewActivity,
                requestCode,
                grantResults,
                true
            )
        }
    }

    override fun onStop() {
        super.onStop()
    }


    /**
     * When the window regains focus while the video container is visible, immersive mode is
     * applied again so the system bars are hidden after focus returns.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        try {
            if (viewBinding.customViewContainer != null && viewBinding.customViewContainer.visibility == View.VISIBLE) {
                if (hasFocus) {
                    enterImmersiveMode()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Manages page load progress and the full-screen video view. It reads and writes the
     * activity's customView and customViewCallback fields.
     */
    inner class VideoChromeClient : WebChromeClient() {
        var loadingProgressView: View? = null
        /**
         * Inflated once on first request and reused for later video loads.
         */
        override fun getVideoLoadingProgressView(): View? {
            if (loadingProgressView == null) {
                loadingProgressView =
                    LayoutInflater.from(this@NormalWebViewActivity).inflate(R.layout.video_progress, null)
            }
            return loadingProgressView
        }

        /**
         * Mirrors load progress onto the horizontal bar and hides the bar once the page reaches
         * 100.
         */
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            try {
                if (viewBinding.horizontalProgress != null) viewBinding.horizontalProgress.progress = newProgress
                if (newProgress == 100) viewBinding.horizontalProgress.visibility = View.GONE
            } catch (e: Exception) {
            }
        }

        /**
         * The variant with a requested orientation ignores that orientation and uses the
         * two-argument version, which always ends in user landscape.
         */
        override fun onShowCustomView(
            view: View?,
            requestedOrientation: Int,
            callback: WebChromeClient.CustomViewCallback
        ) {
            onShowCustomView(view, callback)
        }

        override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback) {
            if (view == null) return
            try {
                // Only one full-screen view is kept at a time. A second request is refused at once
                // through its own callback, and the first one stays on screen.
                if (customView != null) {
                    callback.onCustomViewHidden()
                    return
                }
                customView = view
                viewBinding.webView.visibility = View.GONE
                viewBinding.customViewContainer.visibility = View.VISIBLE
                viewBinding.customViewContainer.addView(view)
                customViewCallback = callback
                viewBinding.toolbar.visibility = View.GONE
                enterImmersiveMode()
                // Posted on the current thread's looper, so the switch to user landscape happens
                // 700 ms after the view is added and immersive mode is entered.
                Handler().postDelayed({
                    requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                }, 700)
            } catch (e: Exception) {
            }
        }

        /**
         * Reverses onShowCustomView: removes the video view, notifies the saved callback, clears
         * customView so back handling returns to the WebView, forces portrait and shows the
         * toolbar again.
         */
        override fun onHideCustomView() {
            super.onHideCustomView()
            try {
                if (customView == null) return
                viewBinding.webView.visibility = View.VISIBLE
                viewBinding.customViewContainer.visibility = View.GONE
                customView!!.visibility = View.GONE
                viewBinding.customViewContainer.removeView(customView)
                customViewCallback!!.onCustomViewHidden()
                customView = null
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                viewBinding.toolbar.visibility = View.VISIBLE
                // Both system bars take the video_overlay_color. The layout flags stay while
                // FLAG_FULLSCREEN is cleared, so the content still lays out behind the bars.
                val cl = AndroidCompat.getColor(applicationContext, R.color.video_overlay_color)
                window.statusBarColor = cl
                window.navigationBarColor = cl
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Set once in initObservers. onKeyDown uses it to close the full-screen view, and it stays
     * null when initObservers has not run.
     */
    var chromeClient: VideoChromeClient? = null
}
