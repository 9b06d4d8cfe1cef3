/*
 * Fetches a list of videos from a URL passed in the launching intent and plays the chosen entry as
 * a web page inside an embedded WebView, with full-screen support for HTML5 video. initObservers
 * wires the click handlers and WebView clients and asks the view model for the list, and initViews
 * subscribes handleVideoListData and handleDoubtResponse to the view model's results. A Success
 * result reaches showVideoList, which fills videoList, builds the adapter and loads entry 0;
 * tapping a row changes selectedIndex and loads that row's URL instead. The two inner client
 * classes share customView, customViewCallback and the binding with the activity: showing a custom
 * view enters immersive full screen, and hiding it, whether from the back key, onStop or the page,
 * restores the bars through updateSystemBars.
 */
package `in`.quaralix.prep.ui.component.playerview

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.AssetManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialogs.RecyclerTouchListener
import app.dialogs2.DialogClickListener
import extensions.observe
import app.player.inject.HiltVideoActivity
import app.player.VideoListAdapter
import app.binding.ListScreenBinding
import app.analytics3.AnalyticsTracker
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.edge.PostDoubtResponse
import `in`.quaralix.prep.data.dto.playerview.VideoListBaseResponse
import `in`.quaralix.prep.data.dto.playerview.VideoListModel

/**
 * Each element of videoList is itself a list of strings read by the companion's index constants,
 * and selectedIndex names the row whose page is loaded and for which the fab may post a question.
 */
class VideoActivity : HiltVideoActivity<ListScreenBinding, PlayerViewModel>() {

    private val startTime = System.currentTimeMillis()
    private val viewEventProperties: MutableMap<String, Any> = HashMap()

    private var adapter: VideoListAdapter? = null
    /**
     * Non-null only while a full-screen view supplied by the page is attached to frameLayout; the
     * back key, onStop and onWindowFocusChanged all branch on it or on the frame's visibility.
     */
    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    private var webViewClient: VideoWebViewClient? = null
    private var chromeClient: VideoChromeClient? = null

    /**
     * An entry needs at least three strings to be shown and played; a fourth string equal to "1",
     * ignoring case, makes the fab visible for that entry, so ["A", "x", "u"] hides it and ["A",
     * "x", "u", "1"] shows it.
     */
    var videoList : MutableList<List<String>> = mutableListOf()
    /**
     * Starts false and is only set by showVideoList, so a failure on the first fetch still shows
     * contentLayout; only a failure after an empty list has been received keeps it hidden.
     */
    var isEmpty = false
    var doubtPending = false

    private var selectedIndex  = 0

    override fun getViewModelClass(): Class<PlayerViewModel> = PlayerViewModel::class.java

    @SuppressLint("SetJavaScriptEnabled")
    override fun initObservers() {
        binding.fabButton.setOnClickListener {
            // The flag blocks repeated posts. Only handleDoubtResponse clears it, once a
            // response arrives.
            if (!doubtPending) {
                doubtPending = true
                // Posts the name and URL of the row currently loaded, read through selectedIndex
                // rather than a captured entry.
                viewModel.postDoubtQuestion(videoList[selectedIndex][LIST_NAME], videoList[selectedIndex][LIST_URL])
            }
        }
        binding.toolbarContent?.contentLayout?.setOnClickListener {
            finish()
        }
        // Row taps are detected by a touch listener on the RecyclerView, so the adapter only
        // redraws the highlight and does not handle the click itself.
        binding.recyclerView.addOnItemTouchListener(RecyclerTouchListener(applicationContext, binding.recyclerView, object : RecyclerTouchListener.RecyclerClickListener {
            @SuppressLint("RestrictedApi")
            override fun onItemClick(view: View, position: Int) {
                try {
                    selectedIndex = position
                    // If a tap arrives before showVideoList has created the adapter, the null
                    // assertion throws and the catch below swallows it, leaving selectedIndex
                    // already updated.
                    adapter!!.selectedIndex = position
                    adapter!!.notifyDataSetChanged()
                    binding.emptyText.text = videoList[position][LIST_NAME]
                    // The web view stays invisible and the spinner stays up until
                    // VideoWebViewClient.onPageFinished swaps them back.
                    binding.toolbarContent?.webView?.visibility = View.INVISIBLE
                    binding.progressBar.visibility = View.VISIBLE
                    binding.toolbarContent?.webView?.loadUrl(videoList[position][LIST_URL])

                    val url = videoList[position][LIST_URL]
                    trackEvent(videoList[position][LIST_NAME], "quaralix_native_videos", "user_video_view_events")
                    // The size check comes first because index 3 exists only on entries with four
                    // or more strings.
                    if (videoList[position].size > 3 && videoList[position][LIST_SHOW_DOUBT] != null
                        && videoList[position][LIST_SHOW_DOUBT].equals("1", true))
                        this@VideoActivity.binding.fabButton.visibility = View.VISIBLE
                    else
                        this@VideoActivity.binding.fabButton.visibility = View.GONE
                } catch (e: Exception) {

                }
            }

            override fun onItemLongClick(view: View, position: Int) {}
        }))

        // Both clients are kept in fields so onKeyDown and onStop can call
        // chromeClient.onHideCustomView directly.
        webViewClient = VideoWebViewClient()
        binding.toolbarContent?.webView?.webViewClient = webViewClient!!
        chromeClient = VideoChromeClient()
        binding.toolbarContent?.webView?.webChromeClient = chromeClient

        val webSettings = binding.toolbarContent?.webView?.settings
        webSettings?.javaScriptEnabled = true
        webSettings?.saveFormData = true

        // The list is requested only when the intent carries a "url" extra; without it no Success
        // arrives and the screen keeps its layout defaults.
        val extras = intent.extras
        extras?.getString("url")?.also { url ->
            viewModel.callVideoListUrl(url)
        }
    }

    override fun initViews() {
        // Each result from the two view-model streams is routed to its handler below.
        observe(viewModel.postDoubt, ::handleDoubtResponse)
        observe(viewModel.videoList, ::handleVideoListData)
    }

    // The override configuration is only applied above API 22
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if(Build.VERSION.SDK_INT > 22)
            super.applyOverrideConfiguration(overrideConfiguration)
    }

    /**
     * Inflates activity_video_lesson with no parent and binds it as ListScreenBinding.
     */
    override fun inflateBinding(): ListScreenBinding {
        val lb = layoutInflater.inflate(R.layout.activity_video_lesson, null, false)
        return ListScreenBinding.bind(lb)
    }

    /**
     * Any exception, including an empty list reaching index 0 after the adapter and layouts are
     * already shown, is printed and leaves the screen partly set up.
     */
    fun showVideoList(data: VideoListModel){
        try {
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.layoutManager = LinearLayoutManager(applicationContext)

            // Clearing first makes a repeated Success replace the list rather than append to it; a
            // null videosList leaves it empty and changes nothing else on screen.
            videoList.clear()
            if (data.videosList != null) {
                videoList.addAll(data.videosList!!)

                try {
                    val userAgent = data.userAgent
                    // A value longer than five characters is the agent itself; "0" keeps the
                    // web view's own agent, and any other value selects the fixed legacy agent
                    if (userAgent.length > 5) {
                        binding.toolbarContent?.webView?.settings?.userAgentString = userAgent
                    } else if (userAgent != "0")
                        binding.toolbarContent?.webView?.settings?.userAgentString = "Mozilla/4.0 (compatible; MSIE 5.01; Windows NT 5.0) Mobile"

                    isEmpty = videoList.size <= 0
                    adapter = VideoListAdapter(videoList, 0)
                    binding.recyclerView.adapter = adapter
                    binding.topLayout.visibility = View.VISIBLE
                    binding.secondDivider.visibility = View.VISIBLE
                    binding.firstDivider.visibility = View.VISIBLE

                    binding.emptyText.text = videoList[DEFAULT_POSITION][LIST_NAME]
                    binding.toolbarContent?.webView?.loadUrl(videoList[DEFAULT_POSITION][LIST_URL])

                    // Applies the same fab rule as a row tap, for entry 0.
                    if(videoList[DEFAULT_POSITION].size > 3) {
                        if (videoList[DEFAULT_POSITION][LIST_SHOW_DOUBT].equals("1", true))
                            binding.fabButton.visibility = View.VISIBLE
                        else binding.fabButton.visibility = View.GONE
                    }
                    else
                        binding.fabButton.visibility = View.GONE

                    val url = videoList[DEFAULT_POSITION][LIST_URL]
                    trackEvent(videoList[DEFAULT_POSITION][LIST_NAME], "quaralix_native_videos", "user_video_view_events")
                    binding.progressBar.visibility = View.VISIBLE
                    binding.toolbarContent?.webView?.visibility = View.INVISIBLE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the asset manager of this activity's current resources instead of the base
     * context's.
     */
    override fun getAssets(): AssetManager {
        return resources.assets
    }

    /**
     * Back first leaves full screen, then steps back through the web view's history, and only when
     * neither applies falls through to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (customView != null) {
                    chromeClient!!.onHideCustomView()
                    return true
                } else {
                    if (binding.toolbarContent?.webView?.canGoBack() == true) {
                        binding.toolbarContent?.webView?.goBack()
                        return true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * Pausing the web view with the activity stops its page from running while the screen is not
     * in front; a missing toolbarContent makes the assertion throw into the empty catch.
     */
    override fun onPause() {
        super.onPause()
        try {
            binding.toolbarContent?.webView!!.onPause()
            val duration = System.currentTimeMillis()
        } catch (e: Exception) { }
    }

    override fun onResume() {
        super.onResume()

        try {
            binding.toolbarContent?.webView!!.onResume()
        } catch (e: Exception) { }
    }

    /**
     * Leaving full screen when stopped means a return to this screen starts from the normal
     * portrait layout.
     */
    override fun onStop() {
        super.onStop()
        if (customView != null) {
            chromeClient!!.onHideCustomView()
        }
    }

    /**
     * Focus returning while the full-screen frame is visible, for example after a dialog,
     * reapplies the immersive flags.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        try {
            if (binding.frameLayout?.visibility == View.VISIBLE && hasFocus) {
                enterFullscreen()
            }
        } catch (e: Exception) { }
    }

    inner class VideoChromeClient : WebChromeClient() {
        private var loadingView: View? = null

        /**
         * Falls back to the bundled olivevideothump image when the platform supplies no poster for
         * a video that has not started.
         */
        override fun getDefaultVideoPoster(): Bitmap? {
            return if (super.getDefaultVideoPoster() == null) {
                BitmapFactory.decodeResource(resources, R.drawable.olivevideothump)
            } else super.getDefaultVideoPoster()
        }

        /**
         * Inflated once on first request and then reused for every later request.
         */
        override fun getVideoLoadingProgressView(): View? {
            if (loadingView == null) {
                val inflater = LayoutInflater.from(this@VideoActivity)
                loadingView = inflater.inflate(R.layout.video_progress, null)
            }
            return loadingView
        }

        @SuppressLint("SourceLockedOrientationActivity", "RestrictedApi")
        override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            try {
                // A second show request while one view is already attached is refused by telling
                // the page at once that it is hidden.
                if (customView != null) {
                    callback.onCustomViewHidden()
                    return
                }
                customView = view
                binding.toolbarContent?.webView?.visibility = View.GONE
                binding.frameLayout.visibility = View.VISIBLE
                binding.frameLayout.addView(view)
                customViewCallback = callback
                // The view is attached and the web view hidden before the system bars are removed,
                // so the frame fills the screen when immersive mode takes effect.
                enterFullscreen()

                binding.fabButton.visibility = View.GONE

                // After 700 ms, if the custom view has already been hidden, the status and
                // navigation bars are recoloured and the fab is restored for the current entry.
                val handler = Handler()
                handler.postDelayed(Runnable { if (customView == null) updateSystemBars() }, 700)
            } catch (e: Exception) { }
        }

        /**
         * The requested orientation is ignored; both overloads behave the same.
         */
        override fun onShowCustomView(view: View, requestedOrientation: Int, callback: CustomViewCallback) {
            onShowCustomView(view, callback)
        }

        @SuppressLint("SourceLockedOrientationActivity", "RestrictedApi")
        override fun onHideCustomView() {
            // The guard makes repeated calls harmless, for example the back key hiding the view
            // and onStop calling again later.
            super.onHideCustomView()
            try {
                if (customView == null)
                    return
                binding.toolbarContent?.webView?.visibility = View.VISIBLE
                binding.frameLayout.visibility = View.GONE
                customView?.visibility = View.GONE
                binding.frameLayout.removeView(customView)
                // The page is told the view is hidden before customView is cleared, so a new
                // onShowCustomView is accepted only after that.
                customViewCallback?.onCustomViewHidden()
                customView = null
                // Leaving full screen always forces portrait, whatever orientation the video used.
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

                updateSystemBars()
            } catch (e: Exception) { }
        }
    }

    /**
     * Recolours the status and navigation bars with video_overlay_color, keeps content laid out
     * behind the status bar, drops the fullscreen flag and restores the fab using the same
     * fourth-string rule as row taps.
     */
    @SuppressLint("RestrictedApi")
    fun updateSystemBars() {
        try {
            val statusBarTransparentColor = ContextCompat.getColor(applicationContext, R.color.video_overlay_color)
            window.statusBarColor = statusBarTransparentColor
            window.navigationBarColor = statusBarTransparentColor
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

            if (videoList[selectedIndex].size > 3 && videoList[selectedIndex][LIST_SHOW_DOUBT] != null
                && videoList[selectedIndex][LIST_SHOW_DOUBT].equals("1", true))
                binding.fabButton.visibility = View.VISIBLE
            else
                binding.fabButton.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sticky immersive mode hides both bars and lets them reappear only briefly on a swipe;
     * FLAG_FULLSCREEN is also set, and updateSystemBars clears it.
     */
    fun enterFullscreen() {
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    inner class VideoWebViewClient : WebViewClient() {

        /**
         * Every loadUrl call in this activity first hides the web view and shows the spinner, and
         * this callback reverses both.
         */
        override fun onPageFinished(view: WebView, url: String) {
            try {
                binding.progressBar.visibility = View.GONE
                binding.toolbarContent?.webView?.visibility = View.VISIBLE
            } catch (e: Exception) { }
        }

        /**
         * The WebResourceError overload below calls super, which passes main-frame errors on to
         * this overload, so both error paths end here.
         */
        override fun onReceivedError(webView: WebView, errorCode: Int, description: String, failingUrl: String) {
            try {
                binding.toolbarContent?.webView?.stopLoading()
            } catch (e: Exception) { }

            try {
                if (binding.toolbarContent?.webView != null) {
                    if (binding.toolbarContent?.webView?.canGoBack() == true)
                        binding.toolbarContent?.webView?.goBack()
                    // Loading about:blank replaces the error page before the dialog is shown.
                    binding.toolbarContent?.webView?.loadUrl("about:blank")
                }

                // The "nightmode" flag in "LoginPref" picks the dialog style.
                val sharedPreferences = this@VideoActivity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                sharedPreferences.edit()
                val alertDialog: AlertDialog
                alertDialog = if (!sharedPreferences.getBoolean("nightmode", false))
                    AlertDialog.Builder(this@VideoActivity, R.style.MyDialogStyle).create()
                else
                    AlertDialog.Builder(this@VideoActivity, R.style.MyDialogStyleNightMode).create()

                alertDialog.setTitle("Error")
                alertDialog.setMessage("Check your internet connection and try again.")
                // The "Try Again" button is handled by DialogClickListener, created with this
                // activity and the code 1.
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Try Again", DialogClickListener(this@VideoActivity, 1))
                alertDialog.show()
            } catch (e: Exception) { }
            super.onReceivedError(webView, errorCode, description, failingUrl)
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    /**
     * Sends the event through the AnalyticsTracker singleton when it exists; a null name makes the
     * assertion throw, and the empty catch drops the event.
     */
    private fun trackEvent(videoName: String?, module: String, scope: String) {
        try {
            val tracker = AnalyticsTracker.getInstance()

            tracker?.apply {
                logItemEvent(this@VideoActivity.applicationContext, videoName!!, module, scope)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Only a response whose resp equals 0 counts as posted; every other resource, including one
     * with null data, also clears doubtPending but shows the retry message.
     */
    private fun handleDoubtResponse(resource: Resource<*>){
        val data = resource.data as PostDoubtResponse?
        if(data?.postDoubtResponse?.resp == 0){
            try{
                doubtPending = false
            }
            catch (e: Exception){
                e.printStackTrace()
            }

            Toast.makeText(this@VideoActivity, "Question Posted Successfully.", Toast.LENGTH_SHORT).show()
        }
        else {
            doubtPending = false
            Toast.makeText(this@VideoActivity, "Please try after some time.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Loading shows the base class's progress dialog, and DataError and Success both dismiss it;
     * Success hands a non-null response to showVideoList, and a null one only hides the spinners.
     */
    private fun handleVideoListData(resource: Resource<*>){
        when(resource){
            is Resource.Loading<*> -> this@VideoActivity.showProgress(getString(R.string.str_please_wait))
            is Resource.DataError<*> -> {

                try {
                    // On failure the list header and dividers are hidden, and contentLayout, whose
                    // tap finishes the activity, is shown unless an empty list was received
                    // earlier.
                    binding.toolbarContent?.progressBar?.visibility = View.GONE
                    if(!isEmpty)
                        binding.toolbarContent?.contentLayout?.visibility = View.VISIBLE

                    binding.topLayout.visibility = View.GONE
                    binding.secondDivider.visibility = View.GONE
                    binding.firstDivider.visibility = View.GONE
                    this@VideoActivity.dismissProgress()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            is Resource.Success<*> -> {
                try {
                    binding.toolbarContent?.progressBar?.visibility = View.GONE
                    this@VideoActivity.dismissProgress()
                    val data = resource.data as VideoListBaseResponse?
                    data?.response?.let{ response ->
                        showVideoList(response)
                    }
                } catch (e: Exception) { }
            }
            else -> {}
        }
    }

    companion object{

        /**
         * Entry 0 is the one loaded and tracked when a new list arrives, and also the adapter's
         * starting selection.
         */
        private const val DEFAULT_POSITION = 0

        // Positions of the fields inside one video entry
        private const val LIST_NAME = 0
        /**
         * Index 1 of an entry is not read by this class.
         */
        private const val LIST_URL = 2
        private const val LIST_SHOW_DOUBT = 3
    }

    /** The on/off state app.ui.events.PrimaryClickListener kind 4 flips on this screen. */
    var isToggled = false
}
