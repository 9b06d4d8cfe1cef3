/*
 * Opens what a push notification points to. Depending on the launch intent's extras, it offers to
 * download an article, sends the user to the Play Store to update, or loads a page in the web view
 * with a uauth session cookie. initObservers does this when the screen is created. onNewIntent
 * repeats the same branching for notifications that arrive while the screen is open, after
 * replacing the stored intent. The download path keeps its URL in pendingDownloadUrl, shows a
 * confirm dialog, and later runs downloadArticle from onVisibilityChanged, the permission
 * callbacks or onActivityResult. The page path records its URL in link, which decides which hosts
 * get the cookie and what loadPendingUrl reloads; when the page cannot load, the offline layout
 * replaces the web view and a tap on it retries the intent's URL.
 */
package `in`.quaralix.prep.ui.component.onesignalnotififctionhandler

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import java.net.URISyntaxException
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.amazonaws.ivs.broadcast.j_2

import com.google.android.material.appbar.AppBarLayout

import app.dialogs.AppUtils
import app.dialogs.AppUtils2
import app.dialogs.DialogManager
import app.dialogs.StoragePermissionHelper
import app.callback.Lifecycle
import app.analytics3.AnalyticsTracker
import app.binding.DualLayoutBinding
import app.binding.WebViewToolbarBinding
import app.ui.base.BaseActivity

import `in`.quaralix.prep.App
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.views.QuaraLixWebView

/**
 * The binding comes from inflateBinding and the view model class from getViewModelClass. As a
 * Lifecycle, the activity receives onVisibilityChanged, and it is passed as that listener to the
 * download confirm dialog.
 */
class OneSignalNotificationHandleActivity :
    BaseActivity<WebViewToolbarBinding, OneSignalNotificationHandlerViewModel>(),
    Lifecycle {

    /** The page this screen shows (the notification's url); NotesSettingsListener reopens it after a download. */
    @JvmField var link= ""
    /**
     * Holds the download_url extra so the later callbacks (visibility, permission, activity
     * result) can start the download. While it is blank, those callbacks that check it do nothing.
     */
    @JvmField var pendingDownloadUrl= ""
    /**
     * Set when the main frame fails and cleared when a page starts. onPageFinished reads it so
     * that a failed load does not bring the web view back over the offline layout.
     */
    private var isPageFailed: Boolean = false

    companion object {
        private const val DOWNLOAD_REQUEST_CODE = 1003
        const val DISABLED_FLAG = 0
        /**
         * Serves both as the request code for the Play Store activity and as the code of the
         * storage-permission branch in onRequestPermissionsResult.
         */
        private const val REQUEST_CODE_PLAY_STORE = 100

        private const val NOTIFICATION_PERMISSION_REQUEST_CODE = 1001
        private const val NOTIFICATION_INTENT_PERMISSION_REQUEST_CODE = 1003

    }


    /**
     * Branches on the launch intent's extras in priority order: download_url first, then
     * com.update, then a page to show. The whole setup sits in one try, so an exception is only
     * printed.
     */
    override fun initObservers() {
      try {
           val tracker = AnalyticsTracker.getInstance()
          tracker?.logSelectContent(applicationContext, "Notification", "view_page")
          if (intent?.extras?.containsKey("download_url") == true) {

              // The download branch hides the offline layout and loads no page.
              binding.contentBinding.secondaryLayout.visibility = View.GONE
              val downloadExt = intent?.extras?.getString("download_ext")
              // The !! throws if the key maps to null; the catch at the end of the try only prints
              // it.
              val downloadUrl = intent?.extras?.getString("download_url")!!
              pendingDownloadUrl = downloadUrl

              // Only the dialog is shown here. The download itself starts later from
              // pendingDownloadUrl, for example in onVisibilityChanged(true).
              DialogManager.getInstance()
                  .showFeedbackConfirmDialog(
                      this,
                      this,
                      "Download article",
                      "Do you want to download this article ?",
                      "Yes",
                      "No"
                  )
          } else if (intent?.extras?.containsKey("com.update") == true) {
                 Toast.makeText(
                     applicationContext,
                     "Update app for getting this feature",
                     Toast.LENGTH_SHORT
                 ).show()
              // The result of the Play Store screen comes back to onActivityResult under
              // REQUEST_CODE_PLAY_STORE.
              openPlayStore()
          } else {

               // Without the web view or the offline layout there is nothing to set up
               if (binding.webView == null || binding.contentBinding.secondaryLayout == null) {
                   return
               }
               binding.webView.visibility = View.VISIBLE
               binding.contentBinding.secondaryLayout.visibility = View.GONE

               binding.webView.settings.javaScriptEnabled = true
               binding.webView.settings.loadWithOverviewMode = true
               binding.webView.settings.useWideViewPort = true
               binding.webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
               binding.webView.isScrollbarFadingEnabled = false
               binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
               binding.webView.settings.allowFileAccess = true
               binding.webView.settings.saveFormData = false

               // The client keeps the web view and the offline layout mutually exclusive.
               // onPageStarted hides the offline layout, a main-frame error swaps it in, and
               // onPageFinished shows the web view only if no error was recorded.
               binding.webView.webViewClient = object : WebViewClient() {
                   override fun onPageFinished(view: WebView?, url: String?) {
                       // Runs on every finish, including after an error, so the progress started
                       // by showProgress is always dismissed.
                       dismissProgress()
                       if (!isPageFailed && binding.webView != null && !isFinishing) {
                           binding.webView.visibility = View.VISIBLE
                       }
                   }

                   override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                       if(!isFinishing && binding.contentBinding.secondaryLayout!=null ) {
                           isPageFailed = false
                           binding.contentBinding.secondaryLayout.visibility = View.GONE

                       }
                   }

                   override fun onReceivedError(
                       view: WebView?,
                       request: WebResourceRequest?,
                       error: WebResourceError?
                   ) {
                       super.onReceivedError(view, request, error)
                       // Errors in subresources such as images or scripts are ignored; only a
                       // failure of the main document shows the offline layout.
                       if (request?.isForMainFrame != true) return
                       isPageFailed = true

                       if(binding.webView!=null && binding.contentBinding.secondaryLayout!=null) {
                           binding.contentBinding.secondaryLayout.visibility=View.VISIBLE
                           binding.webView.visibility = View.GONE
                       }
                   }

                   // Every branch returns true, so the web view never navigates on its own. Links
                   // are either handed to another app or loaded explicitly through view.loadUrl.
                   override fun shouldOverrideUrlLoading(
                       view: WebView?,
                       url: String?
                   ): Boolean {
                       if (url?.startsWith("intent://") == true) {
                           val intent: Intent = try {
                               Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                           } catch (e: URISyntaxException) {
                               return true
                           }
                           // Adding BROWSABLE and clearing component and selector makes the intent
                           // resolve only against activities that accept browsable links, not
                           // against a named target.
                           intent.addCategory(Intent.CATEGORY_BROWSABLE)
                           intent.component = null
                           intent.selector = null
                           if (intent != null) {
                               view?.stopLoading()
                               val packageManager: PackageManager? = view?.context?.packageManager
                               // MATCH_DEFAULT_ONLY counts only activities with the DEFAULT
                               // category. When none resolve, the link's browser_fallback_url
                               // extra is loaded, but only if it is an http or https URL.
                               val info: ResolveInfo? = packageManager?.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                               if (info != null) {
                                   view?.context?.startActivity(intent)

                               } else {


                                   val fallbackUrl: String? =
                                       intent.getStringExtra("browser_fallback_url")

                                   if (URLUtil.isNetworkUrl(fallbackUrl)) {
                                       view?.loadUrl(fallbackUrl)
                                   }
                               }
                               return true
                           }
                       } else if (url?.endsWith(".pdf") == true || url?.contains("market://") == true || url?.contains(
                               "http://play.google.com/"
                           ) == true
                       ) {
                           val i =
                               Intent(Intent.ACTION_VIEW)
                           i.setData(Uri.parse(url))
                           try {
                               startActivity(i)
                           } catch (e: ActivityNotFoundException) {
                               e.printStackTrace()
                           }
                           return true
                       } else {
                           // All other URLs load in the same web view.
                           val cookieManager =
                               CookieManager.getInstance()
                           // The session cookie goes only to the host of the notification's own page.
                           if (cookieManager != null && url != null && url.toHttpUrlOrNull()?.host?.equals(link.toHttpUrlOrNull()?.host) == true) {
                               val cookie = "uauth=" + AppUtils2.instance?.getToken(App.getAppContext())

                               if (url != null) {
                                   cookieManager.setCookie(url, cookie)
                               }
                           }
                           if (url != null) {
                               view?.loadUrl(url)
                           }
                           return true
                       }
                       return true

                   }
               }


               // Only the com.url.one_signal extra yields a page. Without it, the web view is
               // configured but stays empty.
               if (getIntent()?.extras?.containsKey("com.url.one_signal") == true) {
                      val url: String? = getIntent()?.extras?.getString("com.url.one_signal")
                   if (url != null) {
                       val cookieManager: CookieManager? =
                           CookieManager.getInstance()

                       if (cookieManager != null) {
                           // The cookie is set for the URL before loading, so the first request
                           // already carries it.
                           val cookie = "uauth=" + AppUtils2.instance?.getToken(App.getAppContext())
                           cookieManager.setCookie(url, cookie)
                       }
                       // From here on, link is the reference host for the cookie check in
                       // shouldOverrideUrlLoading and the page that loadPendingUrl reloads.
                       link=url

                       // When offline, a toast is shown and the offline layout replaces the web
                       // view; tapping that layout retries through loadUrlFromIntent.
                       if(AppUtils.isNetworkConnected(this)) {
                           showProgress(getString(R.string.progress_text))
                           binding.webView.loadUrl(url)
                       }
                       else {
                           AppUtils.showToast(applicationContext, "No internet connection")
                           if(binding.webView!=null && binding.contentBinding.secondaryLayout!=null) {
                               binding.webView.visibility = View.GONE
                               binding.contentBinding.secondaryLayout.visibility=View.VISIBLE
                           }
                       }

                   }

               }


        }
      }
      catch (e:Exception){
          e.printStackTrace()
      }
        // Set up outside the try, so an exception during setup does not skip it, though the early
        // return above does. It acts only while the layout is visible and the current intent holds
        // a page URL.
        binding.contentBinding.secondaryLayout.setOnClickListener {
            if (binding.contentBinding.secondaryLayout.visibility == View.VISIBLE) {
                if(getIntent()?.extras?.containsKey("com.url.one_signal")==true) {
                    // getIntent() returns the latest intent, because onNewIntent replaces it.
                    loadUrlFromIntent(getIntent()!!)
                }

            }
        }
    }

    override fun initViews() {

    }

    /**
     * Looks up each required child in a fixed order and records its id before each lookup. The
     * thrown exception therefore names the first missing view; for example, if appbar exists but
     * btn_notification does not, the message names btn_notification.
     */
    override fun inflateBinding(): WebViewToolbarBinding {
        // Binds the views of the notification handler layout by hand
        val view = layoutInflater.inflate(R.layout.activity_notification_handler, null, false)
        var id = R.id.appbar
        val appbar = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appbar)
        if (appbar != null) {
            id = R.id.btn_notification
            val btnNotification = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btn_notification)
            if (btnNotification != null) {
                id = R.id.ll_buttons
                val llButtons = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_buttons)
                if (llButtons != null) {
                    id = R.id.no_internet_layout
                    val noInternetView = ViewBindings.findChildViewById<View>(view, R.id.no_internet_layout)
                    if (noInternetView != null) {
                        val noInternetLayout = noInternetView as LinearLayout
                        // The same no_internet_layout view fills both slots, so whichever slot
                        // secondaryLayout reads, it is this view.
                        val contentBinding = DualLayoutBinding(noInternetLayout, noInternetLayout)
                        id = R.id.ovw_web_notification
                        val webView = ViewBindings.findChildViewById<QuaraLixWebView>(view, R.id.ovw_web_notification)
                        if (webView != null) {
                            id = R.id.toolbar
                            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                            if (toolbar != null) {
                                // The layout root must be a RelativeLayout, or this cast throws.
                                return WebViewToolbarBinding(
                                    view as RelativeLayout,
                                    appbar,
                                    btnNotification,
                                    llButtons,
                                    contentBinding,
                                    webView,
                                    toolbar
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<OneSignalNotificationHandlerViewModel> {
        return OneSignalNotificationHandlerViewModel::class.java
    }

    /**
     * Tints the icon_toolbar drawable with black80 and uses it as the navigation icon. Navigation
     * runs onBackPressed, with its task-root handling, while actionButton simply finishes the
     * screen.
     */
    override fun initToolbar() {
        val backArrow: Drawable = resources.getDrawable(R.drawable.icon_toolbar)
        backArrow.setColorFilter(resources.getColor(R.color.black80), PorterDuff.Mode.SRC_ATOP)
        binding.toolbar.setNavigationIcon(backArrow)
        setSupportActionBar(binding.toolbar)
        setHomeButtonEnabled(true)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        if (supportActionBar != null) supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        if (supportActionBar != null) supportActionBar!!.title = "Notification"
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.actionButton.setOnClickListener { finish() }

    }

    /**
     * Hands the URL to StoragePermissionHelper and asks it to retry the download. Exceptions are
     * only printed, which also skips the finish below.
     */
    fun downloadArticle(url: String){

        try {
            val mStoragePermissionHelper = StoragePermissionHelper(this)
            mStoragePermissionHelper.setDownloadInfo(url, "")
            mStoragePermissionHelper.retryDownload(this, false)

            // Reads the current intent, so after onNewIntent it reflects the newest notification.
            // A screen opened for a page stays open.
            val launchedForDownload = intent?.extras?.containsKey("download_url") == true
            if (launchedForDownload) {
                // Close the activity when it was opened only for a download
                finish()
            }

        }
        catch (e:Exception){
            e.printStackTrace()
        }


    }


    // Lifecycle's onStart (written onActionButtonClick) is also the activity's own onStart; it adds nothing.
    override fun onStart() {
        super.onStart()
    }
    /**
     * Below API 23 the override is ignored and the base configuration is kept unchanged.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (Build.VERSION.SDK_INT < 23) {
            return
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

   /**
    * Loads about:blank first, which clears the previous page, then refreshes the uauth cookie,
    * records link and loads the intent's URL. If the extra is missing, only about:blank loads, and
    * its onPageFinished still dismisses the progress.
    */
   fun loadUrlFromIntent(intent: Intent) {
       val connectivityManager =
           getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
       val nInfo = connectivityManager.activeNetworkInfo
       if (nInfo != null && nInfo.isConnected) {
           showProgress(getString(R.string.progress_text))
           binding.webView?.loadUrl("about:blank")
           intent.extras?.getString("com.url.one_signal")?.let { url ->
               val cookieManager: CookieManager? =
                   CookieManager.getInstance()
               if (cookieManager != null) {
                   val cookie = "uauth=" + AppUtils2.instance?.getToken(App.getAppContext())
                   cookieManager.setCookie(url, cookie)
               }
               link=url
               binding.webView?.loadUrl(url)

           }
       } else {
           // Offline case: the offline layout stays visible so the user can tap it to retry.
           binding.webView.visibility = View.GONE
           binding.contentBinding.secondaryLayout.visibility = View.VISIBLE
       }
    }

    private fun openPlayStore() {
        try {
            startActivityForResult(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + applicationContext.packageName)
                ),
                REQUEST_CODE_PLAY_STORE
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            startActivityForResult(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.play_store_link_) + applicationContext.packageName)
                ),
                REQUEST_CODE_PLAY_STORE
            )
        }
    }


    /**
     * With true, starts the pending download, first asking for POST_NOTIFICATIONS on Android 13
     * and up when it is not granted. With false, closes the screen.
     */
    override fun onVisibilityChanged(visible: Boolean) {

                        if (visible == true) {
                 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    when {
                        ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.POST_NOTIFICATIONS
                        ) == PackageManager.PERMISSION_GRANTED -> {
                            downloadArticle(pendingDownloadUrl)
                        }
                        else -> {

                            // The answer is delivered to the callback registered in
                            // locationPermissionRequest; downloadArticle is not called here.
                            locationPermissionRequest.launch(Manifest.permission.POST_NOTIFICATIONS)

                        }
                    }
                } else {
                     downloadArticle(pendingDownloadUrl)
                }
            } else {
                finish()
            }

    }
    /**
     * resultCode is not checked. Each request code acts the same whether the user completed or
     * cancelled the other screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        when(requestCode) {
            REQUEST_CODE_PLAY_STORE -> {

                try {

                    // If this lookup throws, the exception is printed and the screen stays open.
                    packageManager.getPackageInfo(applicationContext.packageName, 1)
                    // When this activity is the task root, HomeActivity is started before
                    // finishing, so the task is not left empty.
                    if (isTaskRoot) {
                        startActivity(
                            Intent(
                                applicationContext,
                                HomeActivity::class.java
                            )
                        )
                        finish()
                    }else{
                        finish()

                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Shows a toast pointing to the Ebooks section when notifications are not allowed,
            // then retries the download if one is pending.
            DOWNLOAD_REQUEST_CODE -> {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    val toast = Toast.makeText(
                        this,
                        "You can view downloaded files in Ebooks section",
                        Toast.LENGTH_LONG
                    )
                    toast.show()
                }
                if(!pendingDownloadUrl.isBlank()) {
                    downloadArticle(pendingDownloadUrl)
                }
            }
        }
    }

    /**
     * If the activity is not the task root, normal back handling runs and then finish. If it is
     * the root, back steps through the web view history while it can; at the first page, it opens
     * HomeActivity and finishes.
     */
    override fun onBackPressed() {
        if(!isTaskRoot){
            super.onBackPressed()
            finish()
        }
        else {
            if(binding.webView!=null && binding.webView.canGoBack()) {

                binding.webView.goBack()
            }
            else {

                startActivity(
                    Intent(
                        applicationContext,
                        HomeActivity::class.java
                    )
                )
                finish()
            }
        }
    }

    /**
     * Registered in a property initializer, which runs during construction, before the activity
     * starts, as registerForActivityResult requires.
     */
    private  val  locationPermissionRequest =
        registerForActivityResult<String, Boolean>(
            ActivityResultContracts.RequestPermission(), j_2(this, 0)::onActivityResult)


    /**
     * Replaces the stored intent first, so later reads in downloadArticle and the retry listener
     * see the new notification. The page branch reuses the web view client set up in
     * initObservers.
     */
    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        intent=newIntent
        if (newIntent?.extras?.containsKey("download_url") == true) {

            // No try surrounds this branch, so an exception from !! on a null value is not caught
            // here.
            val downloadUrl = newIntent?.extras?.getString("download_url")!!
            pendingDownloadUrl = downloadUrl

            DialogManager.getInstance()
                .showFeedbackConfirmDialog(
                    this,
                    this,
                    "Download article",
                    "Do you want to download this article ?",
                    "Yes",
                    "No"
                )
        }else if (newIntent?.extras?.containsKey("com.update") == true) {
          Toast.makeText(
              applicationContext,
              "Update app for getting this feature",
              Toast.LENGTH_SHORT
          ).show()
            openPlayStore()
        } else {

            if( binding.webView!=null && intent!=null && intent?.extras?.containsKey("com.url.one_signal")==true) {
                loadUrlFromIntent(intent!!)

            }

        }
     }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Handles results of the older requestPermissions path by request code; unknown codes go to
     * super.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {

        when (requestCode) {
            REQUEST_CODE_PLAY_STORE -> {

                try {
                    // Indexing [0] throws on an empty result, such as a cancelled request. The
                    // catch only prints it, and loadPendingUrl is skipped.
                    if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] ==
                        PackageManager.PERMISSION_GRANTED
                    ) {
                        val toast = Toast.makeText(applicationContext, "Try now", Toast.LENGTH_LONG)
                        toast.show()
                    } else {
                        val toast = Toast.makeText(
                            applicationContext,
                            "Please grant permission to download the file",
                            Toast.LENGTH_LONG
                        )
                        toast.show()
                    }
                    // The page is reloaded whether or not the permission was granted.
                    loadPendingUrl()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            NOTIFICATION_PERMISSION_REQUEST_CODE -> {
                // A denied or cancelled request, which gives an empty array, closes the screen.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if(!pendingDownloadUrl.isBlank()) {
                        downloadArticle(pendingDownloadUrl)
                    }
                } else {

                    finish()
                }
            }
            NOTIFICATION_INTENT_PERMISSION_REQUEST_CODE -> {
                // The download proceeds whatever the grant result was.
                if(!pendingDownloadUrl.isBlank()) {
                    downloadArticle(pendingDownloadUrl)
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /** Shows [url] again (app.lesson.NotesSettingsListener, after a download's notice). */
    fun handleLink(url: String) {
        // Set before loading, so both loadPendingUrl and the cookie host check use the new URL.
        link = url
        loadPendingUrl()
    }

    /**
     * Skips blank links and those of five characters or fewer, for example "http:". Otherwise it
     * refreshes the uauth cookie for link and loads it.
     */
    private fun loadPendingUrl(){
        if(!link.isBlank() && link.length>5) {
            val cookieManager: CookieManager? =
                CookieManager.getInstance()

            if (cookieManager != null) {
                val cookie = "uauth=" + AppUtils2.instance?.getToken(App.getAppContext())
                cookieManager.setCookie(link, cookie)
            }
            binding.webView?.loadUrl(link)

        }
    }

}
