/*
 * Shows a live course's details, loaded from a URL passed in the intent, as a tab pager with an
 * overview tab and timetable tabs, plus a list of subject categories that filters the sessions.
 * Data flows from the view model's courseDetailsData into handleLiveCourseDetailsResponse, then
 * useLiveCourseDetailsResponse, which rebuilds tabTitles and categoryNames, and finally
 * loadCourseSessions, which sets up the pager. PaymentRefresh and EdgeRefresh events on the shared
 * AppContainer flow refetch the same URL. A payment-triggered fetch sets isReloadPending, which
 * keeps the loading view hidden and, for a non-premium result, leaves the current screen as it is.
 * Category picks arrive through a view-model event or onPermissionsResult and update the adapter's
 * category, while live class events start a file download when the device is online.
 */
package `in`.quaralix.prep.ui.component.edge

import app.adapter.CourseTabAdapter
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import ui.articles.CloseClickListener
import ui.callbacks.PermissionResultListener
import app.category.ScreenClickListener
import app.ui.events.SecondaryClickListener
import app.jalrinia.AppContainer
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.binding.DualLayoutBinding
import app.binding.TabbedPagerBinding
import app.dialogs.StoragePermissionHelper
import app.dialogs2.ClickDispatcher
import app.edge.EdgeAllSessionsBaseActivity
import events.EventObserver
import `in`.quaralix.prep.App
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.edge.LiveCourseDescriptionModel
import `in`.quaralix.prep.data.dto.edge.LiveCourseDescriptionModelResponse
import `in`.quaralix.prep.data.eventbus.EdgeRefresh
import `in`.quaralix.prep.data.eventbus.LiveClassData
import `in`.quaralix.prep.data.eventbus.LiveDetailSelectedCategory
import `in`.quaralix.prep.data.eventbus.OrientationChecker
import `in`.quaralix.prep.data.eventbus.PaymentRefresh
import `in`.quaralix.prep.data.eventbus.YoutubeOrientation
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.home.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import extensions.observe

/**
 * Shows the sessions of a live course in tabs, with a subject filter.
 * Also starts downloads of live class files.
 */
class EdgeLiveAllSessionsActivity : EdgeAllSessionsBaseActivity<TabbedPagerBinding, EdgeViewModel>(),
    PermissionResultListener {

    // Core bindings and adapters

    var sessionsAdapter: CourseTabAdapter? = null
    /**
     * Links tabLayout to the pager; it is replaced on each rebuild in loadCourseSessions and
     * detached in onDestroy.
     */
    var tabMediator: TabLayoutMediator? = null
    /**
     * Created on the first live class event that carries a URL and reused for every later one.
     */
    private var downloadHelper: StoragePermissionHelper? = null

    // State tracking
    private var isReloadPending = false
    /**
     * Category passed to each new CourseTabAdapter; a premium payment reload resets it to empty.
     */
    var lastCategoryName = ""
    /**
     * Index into categoryNames of the current pick; a premium reload sets it to 0, which is "All
     * Subjects" whenever that list is non-empty.
     */
    var selectedCategoryIndex = 0

    // Display data
    var tabTitles: MutableList<String> = ArrayList()
    /**
     * Rebuilt on each response: "All Subjects" first when any subject or session data exists, then
     * each subject name once, in first-seen order.
     */
    var categoryNames: MutableList<String> = ArrayList()

    // Last requested download
    private var videoUrl: String? = ""
    /**
     * Together with videoUrl, holds the URL and name from the latest live class event; both are
     * overwritten even when the event is then ignored.
     */
    private var videoFilename: String? = ""

    /** Reference to this activity for nested operations */
    val self get() = this@EdgeLiveAllSessionsActivity

    /**
     * Tells the base activity which view model type backs the viewModel property used throughout
     * this screen.
     */
    override fun getViewModelClass(): Class<EdgeViewModel> {
        return EdgeViewModel::class.java
    }

    /**
     * Looks up each required child by ID inside run, and the first one missing breaks out of run
     * with id still holding its ID, so the exception names exactly the absent view. When every
     * view is found, the binding is returned from inside run and the throw is never reached.
     */
    override fun inflateBinding(): TabbedPagerBinding {
        val view = layoutInflater.inflate(R.layout.activity_live_all_sessions, null, false)
        var id = R.id.appbar
        run {
            val appbar = ViewBindings.findChildViewById<AppBarLayout>(view, id) ?: return@run
            id = R.id.btn_buy_now
            val btnBuyNow = ViewBindings.findChildViewById<AppCompatButton>(view, id) ?: return@run
            id = R.id.fl_actual_price
            val flActualPrice = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = R.id.no_internet_layout
            val noInternetView = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            // The included no-internet view must be a LinearLayout; it is passed as both arguments
            // of DualLayoutBinding.
            val noInternetLayout = noInternetView as LinearLayout
            val noInternetBinding = DualLayoutBinding(noInternetLayout, noInternetLayout)
            id = R.id.rl_buy_layout
            val rlBuyLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = R.id.rl_category_name
            val rlCategoryName = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = R.id.rl_container
            val rlContainer = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = R.id.rl_no_internet
            val rlNoInternet = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = R.id.rl_progress_layout
            val rlProgressLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = R.id.rl_rate_layout
            val rlRateLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = R.id.rl_seat
            val rlSeat = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.rl_start_date
            val rlStartDate = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.rl_view_container
            val rlViewContainer = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = R.id.tabs_live_all_session
            val tabsLiveAllSession = ViewBindings.findChildViewById<TabLayout>(view, id) ?: return@run
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id) ?: return@run
            id = R.id.tv_category_name
            val tvCategoryName = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tv_offer_price
            val tvOfferPrice = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tv_real_price
            val tvRealPrice = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tv_seat_left
            val tvSeatLeft = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tv_start_date
            val tvStartDate = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tv_toolbar_txt
            val tvToolbarTxt = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.vp_live_all_sessions
            val vpLiveAllSessions = ViewBindings.findChildViewById<ViewPager2>(view, id) ?: return@run
            // The inflated root is cast to RelativeLayout, so the layout's top element must be
            // one.
            return TabbedPagerBinding(
                    view as RelativeLayout, appbar, btnBuyNow, flActualPrice, noInternetBinding,
                    rlBuyLayout, rlCategoryName, rlContainer, rlNoInternet, rlProgressLayout,
                    rlRateLayout, rlSeat, rlStartDate, rlViewContainer, tabsLiveAllSession,
                    toolbar, tvCategoryName, tvOfferPrice, tvRealPrice, tvSeatLeft,
                    tvStartDate, tvToolbarTxt, vpLiveAllSessions
            )
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Starts the first fetch, then subscribes to the two refresh events for as long as
     * lifecycleScope is active.
     */
    override fun initObservers() {
        // Load initial course details from intent
        loadCourseDetailsFromIntent()

        binding.diffLay11.setOnClickListener(SecondaryClickListener(self, 1))

        try {
            // Reload course details after a payment refresh event
            lifecycleScope.launch {
                // collectLatest cancels the handling of an earlier event if a new one arrives
                // before it ends.
                AppContainer.events.filterIsInstance<PaymentRefresh>().collectLatest {
                    // activeNetworkInfo is null when no network is active, which the == true
                    // comparison counts as offline.
                    val networkAvailable = (self.getSystemService(
                            Context.CONNECTIVITY_SERVICE
                    ) as ConnectivityManager).activeNetworkInfo?.isConnected == true

                    // A payment refresh that arrives while offline is dropped; nothing retries it
                    // later.
                    if (networkAvailable) {
                        binding.diffLay3.visibility = View.GONE
                        intent?.extras?.getString("_LIVE_COURSE_DETAIL_URL")?.let { url ->
                            isReloadPending = true
                            // The flag is set before the fetch so the Loading state keeps diffLay4
                            // hidden and the result takes the reload branch of
                            // useLiveCourseDetailsResponse.
                            viewModel.fetchLiveCourseDetails(url)
                        }
                    }
                }
            }

            // Observe general refresh events for data reload
            lifecycleScope.launch {
                // Unlike the payment path, this refetch skips the network check and leaves
                // isReloadPending unset, so its response rebuilds the screen in full, premium or
                // not.
                AppContainer.events.filterIsInstance<EdgeRefresh>().collectLatest {
                    intent?.extras?.getString("_LIVE_COURSE_DETAIL_URL")?.let { url ->
                        binding.diffLay4.visibility = View.VISIBLE
                        viewModel.fetchLiveCourseDetails(url)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Subscribes to the three view-model streams: course details, live class download requests and
     * category selections.
     */
    override fun initViews() {
        // Observe course details responses
        observe(self, viewModel.courseDetailsData, ::handleLiveCourseDetailsResponse)

        // Observe live class video events for download
        viewModel.getLiveClassEvents().observe(self, EventObserver { data: LiveClassData ->
            try {
                videoUrl = data.url
                videoFilename = data.filename

                // A null or blank URL ends handling here, but only after both fields were
                // overwritten above.
                if (!videoUrl.isNullOrBlank()) {
                    if (downloadHelper == null) {
                        downloadHelper = StoragePermissionHelper(self)
                    }

                    // Connectivity is read through the application context rather than the
                    // activity.
                    val networkConnected = (App.getAppContext().getSystemService(
                            Context.CONNECTIVITY_SERVICE
                    ) as ConnectivityManager).activeNetworkInfo?.isConnected == true

                    if (networkConnected) {
                        // A null or blank filename is passed to the helper as an empty string.
                        if (videoFilename.isNullOrBlank()) {
                            downloadHelper?.setDownloadInfo(videoUrl!!, "")
                        } else {
                            downloadHelper?.setDownloadInfo(videoUrl!!, videoFilename!!)
                        }
                        // setDownloadInfo always runs before the download starts, with the same
                        // URL in both calls.
                        downloadHelper?.retryDownloadWithUrl(self, false, videoUrl!!)
                    } else {
                        // When offline, error code -1 is posted through the view model and no
                        // download starts.
                        viewModel.postError(-1)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })

        // Observe category selection changes
        viewModel.tempLiveDataLazy.observe(self, EventObserver { data: LiveDetailSelectedCategory ->
            try {
                if (categoryNames.size > 0) {
                    // indexOf gives -1 for an unknown name, which skips the update; for example,
                    // with ["All Subjects", "Maths", "Physics"] and category "Physics", newIndex
                    // is 2.
                    val newIndex = categoryNames.indexOf(data.category)
                    if (newIndex >= 0) {
                        binding.tvCatOne.text = categoryNames[newIndex]
                        selectedCategoryIndex = newIndex

                        // The adapter's category changes only when there is at least one timetable
                        // tab besides "Overview".
                        if (tabTitles != null && tabTitles.size > 1) {
                            sessionsAdapter?.let {
                                it.categoryName = categoryNames[newIndex]
                                it.notifyDataSetChanged()
                            }
                            sessionsAdapter?.notifyDataSetChanged()
                        }
                    }
                }
                // Runs even when the category was not found or the list is empty, so every
                // selection event moves the pager to page 1 with animation.
                binding.viewPager.setCurrentItem(1, true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    /**
     * Drives the loading view and the no-internet layout from each state; a Success is handed on
     * to useLiveCourseDetailsResponse.
     */
    private fun handleLiveCourseDetailsResponse(resource: Resource<LiveCourseDescriptionModelResponse>) {
        try {
            // Responses that arrive while the activity is finishing are ignored.
            if (isFinishing) return

            when (resource) {
                is Resource.Loading -> {
                    // During a payment reload the loading view stays hidden so the current content
                    // is not covered.
                    if (!isReloadPending) {
                        binding.diffLay4.visibility = View.VISIBLE
                    }
                }

                is Resource.Success -> {
                    // A Success with null data or a null inner model skips parsing but still hides
                    // the loading view.
                    resource.data?.liveCourseDescriptionModelResponse?.run {
                        useLiveCourseDetailsResponse(this)
                    }
                    binding.diffLay4.visibility = View.GONE
                }

                is Resource.DataError -> {
                    binding.diffLay4.visibility = View.GONE
                    // Clears the reload flag so the next Loading shows diffLay4 again, then
                    // switches to the no-internet layout.
                    isReloadPending = false
                    updateLayoutVisibility(false)
                }

                else -> {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initToolbar() {
        // tlbrProgressBar serves as the support action bar; inside run, this is that view, so self
        // is needed to reach the activity's resources.
        binding.tlbrProgressBar.run {
            setNavigationIcon(R.drawable.icon_toolbar_white)
            setTitleTextColor(self.resources.getColor(R.color.const_white))
            setSupportActionBar(this)
            setHomeButtonEnabled(true)
        }

        // Set header title from intent
        intent?.extras?.getString("_ACTION_HEADER")?.let { headerText ->
            binding.tvSepPrepro.text = headerText
        }

        binding.diffLay3.setOnClickListener(ClickDispatcher(self, 2))
        binding.tlbrProgressBar.setNavigationOnClickListener(CloseClickListener(self, 3))
    }

    /**
     * Closes the screen. When it is the task's only activity and the intent carries "com.from",
     * HomeActivity is started first so leaving does not end the task.
     */
    private fun exitActivity() {
        try {
            if (!isTaskRoot) {
                finish()
            } else {
                val actionTag = intent?.extras
                // Only the presence of the "com.from" key matters, not its value.
                if (actionTag != null && actionTag.containsKey("com.from")) {
                    startActivity(Intent(self, HomeActivity::class.java))
                    finish()
                } else {
                    finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The screen still closes after a failure.
            finish()
        }
    }

    /**
     * Loads course details from intent extras.
     */
    fun loadCourseDetailsFromIntent() {
        // Does nothing when the URL extra is absent, so no request is made and no error is shown.
        intent?.extras?.getString("_LIVE_COURSE_DETAIL_URL")?.let { url ->
            viewModel.fetchLiveCourseDetails(url)
        }
    }

    /**
     * Shows the course content, or the no-internet layout when [showContent] is false.
     */
    fun updateLayoutVisibility(showContent: Boolean) {
        // The true branch leaves diffLay11 as it is, while the false branch hides it, so once
        // hidden it stays hidden until set elsewhere.
        if (showContent) {
            binding.diffLay3.visibility = View.GONE
            binding.diffLay2.visibility = View.VISIBLE
            binding.tabLayout.visibility = View.VISIBLE
        } else {
            binding.diffLay3.visibility = View.VISIBLE
            binding.diffLay2.visibility = View.GONE
            binding.tabLayout.visibility = View.GONE
            binding.diffLay11.visibility = View.GONE
        }
        // The loading view is hidden in both cases.
        binding.diffLay4.visibility = View.GONE
    }

    /**
     * Processes course details response and prepares session data.
     * Extracts categories and sessions from API response.
     */
    private fun useLiveCourseDetailsResponse(courseData: LiveCourseDescriptionModel) {
        // Handles a payment reload first, stores the model in LargeDataHandler, then rebuilds the
        // tab and category lists in a coroutine before handing off to loadCourseSessions.
        try {
            if (isReloadPending) {
                isReloadPending = false
                // A non-premium payment reload returns here with the flag already cleared, so the
                // screen keeps its current tabs and LargeDataHandler keeps its previous model.
                if (courseData.premium != 1) {
                    return
                }
                // A premium reload restarts the category choice at the first entry.
                lastCategoryName = ""
                selectedCategoryIndex = 0
            }

            // getInstance can return null, in which case both calls are skipped.
            LargeDataHandler.getInstance()?.setLiveCourseDetailsModel(courseData)
            LargeDataHandler.getInstance()?.clearSingleMockNotesData()

            binding.btnRefresh.setOnClickListener(ScreenClickListener(self, 2))

            // Captured by the coroutine; it becomes true only when every classinfo entry was read
            // without an exception.
            var showFlag = false

            // The response is parsed on the main thread inside lifecycleScope, so the lists are
            // only changed there and the work ends with the activity.
            lifecycleScope.launch {
                // Tab 0 is always "Overview"; each classinfo entry adds its first element as one
                // more title, so two entries give three tabs.
                tabTitles.clear()
                tabTitles.add("Overview")
                categoryNames.clear()
                // Try to populate timetable
                try {
                    // A null classinfo adds no titles and still counts as success. An entry whose
                    // first element is not a String throws and sets showFlag false, keeping the
                    // titles added before it.
                    courseData.classinfo?.forEach { timeTable ->
                        tabTitles.add(timeTable[0] as String)
                    }
                    showFlag = true
                } catch (e: Exception) {
                    e.printStackTrace()
                    showFlag = false
                }

                // Extract sessions from response
                try {
                    // Both lists stay empty unless a block of the matching type is present.
                    var subjectsData: List<Any> = emptyList()

                    courseData.overview?.blocks?.let { blocks ->
                        var sessionsData: List<Any> = subjectsData

                        // When a type appears more than once, its last block wins; other types are
                        // ignored, and data that is not a list throws into the catch below.
                        blocks.forEach { block ->
                            when (block.type) {
                                "subjects" -> subjectsData = block.data as List<Any>
                                "allsessions" -> sessionsData = block.data as List<Any>
                            }
                        }

                        // Build category list
                        if (sessionsData.isNotEmpty() || subjectsData.isNotEmpty()) {
                            // Added once, ahead of the subject names, so index 0 means all
                            // subjects.
                            categoryNames.add("All Subjects")
                        }

                        if (subjectsData.isNotEmpty()) {
                            // Each subject's name is its first element; for [["Maths", …],
                            // ["Physics", …], ["Maths", …]] the result is ["All Subjects",
                            // "Maths", "Physics"].
                            subjectsData.forEach { subject ->
                                val subjectName = (subject as List<String>)[0]
                                if (!categoryNames.contains(subjectName)) {
                                    categoryNames.add(subjectName)
                                }
                            }
                        }

                        // Categories were parsed, so hasCategories is true and PassListsBody does
                        // the pager setup.
                        loadCourseSessions(showFlag, true, courseData, subjectsData, sessionsData)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any parse failure still builds the tabs, only without categories.
                    loadCourseSessions(showFlag, false, courseData, null, null)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs on the main dispatcher; without categories it builds a fresh adapter and tab mediator
     * from tabTitles.
     */
    private suspend fun loadCourseSessions(
            timetableAvailable: Boolean, hasCategories: Boolean,
            courseData: LiveCourseDescriptionModel, subjectsData: List<Any>?,
            sessionsData: List<Any>?
    ) {
        try {
            withContext(Dispatchers.Main) {
                // With sessions, PassListsBody picks the first category, fills the payment row and
                // builds the pager; without them the tabs are built below with no category.
                app.edge.PassListsBody(timetableAvailable, self, hasCategories, courseData)
                if (hasCategories) return@withContext
                // The adapter gets lastCategoryName and the header extra, or an empty string when
                // that extra is absent.
                sessionsAdapter = CourseTabAdapter(self, courseData, tabTitles, lastCategoryName, intent?.extras?.getString("_ACTION_HEADER") ?: "")
                binding.viewPager.adapter = sessionsAdapter

                // Setup tabs with viewpager
                tabMediator?.detach()
                // The old mediator is detached first so the tab layout is not driven by two
                // mediators after a rebuild; attach requires the pager's adapter, which is why it
                // is assigned first.
                tabMediator = TabLayoutMediator(
                        binding.tabLayout,
                        binding.viewPager
                ) { tab, position ->
                    tab.text = tabTitles[position]
                }
                tabMediator?.attach()

                // Reached only with hasCategories false, so the category label ends up hidden.
                binding.tvCatOne.visibility =
                        if (hasCategories && categoryNames.isNotEmpty()) View.VISIBLE else View.GONE
                updateLayoutVisibility(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses code as an index into the activity's categoryNames; the parameter of the same name
     * shadows the field, hence this. Unlike the view-model selection path, it does not move the
     * pager.
     */
    override fun onPermissionsResult(code: Int, categoryNames: Array<String>) {
        try {
            // Only indices below the list size are used; for example, code 1 with ["All Subjects",
            // "Maths"] selects "Maths".
            if (this.categoryNames.isNotEmpty() && this.categoryNames.size > code) {
                binding.tvCatOne.text = this.categoryNames[code]
                selectedCategoryIndex = code

                if (tabTitles != null && tabTitles.isNotEmpty()) {
                    sessionsAdapter?.let {
                        it.categoryName = this.categoryNames[code]
                        it.notifyDataSetChanged()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Back steps the pager to its first page before leaving, and on the first page in any
     * non-portrait orientation it posts YoutubeOrientation instead of closing.
     */
    override fun onBackPressed() {
        try {
            val orientation = resources?.configuration?.orientation
            if (binding.viewPager != null) {
                if (binding.viewPager.currentItem == 0) {
                    // Any orientation other than portrait, including undefined, takes the event
                    // branch.
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        exitActivity()
                    } else {
                        GlobalScope.launch {
                            (AppContainer.mutableEvents as MutableSharedFlow<Any>).emit(YoutubeOrientation())
                        }
                    }
                } else {
                    // Jumps straight to the first page without animation.
                    binding.viewPager.setCurrentItem(0, false)
                }
            } else {
                exitActivity()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            exitActivity()
        }
    }

    /**
     * Posts OrientationChecker on every configuration change the activity handles, not only
     * rotations, through GlobalScope, so the emit is not tied to this activity's lifecycle.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        try {
            GlobalScope.launch {
                (AppContainer.mutableEvents as MutableSharedFlow<Any>).emit(OrientationChecker())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Window styling runs before super.onCreate, so it is in place before the base activity sets
     * up its content.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Configure immersive gradient status bar
        val window = window
        val background = this.resources.getDrawable(R.drawable.gradient_theme)
        // Without this flag the status bar colour set next is not applied; the transparent bar
        // lets the gradient window background show behind it.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setStatusBarColor(this.resources.getColor(android.R.color.transparent))
        window.setBackgroundDrawable(background)

        super.onCreate(savedInstanceState)
    }

    public override fun onDestroy() {
        // Detaches the mediator so it stops updating the tab layout and pager as the activity is
        // destroyed.
        tabMediator?.detach()
        super.onDestroy()
    }
}
