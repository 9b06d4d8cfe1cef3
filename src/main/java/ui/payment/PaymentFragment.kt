/*
 * Hosts a payment page in a WebView and decides, for each navigation, whether the URL goes to an
 * external app, a file download, the browser or back into the WebView. setupWebView checks
 * connectivity, reads a comma-separated list of URL prefixes from the "LoginPref" preferences into
 * paymentPrototypes, installs the WebViewClient, loads the "payment_url" argument with a "uauth"
 * cookie built from the AppUtils token, and maps the back key to WebView history. The client
 * compares every navigated URL against that prefix list and records the result in isUpiUrl. When
 * offline, an error message is posted to the view model instead.
 */
package ui.payment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.viewbinding.ViewBindings

import app.analytics3.AnalyticsTracker
import app.binding.ProgressWebViewBinding

import app.dialogs.AppUtils2 as AppUtils
import app.dialogs.Event
import app.dialogs.StoragePermissionHelper

import `in`.quaralix.prep.App
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.testupgrade.UpgradeViewModel

import java.util.regex.Pattern

class PaymentFragment : BaseBindingFragment<ProgressWebViewBinding, UpgradeViewModel>() {
    var paymentPrototypes: List<String>? = null
    /**
     * Replaced with a new helper for every document link handled in the WebView.
     */
    var paymentTracker: StoragePermissionHelper? = null
    /**
     * Written only when prototypes are loaded and the URL is non-null; otherwise it keeps the
     * value from the previous navigation.
     */
    var isUpiUrl: Boolean = false

    override fun getViewModelClass() = UpgradeViewModel::class.java

    override fun inflateBinding(): ProgressWebViewBinding {
        // The layout root must be a RelativeLayout; it fills both the root and the layout slots of
        // ProgressWebViewBinding.
        val view = layoutInflater.inflate(R.layout.fragment_plan, null, false)
        // Starts as the progress bar id and becomes the WebView id only once the progress bar is
        // found, so the exception names the first missing view.
        var missingId = R.id.pb_plan
        val progressBar = ViewBindings.findChildViewById<View>(view, R.id.pb_plan) as ProgressBar?
        if (progressBar != null) {
            val rootLayout = view as RelativeLayout
            val webView = ViewBindings.findChildViewById<View>(view, R.id.wv_plan) as WebView?
            if (webView != null) {
                return ProgressWebViewBinding(rootLayout, progressBar, rootLayout, webView)
            }
            missingId = R.id.wv_plan
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupWebView() {
        val connectivityManager = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo

        // activeNetworkInfo is null when there is no active network; that case and a network that
        // is not connected both skip loading.
        if (networkInfo != null && networkInfo.isConnected) {
            try {
                val sh = requireContext().getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                val paymentPropeType = sh.edit()
                val pro = sh.getString("payment_prototype_ob", "")
                // Values of three characters or fewer leave paymentPrototypes null; "abcd,efgh"
                // yields prefixes "abcd" and "efgh". Pieces are not trimmed, so "abcd, efgh"
                // yields " efgh" with a leading space.
                if (pro != null && pro.length > 3) {
                    paymentPrototypes = pro.split(",").toMutableList()
                }
            } catch (e: Exception) {
            }

            binding.webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    // onPageFinished can arrive after the fragment is detached; the isAdded check
                    // avoids touching the binding then.
                    if (isAdded)
                        binding.progressBar.visibility = View.GONE
                }

                // Every path returns true, so the WebView never follows a link on its own; any
                // page load comes from an explicit loadUrl call here.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    try {
                        if (url != null && url.contains("payumoney")) {
                            val hashMap = mutableMapOf<String, String>()
                            arguments?.getString("planName")?.let { hashMap["pname"] = it }
                            hashMap["payu"] = url
                        }

                        if (url != null && url.contains("completed")) {
                            val hashMap = mutableMapOf<String, String>()
                            arguments?.getString("planName")?.let { hashMap["pname"] = it }
                            hashMap["test"] = "completed"
                        } else if (url != null && url.contains("pending")) {
                            val hashMap = mutableMapOf<String, String>()
                            arguments?.getString("planName")?.let { hashMap["pname"] = it }
                            hashMap["test"] = "pending"
                        } else if (url != null && url.contains("cancelled")) {
                            val hashMap = mutableMapOf<String, String>()
                            arguments?.getString("planName")?.let { hashMap["pname"] = it }
                            hashMap["test"] = "cancelled"
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        if (paymentPrototypes != null && paymentPrototypes!!.size > 0 && url != null) {
                            isUpiUrl = paymentPrototypes!!.any { url.startsWith(it) }
                        }
                    } catch (e: Exception) {}

                    if (isUpiUrl) {
                        try {
                            val implicitIntent = Intent(Intent.ACTION_VIEW).apply {
                                data = Uri.parse(url)
                            }
                            // Failure to start an activity, such as no app handling the scheme,
                            // shows a toast, and the WebView does not load the URL.
                            view?.context?.startActivity(implicitIntent)

                        } catch (e: Exception) {
                            Toast.makeText(view?.context, "NO UPI APP FOUND", Toast.LENGTH_LONG).show()
                        }
                    }
                    else if (url != null && url.startsWith("intent://")) {
                        // If parseUri throws, the exception is printed and control falls to the
                        // final return true, so the link is neither opened nor loaded.
                        try {
                            // Clearing component and selector and adding BROWSABLE means only
                            // activities that accept browsable implicit intents can resolve. If
                            // none resolves, browser_fallback_url is loaded here when it is
                            // an http or https address.
                            val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                            if (intent != null) {
                                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                intent.component = null
                                intent.selector = null
                                view?.stopLoading()

                                val packageManager = view?.context?.packageManager
                                val info = packageManager?.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)

                                if (info != null) {
                                    view?.context?.startActivity(intent)
                                } else {
                                    val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                                    if (URLUtil.isNetworkUrl(fallbackUrl)) {
                                        view?.loadUrl(fallbackUrl)
                                    }
                                }
                                return true
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // YouTube, market and Play Store links leave the WebView
                    else if ((url?.trim()?.equals("") == true
                                || !Pattern.compile("^(?:https?:\\/\\/)?(?:[0-9A-Z-]+\\.)?(?:youtu\\.be\\/|youtube\\.com\\S*[^\\w\\-\\s])([\\w\\-]{11})(?=[^\\w\\-]|\$)(?![?=&+%\\w]*(?:['\"][^<>]*>|<\\/a>))[?=&+%\\w]*", Pattern.CASE_INSENSITIVE).matcher(
                            url?.trim()
                        ).find())
                        && url?.contains("market://") != true
                        && url?.contains("http://play.google.com/") != true
                    ) {
                        //This condition block is to open pdf file
                        if (url?.endsWith(".pdf") == true || url?.endsWith(".doc") == true || url?.endsWith(".ppt") == true) {

                            paymentTracker = StoragePermissionHelper(requireActivity())
                            // url cannot be null here, since endsWith returned true only for a
                            // non-null url.
                            paymentTracker?.setDownloadInfo(url!!, "")
                            paymentTracker?.retryDownload(requireActivity(), true)
                            retryPayment()
                        } else {
                            val paymentUrl = arguments?.getString("payment_url")
                            val token = AppUtils.getInstance()?.getToken(App.getAppContext())
                            // The token cookie is added only when the target host matches the
                            // payment_url host, so links to other hosts load without this step
                            // setting it.
                            if (isPaymentHost(url)) {
                                val cookieManager = CookieManager.getInstance()
                                cookieManager?.setCookie(url, "uauth=" + AppUtils.getInstance()?.getToken(App.getAppContext()))
                            }

                            if (url != null) {
                                view?.loadUrl(url)
                            }
                        }
                    }
                    else{
                        //To open in browser
                        try {
                            val implicitIntent = Intent(Intent.ACTION_VIEW).apply {
                                data = Uri.parse(url)
                            }
                            // If no activity handles the URL, the catch loads it in the WebView
                            // instead, adding the same host-limited cookie.
                            startActivity(implicitIntent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            if (isPaymentHost(url)) {
                                val cookieManager = CookieManager.getInstance()
                                cookieManager?.setCookie(url, "uauth=" + AppUtils.getInstance()?.getToken(App.getAppContext()))
                            }
                            if (url != null) {
                                view?.loadUrl(url)
                            }
                        }
                    }
                    return true
                }
            }

            // The first page gets the "uauth" cookie with no host check, since it is the
            // payment_url address itself.
            val url = arguments?.getString("payment_url")
            if (url != null) {
                val cookieManager = CookieManager.getInstance()
                cookieManager?.setCookie(url, "uauth=" + AppUtils.getInstance()?.getToken(App.getAppContext()))
                binding.webView.loadUrl(url)
            }

            binding.webView.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event != null) {
                    if (event.action == KeyEvent.ACTION_UP) {
                        return@OnKeyListener if (binding.webView.canGoBack()) {
                            binding.webView.goBack()
                            true
                        } else {
                            false
                        }
                    }
                }
                false
            })
        } else {
            // Error code -1 is looked up in the view model's errorManager and its description
            // posted as a one-shot Event on messageEvent.
            val errorEvent = viewModel.errorManager.getError(-1)
            viewModel.messageEvent.value = Event(errorEvent.description)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 100) {
            try {
                // An empty result array makes this indexing throw; the catch below then also skips
                // the reload.
                if (permissions[0] == Manifest.permission.WRITE_EXTERNAL_STORAGE && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(requireActivity(), "Try Now", Toast.LENGTH_LONG).show()
                } else {
                    Toast.makeText(requireActivity(), "Please grand permission to download the file", Toast.LENGTH_LONG).show()
                }

                // Whatever the permission outcome, the payment page is reloaded from the start
                // with the uauth cookie set again.
                val url = arguments?.getString("payment_url")
                val token = AppUtils.getInstance()?.getToken(App.getAppContext())
                if (url != null) {
                    val url2 = arguments?.getString("payment_url")
                    if (url2 != null) {
                        val cookieManager = CookieManager.getInstance()
                        cookieManager?.setCookie(url2, "uauth=" + AppUtils.getInstance()?.getToken(App.getAppContext()))
                        binding.webView.loadUrl(url2)
                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    override fun configureWebSettings() {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webView.settings.allowFileAccess = true
        binding.webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        binding.webView.isScrollbarFadingEnabled = false
        binding.webView.settings.saveFormData = false
    }

    private fun isPaymentHost(url: String?): Boolean {
        if (url == null) return false
        // Returns false when url is null, the payment_url argument is absent or either address has
        // no host; otherwise hosts are compared ignoring case, so "Pay.Host" matches "pay.host".
        val base = arguments?.getString("payment_url") ?: return false
        val baseHost = Uri.parse(base).host ?: return false
        val host = Uri.parse(url).host ?: return false
        return host.equals(baseHost, ignoreCase = true)
    }

    override fun trackPurchasePage() {
        // Marks the page as tracked even without a planName argument, in which case no analytics
        // event is logged.
        purchasePageTracked = true
        arguments?.getString("planName")?.also { planName ->
            AnalyticsTracker.getInstance()
                ?.logItemEvent(requireContext(), "purchase_page", planName, "user_purchase_page")
        }
    }
}
