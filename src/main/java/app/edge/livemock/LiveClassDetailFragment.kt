/*
 * Shows a live course's details in a vertical list and lets videos inside that list go full
 * screen. The list is built from a model held by LargeDataHandler. loadCourseData picks one of
 * four LiveCourseAdapter setups, based on whether the model has mentors and course includes, and
 * then shows the data container. Adapter callbacks reach onEvent, which passes categories and
 * class data to the view model or, after a short delay, changes touch interception and the toolbar
 * flag. VideoChromeClient moves a full-screen video onto the window's decor view and back, and
 * each YoutubeOrientation event on the app event flow hides it.
 */
package app.edge.livemock

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.eventbus.LiveClassData
import `in`.quaralix.prep.data.eventbus.LiveDetailSelectedCategory
import `in`.quaralix.prep.data.eventbus.ScrollParentView
import `in`.quaralix.prep.data.eventbus.YoutubeOrientation
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel
import app.adapter.LiveCourseAdapter
import app.analytics3.AnalyticsTracker
import app.binding.DualLayoutBinding
import app.binding.LiveClassDetailBinding
import app.jalrinia.AppContainer
import events.SingleEvent
import app.edge.livemock.BaseFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LiveClassDetailFragment :
    BaseFragment<LiveClassDetailBinding, EdgeViewModel>() {
    /**
     * Created anew by every loadCourseData run that finds a model, and shared with the adapter so
     * that observeData can close the same full-screen video.
     */
    private var fullScreenClient: VideoChromeClient? = null

    /**
     * Returned by showToolbar(). Only ScrollParentView events whose removeToolbar is true or false
     * change it; a null removeToolbar leaves it as it is.
     */
    private var showToolbar = true

    /**
     * The window flags, status bar colour and gradient background are set on the host activity
     * before the base class runs its own creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val activity = requireActivity()
        val window = activity.window
        val gradientDrawable = activity.resources.getDrawable(R.drawable.gradient_theme)
        window.addFlags(Int.MIN_VALUE)
        window.statusBarColor = activity.resources.getColor(android.R.color.transparent)
        window.setBackgroundDrawable(gradientDrawable)
        super.onCreate(savedInstanceState)
    }

    override fun showToolbar(): Boolean {
        return showToolbar
    }

    override fun getViewModelClass() = EdgeViewModel::class.java

    // Binds the inflated layout by hand and fails if a required child view is missing.
    override fun onCreateViewBinding(): LiveClassDetailBinding {
        val view = layoutInflater.inflate(R.layout.fragment_live_class_detail, null, false)
        // missingId is moved forward before each lookup, so the exception names the first view not
        // found. For example, if only rl_no_internet is absent, the message names rl_no_internet.
        var missingId = R.id.no_internet_layout
        val noInternetView = ViewBindings.findChildViewById<View>(view, R.id.no_internet_layout)
        if (noInternetView != null) {
            val noInternetLayout = noInternetView as LinearLayout
            val noInternetBinding = DualLayoutBinding(noInternetLayout, noInternetLayout)
            missingId = R.id.rl_data_container
            val rlDataContainer = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_data_container)
            if (rlDataContainer != null) {
                missingId = R.id.rl_no_internet
                val rlNoInternet = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_no_internet)
                if (rlNoInternet != null) {
                    missingId = R.id.rl_progress_layout
                    val rlProgressLayout =
                        ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_progress_layout)
                    if (rlProgressLayout != null) {
                        missingId = R.id.rv_liveclass_details
                        val rvLiveclassDetails =
                            ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_liveclass_details)
                        if (rvLiveclassDetails != null) {
                            return LiveClassDetailBinding(
                                view as RelativeLayout,
                                noInternetBinding,
                                rlDataContainer,
                                rlNoInternet,
                                rlProgressLayout,
                                rvLiveclassDetails
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun observeData() {
        loadCourseData()
        // Tapping the retry view asks the view model to fetch again, using the URL stored under
        // "_LIVE_COURSE_DETAIL_URL" in the host activity's intent extras, which may be null.
        binding.rlNoInternet.setOnClickListener {
            viewModel.fetchLiveCourseDetails(requireActivity().intent?.extras?.getString("_LIVE_COURSE_DETAIL_URL"))
        }
        try {
            lifecycleScope.launch {
                // collectLatest cancels the handling of an older event when a newer one arrives.
                // Each YoutubeOrientation event closes any full-screen video, but only while the
                // fragment is attached.
                SubscribeFlow(AppContainer.eventFlow).collectLatest {
                    if (isAdded)
                        fullScreenClient?.onHideCustomView()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stays null until loadCourseData finds a model. It is then rebuilt on every call of that
     * method.
     */
    private var courseAdapter: LiveCourseAdapter? = null
    override fun setupRecyclerView() {
        binding.apply {

            // The layout manager is set here, but the adapter is set only by loadCourseData.
            rvLiveclassDetails.setHasFixedSize(true)
            rvLiveclassDetails.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Logs a screen view on every resume. Any failure of the tracker is swallowed, so it
            // never interrupts the screen.
            AnalyticsTracker.getInstance()?.logScreenView(
                activity,
                activity,
                "LiveClass_Overview_Page",
                null,
                null
            )
        } catch (e1: Exception) {
        }
    }

    fun loadCourseData() {
        try {
            // If there is no model, nothing is bound and the container visibilities stay as the
            // layout sets them.
            val liveCourseDetailsModel = LargeDataHandler.getInstance()?.liveCourseDetailsModel
            if (liveCourseDetailsModel != null) {
                fullScreenClient = VideoChromeClient()

                var mentorsdata: List<*> = emptyList<Any>()
                // Only blocks of type "mentors" count. When several such blocks exist, the last
                // one wins, and its data is cast without a check.
                liveCourseDetailsModel.overview?.blocks?.forEach {
                    if (it.type.equals("mentors")) {
                        mentorsdata = it.data as List<List<Any>>
                    }
                }

                // The first flag comes from the mentors data and the second from courseincludes.
                // For example, mentors present with an empty courseincludes gives (true, false),
                // and neither present gives (false, false).
                if (mentorsdata.isNullOrEmpty().not()) {
                    if (liveCourseDetailsModel.courseincludes?.isNotEmpty() == true) {
                        // The !! cannot fail here, because fullScreenClient was assigned just
                        // above in the same branch.
                        courseAdapter = LiveCourseAdapter(requireContext(), true, true, fullScreenClient!!) { onEvent(it) }
                    } else
                        courseAdapter = LiveCourseAdapter(requireContext(), true, false, fullScreenClient!!) { onEvent(it) }
                } else {
                    if (liveCourseDetailsModel.courseincludes?.isNotEmpty() == true) {
                        courseAdapter = LiveCourseAdapter(requireContext(), false, true, fullScreenClient!!) { onEvent(it) }
                    } else
                        courseAdapter = LiveCourseAdapter(requireContext(), false, false, fullScreenClient!!) { onEvent(it) }
                }


                if (courseAdapter != null && !mentorsdata.isNullOrEmpty()) {
                }

                // Repeats the courseincludes test used to choose the adapter's second flag.
                courseAdapter?.showExtraItem = liveCourseDetailsModel.courseincludes?.isNotEmpty() == true


                binding.rvLiveclassDetails.adapter = courseAdapter
                // Passing true shows the data container and hides the retry view, whatever the
                // method name suggests.
                showNoInternet(true)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Whichever way the flag goes, the progress layout is hidden. True shows the data and false
     * shows the retry view.
     */
    fun showNoInternet(show: Boolean) {
        try {
            if (show) {
                binding.rlDataContainer.visibility = View.VISIBLE
                binding.rlNoInternet.visibility = View.GONE
            } else {
                binding.rlDataContainer.visibility = View.GONE
                binding.rlNoInternet.visibility = View.VISIBLE
            }
            binding.rlProgressLayout.visibility = View.GONE
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }

    fun onEvent(event: Any) {
        when (event) {
            is LiveDetailSelectedCategory -> {
                viewModel.tempLiveDataLazy.value = SingleEvent(event)
            }
            is ScrollParentView -> {
                if (isAdded) {
                    // The 150 ms delay runs on the looper of the calling thread. isAdded is
                    // checked when the task is posted, not when it runs.
                    Handler().postDelayed({
                        // Lets a nested scrolling child stop the list from taking over its touch
                        // events, or hand them back to it.
                        binding.rvLiveclassDetails.requestDisallowInterceptTouchEvent(event.disallowIntercept)
                        if (event.removeToolbar == true) {
                            binding.rlNoInternet.visibility = View.GONE
                            showToolbar = false
                        } else if (event.removeToolbar == false) {
                            binding.rlNoInternet.visibility = View.GONE
                            showToolbar = true
                        }
                    }, 150)
                }
            }
            is LiveClassData -> {
                viewModel.getLiveClassEvents().value = SingleEvent(event)
            }
        }
    }

    // Passes on only YoutubeOrientation events from the wrapped flow.
    private class SubscribeFlow<T>(private val flow: Flow<T>) : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) =
            flow.collect(SubscribeCollector(collector))
    }

    /**
     * Values that are not YoutubeOrientation are dropped without being emitted, so downstream
     * collectors see only orientation events.
     */
    private class SubscribeCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            if (value is YoutubeOrientation) {
                collector.emit(value)
            }
        }
    }

    inner class VideoChromeClient : WebChromeClient() {
        private var customViewCallback: CustomViewCallback? = null
        private var customView: View? = null
        /**
         * Both saved values start at -1 until onShowCustomView replaces them with the window's
         * real state.
         */
        private var originalOrientation: Int? = -1
        private var originalSystemUiVisibility: Int? = originalOrientation
        override fun getDefaultVideoPoster(): Bitmap? {
            return try {
                // If the base class gives no poster, the bundled thumbnail is decoded. If decoding
                // throws, the base result is returned instead.
                if (super.getDefaultVideoPoster() == null)
                    BitmapFactory.decodeResource(requireActivity().resources, R.drawable.olivevideothump)
                else
                    super.getDefaultVideoPoster()
            } catch (e1: Exception) {
                e1.printStackTrace()
                super.getDefaultVideoPoster()
            }
        }

        @SuppressLint("SourceLockedOrientationActivity", "RestrictedApi", "WrongConstant")
        override fun onHideCustomView() {
            try {
                (requireActivity().window?.decorView as FrameLayout).removeView(customView)
                customView = null
                requireActivity().window?.decorView?.systemUiVisibility = originalSystemUiVisibility!!
                requireActivity().requestedOrientation = originalOrientation!!
                customViewCallback?.onCustomViewHidden()
                customViewCallback = null
                // Runs after the saved orientation is restored, so the screen always ends in
                // portrait.
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        }

        override fun onShowCustomView(view: View?, requestedOrientation: Int, callback: CustomViewCallback?) {
            // This is a super call, so it goes straight to the base two-argument method and skips
            // the full-screen handling in the override below.
            super.onShowCustomView(view, callback)
        }

        @SuppressLint("SourceLockedOrientationActivity", "RestrictedApi")
        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            try {
                // A second show request while a view is already full screen works as a toggle: it
                // hides the current view and does not add the new one.
                if (customView != null) {
                    onHideCustomView()
                    return
                }
                customView = view
                originalSystemUiVisibility = requireActivity()?.window?.decorView?.systemUiVisibility
                originalOrientation = requireActivity()?.requestedOrientation
                customViewCallback = callback
                (requireActivity()?.window?.decorView as FrameLayout).addView(customView, FrameLayout.LayoutParams(-1, -1))
                requireActivity()?.window?.decorView?.systemUiVisibility = 3846
                // After 700 ms, landscape is requested only if the screen is not already landscape
                // and the fragment is still attached.
                Handler().postDelayed(
                    {
                        if (isAdded) {
                            if (requireContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            } else
                                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        }
                    }, 700
                )

            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        }

    }

    companion object {
        /** Read (and ignored) by app.ui.listeners.ClickHandler before it acts on this screen. */
        const val REQUEST_CODE_NONE = 0
    }
}
