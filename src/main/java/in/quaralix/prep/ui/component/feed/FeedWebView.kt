package `in`.quaralix.prep.ui.component.feed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import app.analytics3.AnalyticsTracker
import app.feed.inject.HiltFeedWebView
import databinding.FeedWebBinding
import app.dialogs.AppUtils
import app.dialogs.StoragePermissionHelper
import `in`.quaralix.prep.App
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.playerview.NormalYoutubePlayerActivity
import `in`.quaralix.prep.views.QuaraLixWebView
import java.net.URISyntaxException

class FeedWebView : HiltFeedWebView<FeedWebBinding, FeedDetailViewModel>() {
    /**
     * HTML of the feed item, filled from LargeDataHandler in initObservers; if it stays empty the
     * screen closes instead of loading.
     */
    var feedContent = ""
    /**
     * Created afresh on each document link tap and kept so later permission and activity results
     * can reach the same helper.
     */
    var documentViewer: StoragePermissionHelper? = null

    override fun getViewModelClass(): Class<FeedDetailViewModel> {
        return FeedDetailViewModel::class.java
    }

    /**
     * Matches the extension at the end of the path, case-sensitively: "/notes/unit1.pdf" is a
     * document, while "/notes/unit1.PDF" and a null path are not.
     */
    private fun isDocumentPath(path: String?): Boolean {
        if (path == null) return false
        return path.endsWith(".pdf") || path.endsWith(".doc") || path.endsWith(".docx") ||
            path.endsWith(".ppt") || path.endsWith(".pptx")
    }

    // Binds the views of activity_feed_web, failing with the name of the first missing one
    override fun inflateBinding(): FeedWebBinding {
        val view = layoutInflater.inflate(R.layout.activity_feed_web, null, false)
        // missingId is advanced before each lookup so the exception names the view that was not
        // found, for example R.id.toolbar when the WebView exists but the toolbar does not.
        var missingId = R.id.ovw_webView
        val webView = ViewBindings.findChildViewById<QuaraLixWebView>(view, R.id.ovw_webView)
        if (webView != null) {
            val root = view as RelativeLayout
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            if (toolbar != null) {
                missingId = R.id.web_app_bar
                val appBar = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.web_app_bar)
                if (appBar != null) {
                    // The root RelativeLayout fills two slots of the binding.
                    return FeedWebBinding(root, webView, root, toolbar, appBar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * No view setup happens here; the WebView is configured in initObservers.
     */
    override fun initViews() {

    }

    override fun initObservers() {
        // The HTML is read before the client is set and the page is loaded below; feedContent
        // keeps its empty default when the handler or its value is null.
        val instance = LargeDataHandler.getInstance()
        if (instance != null) {
            val feedDetails = instance.feedContentEncode1
            if (feedDetails != null) {
                feedContent = feedDetails
            }
        }

        (binding as FeedWebBinding).webView.getSettings().setJavaScriptEnabled(true)

        (binding as FeedWebBinding).webView.setWebChromeClient(WebChromeClient())

        (binding as FeedWebBinding).webView.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                try {
                    if (request != null && request.url != null &&
                        request.url.toString().startsWith("intent://")
                    ) {
                        try {
                            val url = request.url.toString()
                            val intent: Intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                            // Adding BROWSABLE and clearing the explicit component and selector
                            // make the intent resolve only through its action, data and
                            // categories, to activities that accept browser launches.
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            intent.component = null
                            intent.selector = null
                            if (intent != null) {
                                view?.stopLoading()
                                val packageManager: PackageManager? = view?.context?.packageManager
                                // resolveActivity gives null when no installed activity takes the
                                // intent. The page's fallback URL is then loaded if present; with
                                // none, the tap does nothing.
                                val info: ResolveInfo? = packageManager?.resolveActivity(intent!!, PackageManager.MATCH_DEFAULT_ONLY)
                                if (null != info) {
                                    view?.context?.startActivity(intent)
                                } else {
                                    val fallbackUrl = intent.extras?.getString("browser_fallback_url")
                                    if (fallbackUrl != null)
                                        view?.loadUrl(fallbackUrl)
                                }
                                return true
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()

                            return true
                        }
                    } else if (request != null && request.url != null &&
                        isDocumentPath(request.url.path)
                    ) {
                        // Documents are downloaded instead of being shown in the web view
                        documentViewer = StoragePermissionHelper(this@FeedWebView)

                        // The match is on the end of the URL path, so ".docx" and ".pptx" files
                        // are sent here as well.
                        documentViewer?.setDownloadInfo(request.url.toString(), "")

                        // retryDownload is called again from onActivityResult, which is why the
                        // helper lives in a field rather than a local.
                        documentViewer?.retryDownload(this@FeedWebView, false)

                        dismissProgress()

                    }
                    else if (request != null && request.url != null &&
                        !request.url.toString().startsWith("file://")
                    ) {
                        // The link opens in the in-app video player with the URL passed as the
                        // "videourl" extra, or else loads into this WebView.
                        if (AppUtils.isYoutubeUrl(request.url.toString())){
                            startActivity(Intent(applicationContext, NormalYoutubePlayerActivity::class.java).putExtra("videourl", request.url.toString()))
                        }else{
                            view?.loadUrl(request.url.toString())
                        }
                        return true
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return true
                }
                return true
            }


            @Suppress("DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                try {
                    if (url != null && url.startsWith("intent://")) {
                        try {
                            // A null view makes the !! throw. Only URISyntaxException is caught
                            // here; any other failure reaches the outer catch, and the method
                            // still returns true.
                            val context: Context = view!!.context
                            val intent: Intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            intent.component = null
                            intent.selector = null
                            if (intent != null) {
                                view.stopLoading()
                                val packageManager: PackageManager = context.packageManager
                                val info: ResolveInfo? =
                                    packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                                if (info != null) {
                                    context.startActivity(intent)
                                } else {
                                    val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                                    // With no fallback extra the !! throws, control passes to the
                                    // outer catch, and the tap is consumed without loading
                                    // anything.
                                    view.loadUrl(fallbackUrl!!)
                                }
                                return true
                            }
                        } catch (e: URISyntaxException) {
                        }
                    }else if (url != null && isDocumentPath(Uri.parse(url).path)) {

                        documentViewer = StoragePermissionHelper(this@FeedWebView)

                        documentViewer!!.setDownloadInfo(url, "")

                        documentViewer?.retryDownload(this@FeedWebView, false)

                        dismissProgress()

                    }  else if (!url!!.startsWith("file://")) {

                        // A null url fails the !! in the condition above and ends in the outer
                        // catch; otherwise the routing is the same as in the newer overload.
                        if (AppUtils.isYoutubeUrl(url)){
                            startActivity(Intent(applicationContext, NormalYoutubePlayerActivity::class.java).putExtra("videourl", url))
                        }else{
                            view!!.loadUrl(url)
                        }
                        return  true

                    }
                } catch (e:Exception) {
                }
                return true
            }
        })

        if (feedContent==null || feedContent.isBlank()) {

            finish()
        } else {
            (binding as FeedWebBinding).webView.loadDataWithBaseURL("file:///android_asset/", feedContent, "text/html", "UTF-8", null)
        }
        // Logged on every call, whether the page loaded or the screen is finishing.
        AnalyticsTracker.getInstance2()?.logSelectContent(applicationContext, "Feed Web Details", "view_page")

    }

    override fun initToolbar() {
        // The navigation icon is tinted black80 with SRC_ATOP, which keeps its shape and replaces
        // its colour.
        val upArrow = resources.getDrawable(R.drawable.icon_toolbar)
        upArrow.setColorFilter(resources.getColor(R.color.black80), PorterDuff.Mode.SRC_ATOP)

        (binding as FeedWebBinding).toolbar.navigationIcon = upArrow
        setSupportActionBar((binding as FeedWebBinding).toolbar)

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
        setHomeButtonEnabled(true)
        (binding as FeedWebBinding).toolbar.setNavigationOnClickListener { onBackPressed() }
        val globalVariable = applicationContext as App
        // The title defaults to the feed tab string. A "title" extra replaces it only when it is
        // not blank, so an extra of "  " keeps the default.
        title = resources.getString(R.string.title_tab_feed)


        val Title = intent?.extras?.getString("title")


        if (Title != null && !Title.isBlank()){
            title = Title
        }


        val sharedPreferences: SharedPreferences = getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()

        if (sharedPreferences.getBoolean("nightmode", false)) {
            (binding as FeedWebBinding).webView.setBackgroundColor(resources.getColor(R.color.transparent))

        } else {
            (binding as FeedWebBinding).webView.setBackgroundColor(resources.getColor(R.color.transparent))

        }
    }

    /**
     * Below API 23 the override configuration is not passed to super, so it is not applied on
     * those versions.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

            return
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    /**
     * Request code 1001 with any result other than RESULT_CANCELED resumes the pending download; a
     * document tap must have created documentViewer first.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (documentViewer != null && requestCode == 1001 && resultCode != Activity.RESULT_CANCELED) {
            if (documentViewer != null) {
                documentViewer!!.retryDownload(this@FeedWebView, false)
            }
        }
    }

    /**
     * The page is replaced with about:blank after the default back handling has run.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        if ((binding as FeedWebBinding).webView != null) {
            (binding as FeedWebBinding).webView.loadUrl("about:blank")
        }
    }

    /**
     * Works with onResume to pause and resume the WebView in step with the activity.
     */
    override fun onPause() {
        super.onPause()
        if ((binding as FeedWebBinding).webView != null) {
            (binding as FeedWebBinding).webView.onPause()
        }
    }

    /**
     * Permission answers go to the helper from the last document tap, with the same false flag
     * that retryDownload gets; before any tap they are ignored.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (documentViewer != null) {
            if (documentViewer != null) {
                documentViewer!!.onPermissionResult(this, requestCode, grantResults, false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if ((binding as FeedWebBinding).webView != null) {
            (binding as FeedWebBinding).webView.onResume()
        }
    }
}
