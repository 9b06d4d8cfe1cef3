/*
 * Hosts a video player page inside a WebView. On start the activity reads a "web_url" extra and
 * hands it to PlayerViewModel. It loads a page only when the observed impartusPlayer value carries
 * a page address, and it records that page's origin first. initObservers sets up the WebView,
 * window colours, toolbar, fade animations and progress indicator, and initViews wires the view
 * model's output to handleImpartusResponse. Two inner clients handle page navigation and
 * fullscreen video, and the chrome client also passes microphone and camera requests from the
 * recorded origin through runtime permission checks. While the system prompt is open,
 * pendingPermissionRequest holds the request until onRequestPermissionsResult grants or denies it.
 */
package `in`.quaralix.prep.ui.component.playerview

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import databinding.WebViewBinding
import app.jalrinia.AppContainer
import extensions.observe
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.playerview.ImpartusBasePlayerResponse
import `in`.quaralix.prep.data.dto.playerview.ImpartusResponseModel
import `in`.quaralix.prep.data.eventbus.OrientationChecker
import `in`.quaralix.prep.ui.component.home.HomeActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import network.NetworkUtils
import app.player.inject.HiltImpartusWebViewActivity
import app.dialogs.AppUtils

/**
 * The generic arguments tie the screen to WebViewBinding and PlayerViewModel, which the overridden
 * inflateBinding and getViewModelClass supply.
 */
class ImpartusWebViewActivity : HiltImpartusWebViewActivity<WebViewBinding, PlayerViewModel>() {

    companion object {
        const val INITIAL_VALUE: Int = 0
    }

    private val hashMap: HashMap<String, Any> = HashMap()
    /**
     * Request codes sent with the system permission prompts, so onRequestPermissionsResult can
     * tell the microphone answer from the camera answer; the two values must stay different.
     */
    @JvmField val RECORD_AUDIO_REQUEST_CODE = 101
    @JvmField val CAMERA_REQUEST_CODE = 102

    /**
     * Holds the most recent WebView permission request that passed the origin check, so it can be
     * granted or denied after the system prompt or denial dialog returns; each new request
     * replaces the previous one.
     */
    @JvmField var pendingPermissionRequest: PermissionRequest? = null
    /**
     * Set to true only when the user picks Settings in the microphone denial dialog; the next
     * audio request is then denied without a check and the flag is reset to false, so exactly one
     * request is skipped.
     */
    @JvmField var permissionDenied = false
    /**
     * Parsed from the page address in handleImpartusResponse; it stays null until such a response
     * arrives, so every permission request before then is denied.
     */
    private var playerPageUri: Uri? = null

    /**
     * Compares scheme and host without regard to letter case, and compares ports exactly. For
     * example, an origin that differs from the page only in the case of its host matches, but an
     * origin with an explicit port of 8443 fails against a page with no port (port -1), as does
     * one on another scheme. A null origin, an origin with no host, or an unset playerPageUri all
     * give false.
     */
    private fun isPlayerPageOrigin(origin: Uri?): Boolean {
        val page = playerPageUri ?: return false
        if (origin == null || origin.host.isNullOrEmpty()) return false
        return origin.scheme.equals(page.scheme, ignoreCase = true) &&
                origin.host.equals(page.host, ignoreCase = true) &&
                origin.port == page.port
    }

    /**
     * Looks up each required child in turn and sets missingId just before each lookup. When a
     * lookup returns null, the exception below names the first view that is absent. The root view
     * must be a RelativeLayout, or the cast when building WebViewBinding throws.
     */
    override fun inflateBinding(): WebViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_impartus_webview, null, false)
        var missingId = R.id.horizontal_progress_id
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.horizontal_progress_id)
        if (progressBar != null) {
            missingId = R.id.iv_back_button
            val backButton = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_back_button)
            if (backButton != null) {
                missingId = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                if (toolbar != null) {
                    missingId = R.id.web_app_bar
                    val webAppBar = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.web_app_bar)
                    if (webAppBar != null) {
                        missingId = R.id.webView
                        val webView = ViewBindings.findChildViewById<WebView>(view, R.id.webView)
                        if (webView != null) {
                            return WebViewBinding(
                                view as RelativeLayout,
                                progressBar,
                                backButton,
                                toolbar,
                                webAppBar,
                                webView
                            )
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<PlayerViewModel> = PlayerViewModel::class.java

    /**
     * Runs its setup in separate try blocks, so a failure in WebView setup, the event emit, or the
     * toolbar still lets the later steps run. The accessibility lint is suppressed because the
     * WebView touch listener never calls performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initObservers() {
        try {
            if (intent != null) {
                // The optional action_header extra sets the first title; onPageFinished later
                // replaces it with the page's own title when the page has one.
                if (intent.getStringExtra("action_header") != null) {
                    val actionHeaderText = intent.getStringExtra("action_header")
                    this.setTitle(actionHeaderText)
                }
            }
            // PageWebViewClient keeps link navigation inside this WebView and hides the progress
            // bar. VideoWebChromeClient handles fullscreen video and the page's media permission
            // requests.
            binding.webView.webViewClient = PageWebViewClient()
            binding.webView.webChromeClient = VideoWebChromeClient()
            val webSetting: WebSettings = binding.webView.getSettings()
            // JavaScript and DOM storage are enabled for the player page. Overview mode together
            // with a wide viewport scales the page to fit the screen width.
            webSetting.setJavaScriptEnabled(true)
            webSetting.setAllowFileAccess(true)
            webSetting.setDomStorageEnabled(true)
            webSetting.setLoadWithOverviewMode(true)
            webSetting.setUseWideViewPort(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val window = window
        // The status and navigation bar colours set below only take effect when the window draws
        // the system bar backgrounds itself, which this flag turns on.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(R.color.const_black)
        window.navigationBarColor = resources.getColor(R.color.transparent)
        // The horizontal progress bar stays visible until onPageFinished hides it.
        binding.progressBar.visibility = View.VISIBLE
        try {
            // Emits an OrientationChecker event on AppContainer.eventFlow. The coroutine runs in
            // GlobalScope, so it is not tied to this activity's lifecycle.
            GlobalScope.launch {
                val observedOrientation = OrientationChecker()
                (AppContainer.eventFlow as FlowCollector<Any>).emit(observedOrientation)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        try {
            // SRC_ATOP keeps the icon's shape but paints it in black80. Both the toolbar
            // navigation icon and iconImage lead to onBackPressed.
            val icBack: Drawable = resources.getDrawable(R.drawable.icon_toolbar)
            icBack.setColorFilter(resources.getColor(R.color.black80), PorterDuff.Mode.SRC_ATOP)
            binding.toolbar.setNavigationIcon(icBack)
            setSupportActionBar(binding.toolbar)
            setHomeButtonEnabled(true)
            binding.toolbar.setNavigationOnClickListener {
                onBackPressed()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        binding.iconImage.setOnClickListener {
            onBackPressed()
        }

        // At the end of the fade-in, iconImage becomes visible, and at the end of the fade-out it
        // becomes gone; the animations themselves only change its look while they run.
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in)
        fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out)
        fadeInAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {

            }

            override fun onAnimationEnd(p0: Animation?) {
                binding.iconImage.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(p0: Animation?) {

            }
        })
        fadeOutAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {
            }

            override fun onAnimationEnd(p0: Animation?) {
                binding.iconImage.visibility = View.GONE
            }

            override fun onAnimationRepeat(p0: Animation?) {

            }

        })

        // Each touch on the page replays the fade-in on the icon. Returning false leaves the touch
        // unconsumed, so the WebView still scrolls and taps as usual.
        binding.webView.setOnTouchListener { _, _ ->
            binding.iconImage.startAnimation(fadeInAnimation)
            false
        }

        try {
            // The wait dialog is shown before the network check and dismissed on every early exit.
            // On the path that reaches the view model, it stays up until handleImpartusResponse
            // dismisses it.
            var mProgressMessage: String?
            mProgressMessage = this.getString(R.string.str_please_wait)
            showProgress(mProgressMessage)
            if (NetworkUtils.isOnline(applicationContext)) {
                // The extra is not loaded into the WebView directly. It is passed to the view
                // model, and a page loads only when handleImpartusResponse receives a response
                // that carries a page address.
                val Extras = intent.extras
                if (Extras != null) {
                    if (Extras?.getString("web_url") != null) {
                        val hashValue = Extras?.getString("web_url")
                        hashValue?.let {
                            val model = viewModel
                            // The call runs in viewModelScope, which is cancelled when the view
                            // model is cleared rather than with this activity instance.
                            model.viewModelScope.launch {
                                model.callImperitusVideoUrl(it)
                            }
                        }
                    } else {
                        AppUtils.showToast(this, "Something not right...")
                        dismissProgress()
                    }
                } else {
                    AppUtils.showToast(this, "Something not right...")
                    dismissProgress()
                }
            } else {
                AppUtils.showToast(this, "No internet connection")
                dismissProgress()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun initViews() {
        // Sends every value of impartusPlayer to handleImpartusResponse.
        observe(viewModel.impartusPlayer, ::handleImpartusResponse)
    }

    /**
     * Hides the status bar and lays content out behind it. The immersive flag keeps the bar hidden
     * until the user swipes it back. The navigation bar stays visible, because the hide-navigation
     * flags are only used for fullscreen video.
     */
    fun hideSystemUi() {
        try {
            val decorView = window.decorView
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Applies the fullscreen flags again each time the window regains focus, for example after a
     * toast-free dialog or a permission prompt closes.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemUi()
        }

    }

    /**
     * Keeps all navigation inside this WebView. When online, each link is loaded here; when
     * offline, the link is dropped with a toast and the current page stays.
     */
    private inner class PageWebViewClient : WebViewClient() {
        /**
         * Copies the page title to the activity title when one exists and hides the progress bar.
         * Any failure is swallowed, so super.onPageFinished is still called.
         */
        override fun onPageFinished(view: WebView, url: String) {
            try {
                val currentTitle = view.title
                if (currentTitle != null) {
                    this@ImpartusWebViewActivity.setTitle(currentTitle)
                }
                if (binding.progressBar != null) {
                    binding.progressBar.visibility = View.GONE
                }
            } catch (e: Exception) {
            }
            super.onPageFinished(view, url)
        }

        /**
         * Returning true tells the WebView that this method handled the URL, which is why the
         * method calls loadUrl itself. Without that call, the link would not open at all.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            try {
                if (AppUtils.isNetworkConnected(this@ImpartusWebViewActivity)) {
                    view.loadUrl(url)
                } else {
                    AppUtils.showToast(this@ImpartusWebViewActivity, "No internet connection")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }
    }

    /**
     * Shows fullscreen video by laying the page's custom view over the whole decor view, and puts
     * the earlier UI flags and orientation back when it is hidden. A non-null customView marks
     * fullscreen as active.
     */
    private inner class VideoWebChromeClient : WebChromeClient() {

        private var customView: View? = null
        private var customViewCallback: CustomViewCallback? = null

        /**
         * Saved in onShowCustomView and written back in onHideCustomView, so leaving fullscreen
         * returns the window to its state from before.
         */
        private var previousUiVisibility: Int = 0
        private var previousOrientation: Int = 0

        /**
         * Returns the app logo as the video poster only while a custom view is shown. Otherwise it
         * returns null, which leaves the WebView's default poster in place.
         */
        override fun getDefaultVideoPoster(): Bitmap? {
            return if (customView == null) {
                null
            } else BitmapFactory.decodeResource(
                applicationContext.resources,
                R.drawable.applogo
            )
        }

        /**
         * Reverses onShowCustomView. It removes the fullscreen view, restores the saved UI flags
         * and orientation, and then tells the page through the callback. If no view is showing,
         * customViewCallback is null and the !! throws after the earlier steps have run; the catch
         * absorbs that exception.
         */
        override fun onHideCustomView() {
            try {
                val decor =
                    this@ImpartusWebViewActivity.window.decorView as FrameLayout
                decor.removeView(customView)
                customView = null
                window.decorView.systemUiVisibility = previousUiVisibility
                requestedOrientation = previousOrientation
                customViewCallback!!.onCustomViewHidden()
                customViewCallback = null
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Denies at once any request whose origin is not the loaded player page. Otherwise it
         * stores the request and walks its resources. For example, a request for video alone, with
         * CAMERA not yet held, opens the camera prompt and returns without an answer;
         * onRequestPermissionsResult then grants or denies the stored request.
         */
        override fun onPermissionRequest(request: PermissionRequest) {
            if (!isPlayerPageOrigin(request.origin)) {
                request.deny()
                return
            }
            pendingPermissionRequest = request
            val requestedResources = request.getResources()
            for (r in requestedResources) {
                if (r == PermissionRequest.RESOURCE_AUDIO_CAPTURE) {
                    try {
                        // After the user chose Settings in the denial dialog, this audio request
                        // is denied outright and the flag is cleared, so the following request
                        // checks the permission again.
                        if (!permissionDenied) {
                            if (ensureAudioPermission(this@ImpartusWebViewActivity)) {
                                // The grant covers every resource the page asked for. If the
                                // request also asks for video, the grant is left to the camera
                                // branch, which checks the camera permission first.
                                if (!requestedResources.contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
                                    pendingPermissionRequest?.grant(pendingPermissionRequest!!.resources)
                                }
                                permissionDenied = false
                            }
                        } else {
                            pendingPermissionRequest?.deny()
                            permissionDenied = false
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } else if (r == PermissionRequest.RESOURCE_VIDEO_CAPTURE) {
                    try {
                        if (ensureCameraPermission(this@ImpartusWebViewActivity)) {
                            pendingPermissionRequest?.grant(pendingPermissionRequest!!.resources)
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        /**
         * A second show call while a view is active hides the current one instead of stacking
         * another. The UI flags and orientation are saved before the new view covers the decor
         * view at MATCH_PARENT (-1) in both directions.
         */
        override fun onShowCustomView(
            paramView: View,
            paramCustomViewCallback: CustomViewCallback
        ) {
            try {
                if (this.customView != null) {
                    onHideCustomView()
                    return
                }
                customView = paramView
                previousUiVisibility = window.decorView.systemUiVisibility
                previousOrientation = requestedOrientation
                customViewCallback = paramCustomViewCallback
                val decor =
                    this@ImpartusWebViewActivity.window.decorView as FrameLayout
                decor.addView(customView, FrameLayout.LayoutParams(-1, -1))
                // Unlike hideSystemUi, this also hides the navigation bar, so the video fills the
                // whole screen.
                window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reads back the WebView state that onSaveInstanceState wrote into the same bundle.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        binding.webView.restoreState(savedInstanceState)
    }

    /**
     * Saves the WebView's back-forward list in the activity's bundle next to the activity state,
     * so onRestoreInstanceState can restore the page.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.webView.saveState(outState)
    }

    public override fun onDestroy() {
        // Destroys the WebView and removes the pending hide-system-UI call, so hideSystemUi is not
        // run on a finished activity.
        super.onDestroy()
        try {
            if (binding.webView != null) binding.webView.destroy()

            if (hideHandler != null && hideRunnable != null) {
                hideHandler?.removeCallbacks(hideRunnable!!)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    public override fun onPause() {
        // Pauses WebView work such as media playback while the activity is not in front; onResume
        // undoes this.
        super.onPause()
        try {
            if (binding.webView != null) binding.webView.onPause()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            if (binding.webView != null) binding.webView.onResume()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * super.onBackPressed runs first, then the WebView is destroyed and the activity finishes.
     * When this activity is the task root and its extras contain com.from, HomeActivity is started
     * before finishing, so the task continues on that screen. If anything throws, finish still
     * runs from the catch.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        try {
            if (binding.webView != null) binding.webView.destroy()
            if (!isTaskRoot) {
                finish()
            } else {
                if (intent.extras != null && intent.extras!!.containsKey("com.from")) {
                    startActivity(Intent(applicationContext, HomeActivity::class.java))
                    finish()
                } else {
                    finish()
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            finish()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Dismisses the progress dialog for every value, then returns early unless resource.data holds
     * a non-null response. A data object of another type makes the cast throw, and the outer catch
     * absorbs it. When a page address and a connection are both present, the address becomes
     * playerPageUri before loadUrl, so permission checks compare against the page being loaded.
     */
    private fun handleImpartusResponse(resource: Resource<out Any?>) {
        dismissProgress()
        try {
            if ((resource.data as ImpartusBasePlayerResponse?)?.response == null)
                return
            val response =
                (resource.data as ImpartusBasePlayerResponse?)?.response as ImpartusResponseModel

            if (response.webviewUrl != null) {
                val webiewurl = response.webviewUrl
                try {
                    if (NetworkUtils.isOnline(applicationContext)) {
                        if (webiewurl != null) {
                            playerPageUri = Uri.parse(webiewurl)
                            binding.webView.loadUrl(webiewurl)
                        } else {
                            AppUtils.showToast(this, "Something not right...")
                        }
                    } else {
                        AppUtils.showToast(this, "No internet connection")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Schedules hideSystemUi 3000 ms later, even when no page was loaded. The handler and
            // runnable are kept in fields so onDestroy can remove the pending call.
            hideHandler = Handler()
            hideRunnable = object : Runnable {
                override fun run() {
                    hideSystemUi()
                }
            }
            hideHandler?.postDelayed(hideRunnable!!, 3000)

            // Reads the "Event Name" entry and then removes it from the map, which the response
            // object still holds. A null or empty map is left as it is, and a missing or
            // non-String name is absorbed by the empty catch.
            if (response.cleverTapEvents == null) {
                return
            } else if (response.cleverTapEvents != null && response.cleverTapEvents?.size!! > 0) {
                try {
                    val eventName = response.cleverTapEvents!!["Event Name"] as String
                    (response.cleverTapEvents as HashMap<String, Any>?)!!.remove("Event Name")
                } catch (e: Exception) {
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Fields shared between initObservers, the listeners, handleImpartusResponse and onDestroy, so
     * they all reach the same animation, handler and runnable instances.
     */
    @JvmField var fadeInAnimation: Animation? = null
    @JvmField var fadeOutAnimation: Animation? = null
    @JvmField var hideHandler: Handler? = null
    @JvmField var hideRunnable: Runnable? = null

    /**
     * Returns true when RECORD_AUDIO is already held or the device is below API 23, where
     * permissions are granted at install. Otherwise it starts the system prompt and returns false,
     * and the answer arrives later in onRequestPermissionsResult under RECORD_AUDIO_REQUEST_CODE.
     */
    fun ensureAudioPermission(activity: Activity): Boolean {
        var hasPermission = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    activity, arrayOf(Manifest.permission.RECORD_AUDIO),
                    RECORD_AUDIO_REQUEST_CODE
                )
                hasPermission = false
            }
        }

        return hasPermission
    }

    /**
     * Works like ensureAudioPermission but for CAMERA, with the answer arriving under
     * CAMERA_REQUEST_CODE.
     */
    fun ensureCameraPermission(activity: Activity): Boolean {
        var hasPermission = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.CAMERA),
                    CAMERA_REQUEST_CODE
                )
                hasPermission = false
            }
        }
        return hasPermission
    }

    /**
     * Finishes the permission flow started by onPermissionRequest. When the permission was
     * granted, the ensure check now passes and every resource of pendingPermissionRequest is
     * granted. When it was refused, a dialog offers Settings or Retry plus Cancel, and each choice
     * except Retry denies the pending request.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (requestCode == RECORD_AUDIO_REQUEST_CODE) {
                // An empty grantResults, which the system delivers when the prompt is interrupted,
                // counts as a refusal.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ensureAudioPermission(this@ImpartusWebViewActivity)) {
                        pendingPermissionRequest?.grant(pendingPermissionRequest!!.resources)
                        permissionDenied = false
                    }
                } else {
                    // The dialog theme follows the nightmode flag in the LoginPref preferences,
                    // and the day style is used when the flag is unset.
                    val sp = getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    val editor = sp.edit()
                    val builder: AlertDialog.Builder
                    if (!sp.getBoolean("nightmode", false)) {
                        builder =
                            AlertDialog.Builder(this@ImpartusWebViewActivity, R.style.MyDialogStyle)
                    } else {
                        builder = AlertDialog.Builder(
                            this@ImpartusWebViewActivity,
                            R.style.MyDialogStyleNightMode
                        )
                    }
                    builder.setTitle("Access Denied")
                    // After a refusal, false here means the system will no longer show its prompt,
                    // so the dialog sends the user to the app's settings page. True means Retry
                    // can still ask again.
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                        builder.setMessage("Record Audio permission is required to use the microphone feature. Go to settings and grant access.")
                        builder.setPositiveButton("Settings", object :
                            DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                val intent =
                                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                val uri =
                                    Uri.fromParts("package", packageName, null)
                                intent.setData(uri)
                                startActivity(intent)
                                // The request is denied right away because the settings screen is
                                // started without waiting for a result. permissionDenied also
                                // makes the next audio request be denied without a check.
                                pendingPermissionRequest?.deny()
                                permissionDenied = true
                            }
                        })
                    } else {
                        builder.setMessage("Record Audio permission is required to use the microphone feature. Click retry to grant access.")
                        // Retry requests RECORD_AUDIO again under the same code, so its answer
                        // comes back through this method and a grant then reaches the stored page
                        // request.
                        builder.setPositiveButton("Retry",
                            DialogInterface.OnClickListener { dialog, which ->
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    if (ContextCompat.checkSelfPermission(
                                            this@ImpartusWebViewActivity,
                                            Manifest.permission.RECORD_AUDIO
                                        )
                                        != PackageManager.PERMISSION_GRANTED
                                    ) {
                                        ActivityCompat.requestPermissions(
                                            this@ImpartusWebViewActivity,
                                            arrayOf(Manifest.permission.RECORD_AUDIO),
                                            RECORD_AUDIO_REQUEST_CODE
                                        )
                                    } else {
                                        ActivityCompat.requestPermissions(
                                            this@ImpartusWebViewActivity,
                                            arrayOf(Manifest.permission.RECORD_AUDIO),
                                            RECORD_AUDIO_REQUEST_CODE
                                        )
                                    }
                                }
                            })
                    }
                    // Cancel and dismissing the dialog both deny the stored request, so the page
                    // gets an answer either way.
                    builder.setNegativeButton("Cancel", object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            pendingPermissionRequest?.deny()
                        }

                    })

                    builder.setOnCancelListener(object : DialogInterface.OnCancelListener {
                        override fun onCancel(dialog: DialogInterface?) {
                            pendingPermissionRequest?.deny()
                        }

                    })
                    builder.show()
                }
            } else if (requestCode == CAMERA_REQUEST_CODE) {
                // Mirrors the audio branch, except that choosing Settings does not set
                // permissionDenied, so the next camera request checks the permission again.
                if (!(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    val sp = getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    val editor = sp.edit()
                    val builder: AlertDialog.Builder
                    if (!sp.getBoolean("nightmode", false)) {
                        builder =
                            AlertDialog.Builder(this@ImpartusWebViewActivity, R.style.MyDialogStyle)
                    } else {
                        builder = AlertDialog.Builder(
                            this@ImpartusWebViewActivity,
                            R.style.MyDialogStyleNightMode
                        )
                    }
                    builder.setTitle("Access Denied")
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        builder.setMessage("Camera permission is required to use the Video feature. Go to settings and grant access.")
                        builder.setPositiveButton("Settings", object :
                            DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                val intent =
                                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                val uri =
                                    Uri.fromParts("package", packageName, null)
                                intent.setData(uri)
                                startActivity(intent)
                                pendingPermissionRequest?.deny()
                            }
                        })
                    } else {
                        builder.setMessage("Camera permission is required to use the Video feature. Click retry to grant access.")
                        builder.setPositiveButton("Retry",
                            DialogInterface.OnClickListener { dialog, which ->
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    if (ContextCompat.checkSelfPermission(
                                            this@ImpartusWebViewActivity,
                                            Manifest.permission.CAMERA
                                        )
                                        != PackageManager.PERMISSION_GRANTED
                                    ) {
                                        ActivityCompat.requestPermissions(
                                            this@ImpartusWebViewActivity,
                                            arrayOf(Manifest.permission.CAMERA),
                                            CAMERA_REQUEST_CODE
                                        )
                                    } else {
                                        ActivityCompat.requestPermissions(
                                            this@ImpartusWebViewActivity,
                                            arrayOf(Manifest.permission.CAMERA),
                                            CAMERA_REQUEST_CODE
                                        )
                                    }
                                }
                            })
                    }
                    builder.setNegativeButton("Cancel", object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            pendingPermissionRequest?.deny()
                        }

                    })

                    builder.setOnCancelListener(object : DialogInterface.OnCancelListener {
                        override fun onCancel(dialog: DialogInterface?) {
                            pendingPermissionRequest?.deny()
                        }

                    })
                    builder.show()
                } else {
                    // On a grant, the re-check now passes and every resource of the stored request
                    // is granted, including audio if the page asked for both.
                    if (ensureCameraPermission(this@ImpartusWebViewActivity)) {
                        pendingPermissionRequest?.grant(pendingPermissionRequest!!.resources)
                    }
                }
            }
        }
    }
}
