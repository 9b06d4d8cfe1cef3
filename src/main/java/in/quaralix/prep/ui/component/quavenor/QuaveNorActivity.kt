/*
 * Shows a screen driven by a URL from the launch intent. It fetches the main model through the
 * view model, then fills an overview header, an optional buy bar and a ViewPager with top-level
 * tabs. Subject tabs are fetched later by section URL and appended to the same pagerItems list
 * that the tab mediator reads by position, after which the mediator is detached and reattached.
 * Event-bus collectors started in initObservers trigger section fetches, full refetches after
 * payment, and test redirects that replace one subject tab. The pending* fields and
 * isTestRedirectPending carry intent across these asynchronous fetches until the matching response
 * arrives.
 */
package `in`.quaralix.prep.ui.component.quavenor

import android.content.Context
import app.adapter.click.OverviewDetailsAdapter
import app.adapter.click.TabsPagerAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.jalrinia.AppContainer
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.base.BaseActivity
import quavenor.QuaveNorClickListener
import quavenor.IglAppBarOffsetListener
import quavenor.IglPricingClickListener
import quavenor.HiltQuaveNorActivity
import events.CommonRefreshEvent
import extensions.observe
import util.configurePager
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.quavenor.IglModel
import `in`.quaralix.prep.data.dto.quavenor.IglModelResponse
import `in`.quaralix.prep.data.dto.quavenor.IglOverviewQualifierModel
import `in`.quaralix.prep.data.dto.quavenor.IglSubjectTabModel
import `in`.quaralix.prep.data.dto.quavenor.IglSubjectsModel
import `in`.quaralix.prep.data.dto.quavenor.IglSubjectsModelResponse
import `in`.quaralix.prep.data.dto.quavenor.IglTabsModel
import `in`.quaralix.prep.data.eventbus.PaymentRefresh
import `in`.quaralix.prep.data.eventbus.SwitchToIglSectionTabs
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.databinding.ActivityQuaveNorBinding
import `in`.quaralix.prep.ui.component.home.HomeActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import app.ratingcard.ActionClickListener
import app.dialogs.SnackbarUtils

class QuaveNorActivity : HiltQuaveNorActivity<ActivityQuaveNorBinding, QuaveNorViewModel>() {

    /**
     * Filled from the "icg_url" extra. Every fetchIglData call reuses it, including retry and
     * payment refresh, and a blank value closes the screen.
     */
    private var icgUrl: String = ""
    /**
     * Set by the CommonRefreshEvent collector. While true, the next subject response replaces one
     * stored subject tab instead of appending, and handleVeldeVel then resets it.
     */
    private var isTestRedirectPending = false
    /**
     * Top-level tabs from the last main response. Their count is the offset between pager
     * positions and subject indexes: with 2 top tabs, pager position 4 is subject index 2.
     */
    private var tabs : List<IglTabsModel> = emptyList()
    /**
     * Subject tabs accumulated across section fetches. Cleared whenever the main data reloads and
     * assigned to LargeDataHandler.iglSubjectsData on each append.
     */
    private var veldeVel : MutableList<IglSubjectTabModel> = mutableListOf()
    /**
     * Pager content in display order: top-level tabs first, then subject tabs in fetch order.
     * indexOf on this list therefore gives the page position.
     */
    private var pagerItems : MutableList<Any> = mutableListOf()
    /**
     * Built with autoRefresh false, so every change to pagerItems has to be followed by detach,
     * notifyDataSetChanged and attach, or the tab strip goes stale.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var pagerAdapter: TabsPagerAdapter? = null
    /**
     * Kept so a reload can remove the previous offset listener before adding a new one; otherwise
     * listeners would pile up on the app bar.
     */
    private var appBarOffsetListener: IglAppBarOffsetListener? = null
    /**
     * Same role for the tab-selected listener added in handleVeldeVel.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    /**
     * Id of a requested subject tab that was not loaded yet. It is cleared only once a later
     * subject response contains it.
     */
    private var pendingTabId: String = ""
    /**
     * Section URL of the last unmatched switch request. It becomes the adapter's sectionKey on the
     * next append.
     */
    private var pendingUrl: String = ""

    override fun getViewModelClass(): Class<QuaveNorViewModel> {
        return QuaveNorViewModel::class.java
    }

    override fun inflateBinding(): ActivityQuaveNorBinding {
        return ActivityQuaveNorBinding.inflate(layoutInflater)
    }

    companion object{
        /** The unused default ScreenClickListener reads. */
        const val DEFAULT_CODE = 0
        /**
         * Sentinel meaning no pager index; also written back to iglClickedTestTabPos after a
         * redirect finishes.
         */
        const val NO_TAB = -1
        /**
         * Runs the subject fetch in the view model's scope, not the activity's. The result comes
         * back through iglSubjectModelResponse to handleVeldeVel.
         */
        fun loadUrl(activity: QuaveNorActivity, url : String){
            activity.viewModel.viewModelScope.launch {
                activity.viewModel.getIglVeldeVel(url)
            }
        }
    }

    /**
     * Wires the back and retry clicks and subscribes to the view model streams that the fetches
     * below report into.
     */
    override fun initViews() {
        setupClickListeners()
        observeViewModel()
    }

    /**
     * Reads the URL, starts the first fetch, and launches the three event-bus collectors in
     * lifecycleScope, so they stop with the activity.
     */
    override fun initObservers() {
        try{
            /* Get ICG URL from Intent */
            intent.extras?.getString("icg_url")?.let { icgUrl = it }
            if (icgUrl.isNotBlank()) {
                fetchIglData()
            } else {
                finish() // Exit if URL is blank
            }

            // LISTEN ON SECTION TAB SWITCH
            try {
                lifecycleScope.launch {
                    AppContainer.eventBus.filterIsInstance<SwitchToIglSectionTabs>()
                        .collect {
                            // NO_TAB when no subject tabs are loaded yet or none matches the id.
                            // The section is then fetched, and the id is kept so handleVeldeVel
                            // can jump to it once the tabs arrive.
                            val index = if (veldeVel.isEmpty()) NO_TAB else veldeVel.find { tab -> tab.tabId.equals(it.tabId, ignoreCase = false) }?.let {
                                // The position comes from pagerItems, not veldeVel, because
                                // top-level tabs come first: with 3 top tabs, the subject at
                                // veldeVel[1] is page 4.
                                pagerItems.indexOf(it)
                            } ?: NO_TAB
                            if (index == NO_TAB) {
                                pendingTabId = it.tabId
                                pendingUrl = it.url
                                // The response is handled in handleVeldeVel, which appends the
                                // tabs and then looks up pendingTabId.
                                loadUrl(this@QuaveNorActivity, pendingUrl)
                            } else {
                                // A tab that is already loaded is shown directly, without
                                // animation and without a fetch.
                                binding.viewpager.setCurrentItem(index, false)
                            }
                        }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // LISTEN ON PAYMENT REFRESH
            try {
                lifecycleScope.launch {
                    AppContainer.eventBus.filterIsInstance<PaymentRefresh>()
                        .collect {
                            // Reloads the whole main model; handleIglData then rebuilds the pager
                            // from scratch and drops appended subject tabs.
                            fetchIglData()
                        }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // LISTEN ON COMMON REFRESH
            try {
                lifecycleScope.launch {
                    AppContainer.eventBus.filterIsInstance<CommonRefreshEvent>()
                        .collect {
                            if (!isFinishing) {
                                // A non-blank clicked test URL is needed; otherwise the event is
                                // ignored.
                                val igl = LargeDataHandler.getInstance()?.iglClickedTestUrl
                                if (!igl.isNullOrBlank()) {
                                    // Set before the fetch so the response replaces the clicked
                                    // tab instead of appending a duplicate.
                                    isTestRedirectPending = true
                                    loadUrl(this@QuaveNorActivity, igl)
                                }

                            }
                        }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupClickListeners() {
        /* Back Button */
        binding.ivBack.setOnClickListener {
            exitToHome()
        }
        /* Retry Layout */
        binding.bindRlNoInternet.setOnClickListener {
            fetchIglData()
        }
    }

    /**
     * If other activities are below this one, it just finishes. As task root with a "com.from"
     * extra, it opens HomeActivity first so leaving does not empty the task; otherwise it
     * finishes.
     */
    fun exitToHome() {
        try {
            if (isTaskRoot == false) {
                finish()
            } else if (intent.getExtras() != null) {
                if (intent.getExtras()!!.containsKey("com.from")) {
                    val homeIntent = Intent(applicationContext, HomeActivity::class.java)
                    startActivity(homeIntent)
                    finish()
                } else {
                    finish()
                }
            } else {
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The result arrives through iglModelResponse and handleIglDataResponse.
     */
    private fun fetchIglData() {
        viewModel.viewModelScope.launch {
            viewModel.iglModelDataRequest(icgUrl)
        }
    }

    private fun observeViewModel() {
        // Shows snackbars posted to refreshLiveData.
        SnackbarUtils.observeSnackbar(binding.root, this@QuaveNorActivity, viewModel.refreshLiveData, 0)
        /* Get IGL */
        observe(viewModel.iglModelResponse, ::handleIglDataResponse)
        /* Get Subject Tabs */
        observe(viewModel.iglSubjectModelResponse, ::handleIglVeldeVelResponse)
    }

    /**
     * Loading shows the inline progress layout, Success passes a non-null inner model on, and
     * DataError swaps in the retry layout. Other states are ignored, and nothing runs once the
     * activity is finishing.
     */
    private fun handleIglDataResponse(data: Resource<IglModelResponse>) {
        try{
            if(!isFinishing) {
                when (data) {
                    is Resource.Loading -> {
                        binding.bindRlProgressLayout.visibility = View.VISIBLE
                        binding.bindRlNoInternet.visibility = View.GONE
                    }

                    is Resource.Success -> {
                        data.data?.iglResponse?.let {
                            handleIglData(it)
                        }
                    }

                    is Resource.DataError -> {
                        binding.bindRlProgressLayout.visibility = View.GONE
                        binding.bindRlNoInternet.visibility = View.VISIBLE
                        dismissProgress()
                    }

                    else -> {}
                }
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    /**
     * Same pattern for subject tabs, except that Loading uses the progress dialog. handleVeldeVel
     * dismisses it when Success has content.
     */
    private fun handleIglVeldeVelResponse(data: Resource<IglSubjectsModelResponse>) {
        try{
            if(!isFinishing) {
                when (data) {
                    is Resource.Loading -> {
                        binding.bindRlNoInternet.visibility = View.GONE
                        showProgress("Loading...please wait")
                    }

                    is Resource.Success -> {
                        data.data?.iglSubjectsModelResponse?.let {
                            handleVeldeVel(it)
                        }
                    }

                    is Resource.DataError -> {
                        binding.bindRlProgressLayout.visibility = View.GONE
                        binding.bindRlNoInternet.visibility = View.VISIBLE
                        dismissProgress()
                    }

                    else -> {}
                }
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    private fun handleIglData(data: IglModel) {
        try {

            /* Hide Retry Layout and Progress Bar */
            binding.apply {
                bindRlProgressLayout.visibility = View.GONE
                bindRlNoInternet.visibility = View.GONE
            }

            /* Close the screen if IGL is not enabled */
            if(data.igl != 1){
                finish()
                return
            }

            // Clears the stored mock-notes data before the new model is stored.
            LargeDataHandler.getInstance()?.clearQuaveNorMockNotesData()

            /* Set the necessary data as of now */
            LargeDataHandler.getInstance()?.iglData = data

            // With pricing present, the buy bar is shown and the content gets a 70dp bottom margin
            // so it sits above the bar; without it, the margin returns to 0.
            if(data.overview?.pricing != null) {
                binding.rlBuyLayout.visibility = View.VISIBLE
                binding.coordinatorLayout.setBottomMarginDp(70)
                data.overview?.pricing?.let {
                    binding.btnBuyNow.text = it.buttonText
                    binding.tvOfferPrice.text = "₹ " + it.price
                    binding.tvRealPrice.text = "₹ " + it.fullPrice
                    binding.tvOfferText.text = it.desc
                    // payment action
                    binding.btnBuyNow.setOnClickListener(IglPricingClickListener(it, this))
                }
            }else{
                binding.rlBuyLayout.visibility = View.GONE
                binding.coordinatorLayout.setBottomMarginDp(0)
            }

            // Pick the placeholder for the current night mode setting
            val sharedPreferences = getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            sharedPreferences.edit()
            // Night mode is read from the "LoginPref" preferences only to choose the placeholder
            // and error drawable.
            val isNightMode = sharedPreferences.getBoolean("nightmode", false)
            Glide.with(this@QuaveNorActivity)
                .load(data.overview?.overviewVideo?.image)
                .apply {
                    if(isNightMode){
                        placeholder(R.drawable.ic_image_placeholder_night)
                        error(R.drawable.ic_image_placeholder_night)
                    }else{
                        placeholder(R.drawable.ic_image_placeholder)
                        error(R.drawable.ic_image_placeholder)
                    }
                }
                .into(binding.ivBackground)


            /* Set Background Click Listener */
            binding.ivBackground.setOnClickListener(ActionClickListener(data, this@QuaveNorActivity, 1))
            /* Set The Play Button On Click Listener */
            binding.playButton.setOnClickListener(QuaveNorClickListener(data, this@QuaveNorActivity, 0))
            /* Set Overview Title */
            binding.tvOverviewHeading.text = data.overview?.title

            // Track app bar offset state
            var isExpanded = Ref.BooleanRef()
            // Ref holders let the offset listener update the expanded state and last offset, which
            // are shared by reference.
            isExpanded.element = true    // Initially expanded
            var currentOffset = Ref.IntRef()
            currentOffset.element = -1 // Initialize with invalid offset
            /* Set the Listener */
            appBarOffsetListener?.let { binding.appbar.removeOnOffsetChangedListener(it) }
            val offsetListener = IglAppBarOffsetListener(
                currentOffset,
                this@QuaveNorActivity,
                data,
                isExpanded
            )
            appBarOffsetListener = offsetListener
            binding.appbar.addOnOffsetChangedListener(offsetListener)

            /* Get Overview Data */
            data.overview?.let {
                /* Setup Overview List */
                it.qualifiers?.let { setupOverviewList(it) }
            }

            /* Show Tabs at first */
            // Setup initial tabs
            pagerItems = mutableListOf()
            veldeVel.clear()
            tabs = data.tabs
            pagerItems.addAll(tabs)
            setupViewPager()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Two modes. During a test redirect, one stored subject tab is replaced and the pager jumps to
     * it. Otherwise the tabs are appended, the tab strip is rebuilt, and any pending tab is
     * selected. An empty tab list changes nothing.
     */
    private fun handleVeldeVel(data: IglSubjectsModel) {
        try {
            if(data.tabs.isNotEmpty()) {
                if (isTestRedirectPending) {
                    // Matches the tab by the clicked tab id stored in LargeDataHandler.
                    val newData = data.tabs.firstOrNull { LargeDataHandler.getInstance()?.iglClickedTabId.equals(it.tabId) }
                    if(newData != null)
                        // The pager position minus the top-tab count gives the subjects index:
                        // position 5 with 2 top tabs writes index 3.
                        LargeDataHandler.getInstance()?.iglSubjectsData?.apply {
                            set(LargeDataHandler.getInstance()?.iglClickedTestTabPos!! - tabs.size, newData)
                        }
                    // Detach and reattach so the mediator re-reads titles and icons after the
                    // change.
                    tabLayoutMediator?.detach()
                    pagerAdapter?.notifyDataSetChanged()
                    tabLayoutMediator?.attach()
                    binding.viewpager.setCurrentItem(LargeDataHandler.getInstance()?.iglClickedTestTabPos!!, false)
                    isTestRedirectPending = false
                    // Reset so the next CommonRefreshEvent without a new click is ignored and
                    // later responses append.
                    LargeDataHandler.getInstance()?.iglClickedTestTabPos = NO_TAB
                    LargeDataHandler.getInstance()?.iglClickedTabId = ""
                    LargeDataHandler.getInstance()?.iglClickedTestUrl = ""
                } else {

                    // Appended to both lists in the same order, so veldeVel[i] sits at
                    // pagerItems[tabs.size + i].
                    veldeVel.addAll(data.tabs)
                    LargeDataHandler.getInstance()?.iglSubjectsData = veldeVel

                    pagerItems.addAll(data.tabs)

                    tabLayoutMediator?.detach()
                    pagerAdapter?.apply {
                        // Assigned before notifyDataSetChanged, so pages rebuilt by this refresh
                        // see the current section URL.
                        sectionKey = pendingUrl
                        notifyDataSetChanged()
                    }
                    tabLayoutMediator?.attach()

                    binding.viewpager.offscreenPageLimit = 1

                    // More than 3 tabs scroll, otherwise they share the width: 2 top tabs plus 2
                    // subjects gives 4, so the strip scrolls.
                    if (binding.tabLayout.tabCount > 3) {
                        binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
                    } else {
                        binding.tabLayout.tabMode = TabLayout.MODE_FIXED
                    }

                    // Manually sync ViewPager and TabLayout
                    tabSelectedListener?.let { binding.tabLayout.removeOnTabSelectedListener(it) }
                    // Selecting a tab moves the pager with animation.
                    val selectedListener = object : TabLayout.OnTabSelectedListener {

                        override fun onTabSelected(p0: TabLayout.Tab?) {
                            binding.viewpager.setCurrentItem(p0?.position!!, true)
                        }

                        override fun onTabUnselected(p0: TabLayout.Tab?) {}
                        override fun onTabReselected(p0: TabLayout.Tab?) {}
                    }
                    tabSelectedListener = selectedListener
                    binding.tabLayout.addOnTabSelectedListener(selectedListener)

                    if (pendingTabId.isNotBlank()) {
                        // Find tab by tabId
                        val subjectTab = veldeVel.find { it.tabId.equals(pendingTabId, ignoreCase = false) }

                        // If the tab is still missing, pendingTabId is kept and checked again on
                        // the next subject response.
                        if (subjectTab != null) {
                            val index = pagerItems.indexOf(subjectTab)
                            binding.viewpager.setCurrentItem(index, false)
                            pendingTabId = ""
                        }
                    }
                }


            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Outside the try, so the dialog closes even for empty tabs or when an exception is
        // caught.
        dismissProgress()
    }

    private fun setupOverviewList(list: List<IglOverviewQualifierModel>) {
        // Two-column vertical grid of the overview qualifiers.
        binding.rvOverviewDetails.layoutManager = GridLayoutManager(this@QuaveNorActivity, 2, LinearLayoutManager.VERTICAL, false)
        binding.rvOverviewDetails.setHasFixedSize(true)
        binding.rvOverviewDetails.adapter = OverviewDetailsAdapter(this@QuaveNorActivity, list)
    }

    /**
     * Converts dp to pixels with the display density: 70dp at density 2.0 gives 140px, and 0 if
     * resources are missing. The view must have RelativeLayout params, or the cast throws.
     */
    private fun View.setBottomMarginDp(dp: Int) {
        val bottomMarginPx = this@QuaveNorActivity.resources?.displayMetrics?.density?.let { (dp * it).toInt() } ?: 0

        val params = this.layoutParams as RelativeLayout.LayoutParams
        params.bottomMargin = bottomMarginPx
        this.layoutParams = params
    }

    /**
     * Builds a new adapter on the current pagerItems, passing the top-tab count as the section
     * offset and an empty section key.
     */
    private fun setupViewPager() {

        pagerAdapter = TabsPagerAdapter(
            activity = this@QuaveNorActivity,
            items = pagerItems,
            sectionOffset = tabs.size,
            sectionKey = ""
        )
        binding.viewpager.adapter = pagerAdapter

        binding.viewpager.configurePager()

        // autoRefresh is false: adapter changes do not update the tabs until the mediator is
        // detached and reattached. Top-level tabs get a title and subject tabs an icon and a title.
        tabLayoutMediator?.let { if (it.isAttached) it.detach() }
        // Reads pagerItems by position: top-level tabs get only a title, and subject tabs get the
        // notes icon plus a title.
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewpager, false){ tab, position ->
            when (val item = pagerItems[position]) {
                is IglTabsModel -> {
                    // Tab with title
                    tab.text = item.title
                }
                is IglSubjectTabModel -> {
                    // Tab with icon and the subject's title
                    tab.icon = getDrawable(R.drawable.ic_notes_current)
                    tab.text = item.title
                }
            }

        }
        tabLayoutMediator?.attach()
        binding.viewpager.offscreenPageLimit = 1

        if (binding.tabLayout.tabCount > 3) {
            binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        } else {
            binding.tabLayout.tabMode = TabLayout.MODE_FIXED
        }
        // A rebuilt pager always starts on the first page.
        binding.viewpager.setCurrentItem(0, false)

    }

    /**
     * Detaching here releases the mediator's callbacks on the TabLayout and ViewPager before the
     * views are destroyed.
     */
    override fun onDestroy() {
        tabLayoutMediator?.let { mediator ->
            if (mediator.isAttached) {
                mediator.detach()
            }
        }
        super.onDestroy()
    }

    /**
     * Back on any page other than the first returns to the first page; only from the first page
     * does it leave through exitToHome, which is also the fallback after an exception.
     */
    override fun onBackPressed() {
        try {
            binding.viewpager?.let {
                if (binding.viewpager.currentItem == 0){
                    exitToHome()
                }else{
                    binding.viewpager.setCurrentItem(0, false)
                }
            } ?: exitToHome()
        } catch (e: Exception) {
            e.printStackTrace()
            exitToHome()
        }
    }

    /**
     * Window flags, the transparent status bar and the gradient background are set before
     * super.onCreate, so they are in place before the base class creates the content.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.apply {
            // Let the window draw the system bar backgrounds
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Make the status bar transparent
            statusBarColor = resources.getColor(android.R.color.transparent)
            // Set background drawable for window content
            setBackgroundDrawable(resources.getDrawable(R.drawable.gradient_theme))
        }

        super.onCreate(savedInstanceState)
    }



}
