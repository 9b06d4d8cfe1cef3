/*
 * Shows a horizontal strip of news dates above a paged view of news, and keeps the two in step.
 * initObservers reads the intent's title and "url" extras, and a url starting with "http" starts a
 * fetch through the view model. initViews observes affairsData and switches between the loading,
 * error and content states. On success, onNewsModelLoaded builds the strip's DateCellAdapter and
 * the pager's DatePagerAdapter, attaches a fresh StartSnapHelper and wires the listeners in
 * setupPager. The shared fields currentPosition, pageChanging and the last* scroll values
 * coordinate strip scrolling, pager paging and date jumps requested through onNewIntent.
 */
package `in`.quaralix.prep.ui.component.currentaffairs

import actions.BackClickListener
import app.listeners2.ViewClickListener
import app.currentaffairs3.DateCellAdapter
import app.currentaffairs3.DatePagerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import app.currentaffairs2.CurrentAffairsBaseActivity
import app.binding.ErrorStateBinding
import app.binding.HomeScreenBinding
import app.binding.ToolbarImageBinding
import app.ui.clicks.ClickActionListener
import app.clicks2.ClickHandler
import app.clicks2.SwitchClickListener
import app.jalrinia.AppContainer
import kotlinx.coroutines.flow.collectLatest
import app.clicks.ViewClickHandler
import app.dialogs.StartSnapHelper
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsModel
import `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsModelResponse
import `in`.quaralix.prep.data.eventbus.SessionOut
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.views.DelayedRecyclerView
import `in`.quaralix.prep.views.DelayedViewPager
import `in`.quaralix.prep.obviren.utils.LinearLayoutManagerWithSmoothScroller
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import app.listeners3.IndexCallback
import app.listeners3.ToggleListener
import extensions.observe
import runnables.ScrollToPositionRunnable
import utils.DensityUtils

/**
 * Implements IndexCallback and ToggleListener, and passes itself to both the date strip adapter
 * and the pager adapter when they are built.
 */
class CurrentAffairsActivity : CurrentAffairsBaseActivity<HomeScreenBinding, CurrentAffairsViewModel>(), IndexCallback, ToggleListener {
    /**
     * Index of the date shown in both the strip and the pager. Date taps, strip snaps and page
     * selection all update it, and it is copied into the adapter's selectedPosition to move the
     * highlight.
     */
    private var currentPosition = 0
    /**
     * Assigned only in onNewsModelLoaded, so it stays null until the first successful load;
     * onNewIntent relies on this to decide between scrolling and refreshing.
     */
    var newsDatesList: ArrayList<String>? = null
    private var newsAdapter: DateCellAdapter? = null
    var snapHelper: StartSnapHelper? = null
    /**
     * Copy of the loaded model's getnewurl; at the end of onNewsModelLoaded, a non-blank value
     * starting with "http" makes section5 visible.
     */
    private var newsUrl = ""
    /**
     * Holds the "url" extra; refreshNews and the menu refresh reuse it to fetch again.
     */
    var url = ""
    var layoutManager: LinearLayoutManagerWithSmoothScroller? = null
    /**
     * True while a jump is driven by code (a tap or a strip snap), so onPageScrolled leaves the
     * strip alone; it is cleared when the pager starts dragging or settles.
     */
    private var pageChanging = false
    var scrollPending = false
    /**
     * gkPending and gkDate hold a date requested through onNewIntent until a date list that
     * contains it has loaded.
     */
    private var gkPending = false
    private var gkDate = ""
    /**
     * True while the pager is being dragged; while it is set, onToggle does not reorder the
     * layers.
     */
    private var pickerVisible = false
    /**
     * A value of 1 means not measured yet; onPageScrolled replaces it with twice the width of the
     * first strip child, for example 240 for a 120px cell.
     */
    private var pageWidth = 1
    private var pagerAdapter: DatePagerAdapter? = null
    /**
     * lastPosition, lastScrollOffset and lastPositionOffset keep the previous onPageScrolled
     * values, used to skip repeated strip scrolls and to find the drag direction.
     */
    private var lastPosition = 0
    private var lastScrollOffset = 0
    private var lastPositionOffset = 0f

    override fun getViewModelClass(): Class<CurrentAffairsViewModel> = CurrentAffairsViewModel::class.java

    /**
     * A missing or blank "Title" extra falls back to "Current Affairs". The fetch starts only when
     * the "url" extra begins with "http", so any other value leaves the screen empty until a
     * refresh.
     */
    public override fun initObservers() {
        val activityTitle = if (intent!=null && intent.extras!=null) {
            intent.extras!!.getString("Title")
        } else { null }
        if (activityTitle==null || activityTitle.isBlank()) {
            binding.bottomTabs.title.text = "Current Affairs"
        } else {
            binding.bottomTabs.title.text = activityTitle
        }
        if (intent.extras != null) {
            val urlLink = intent.extras!!.getString("url")
            if (urlLink != null) {
                url = urlLink
                if (!url.isBlank() && url.startsWith("http")) {
                    loadNews(url)
                }
            }
        }
        binding.content.errorLayout.setOnClickListener(
            BackClickListener(this, 4)
        )
        binding.content.noConnectionLayout.setOnClickListener(
            ViewClickListener(this, 4)
        )
        try {
            // Close the screen as soon as the session ends
            lifecycleScope.launch {
                // filterIsInstance drops every other event type, and each SessionOut finishes the
                // activity; the collection runs in lifecycleScope, so it is cancelled when the
                // activity is destroyed.
                AppContainer.sessionOut.filterIsInstance<SessionOut>().collectLatest { finish() }
            }
        } catch (ce: Exception) {
            ce.printStackTrace()
        }
    }

    /**
     * Results that arrive after the activity has started finishing are ignored. The Instance
     * variants of Resource are accepted but change nothing on screen.
     */
    override fun initViews() {
        observe(viewModel.affairsData) { result ->
            try {
                if (!isFinishing) {
                    when (result) {
                        is Resource.Loading<*> -> {
                            showLoading()
                        }
                        is Resource.Success<*> -> {
                            val currentAffairsModel = result.data
                            if (currentAffairsModel != null) {
                                // Only newsDatesList is copied from the response into a fresh
                                // model, and a fixed getnewurl is set on it before the strip and
                                // pager are built.
                                val tempModel = CurrentAffairsModel()
                                tempModel.newsDatesList = currentAffairsModel.currentAffairsModelResponse.newsDatesList
                                tempModel.getnewurl = "https://discuss.example/cgi/AndroidApi/fetchnews.cgi"
                                onNewsModelLoaded(tempModel)
                                // Passes the same dates and the ratingPosition to LargeDataHandler
                                // only when its handler exists; a null handler skips both.
                                if (LargeDataHandler.largeDataHandler != null) LargeDataHandler.largeDataHandler!!.setQuizQuestionDates(currentAffairsModel.currentAffairsModelResponse.newsDatesList)
                                LargeDataHandler.largeDataHandler?.ratingPosition = currentAffairsModel.currentAffairsModelResponse.ratingPosition
                            }
                            // Hides the loading and error overlay after any success, even when
                            // result.data was null and nothing was built.
                            binding.content.layout.visibility = View.GONE
                        }
                        is Resource.DataError<*> -> {
                            val errorCode = result.errorCode
                            // A null errorCode leaves the overlay as it was, so a spinner already
                            // showing keeps spinning.
                            errorCode?.let { showError(it.toInt()) }
                        }
                        is Resource.SuccessInstance<*> -> {

                        }
                        is Resource.LoadingInstance<*> -> {

                        }
                        is Resource.DataErrorInstance<*> -> {

                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Creates the horizontal layout manager before any adapter exists and hides section1, sideMenu
     * and section5; setupPager and onNewsModelLoaded make them visible again once dates arrive.
     */
    override fun initToolbar() {
        if (LargeDataHandler.instance != null) {
            LargeDataHandler.instance!!.setRatingDisplay(applicationContext, false)
        }
        layoutManager = LinearLayoutManagerWithSmoothScroller(this, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.setLayoutManager(layoutManager)
        setSupportActionBar(binding.bottomTabs.toolbar)
        binding.bottomTabs.backButton.setOnClickListener(ClickHandler(this, 4))
        binding.section1.visibility = View.GONE
        binding.sideMenu.visibility = View.GONE
        binding.section5.visibility = View.GONE
    }

    /**
     * Sets pageChanging first so that onPageScrolled does not pull the strip back while the pager
     * jumps. The work is posted so it runs after the strip's pending layout.
     */
    override fun onIndexSelected(index: Int) {
        pageChanging = true
        currentPosition = index
        binding.recyclerView.post {
            if (layoutManager != null) {
                val snapView = layoutManager!!.findViewByPosition(index)
                // The tapped cell is not laid out yet, so the strip jumps there and
                // ScrollToPositionRunnable is posted to finish the move.
                if (snapView == null) {
                    binding.recyclerView.scrollToPosition(index)
                    scrollPending = true
                    scrollToPosition(index)
                    return@post
                }
                // For example, a snap distance of [-40, 0] scrolls the strip 40px left. A distance
                // of [0, 0] means the cell is already aligned, and then neither the highlight nor
                // the pager changes.
                val snapDistance = snapHelper?.calculateDistanceToFinalSnap(layoutManager!!, snapView)
                val invalid =
                    (snapDistance!= null && snapDistance.size > 0 && snapDistance[0] != 0)
                            || (snapDistance!= null && snapDistance.size > 0 && snapDistance[1] != 0)
                if (invalid) {
                    binding.recyclerView.scrollBy(snapDistance!![0], snapDistance[1])
                    if (newsAdapter != null) {
                        newsAdapter!!.selectedPosition = currentPosition
                        newsAdapter!!.notifyDataSetChanged()
                    }
                    binding.viewPager.setCurrentItem(index, false)
                }
            }
            // Without a layout manager, the same fallback scroll is used as for a cell that is not
            // laid out.
            if (layoutManager == null) {
                binding.recyclerView.scrollToPosition(index)
                scrollPending = true
                scrollToPosition(index)
            }
        }
    }

    /**
     * Every path finishes the screen, including when an exception is thrown. Only when this is the
     * task root and the extras contain the "com.from" key is HomeActivity started first.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        try {
            if (!isTaskRoot) finish()
            else {
                val hasIntentExtras = intent != null && intent.extras != null
                val isFcmIntent = hasIntentExtras && intent.extras!!.containsKey("com.from")
                if (hasIntentExtras && isFcmIntent) {
                    val intent = Intent(applicationContext, HomeActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    /**
     * The fetch runs in the view model's scope; its result comes back through affairsData, which
     * initViews observes.
     */
    private fun loadNews(news: String) {
        if (applicationContext != null) {
            val model = viewModel as CurrentAffairsViewModel
            model.viewModelScope.launch { model.fetchNews(news) }
        }
    }

    /**
     * Posting queues ScrollToPositionRunnable on the strip so it runs after the layout passes
     * already queued there.
     */
    fun scrollToPosition(index: Int) {
        binding.recyclerView.post(
            ScrollToPositionRunnable(
                this,
                index,
                1
            )
        )
    }

    /**
     * Uses the same "http" check as initObservers; a blank or non-http url makes this do nothing.
     */
    fun refreshNews() {
        if (!url.isBlank() && url.startsWith("http")) {
            loadNews(url)
        }
    }

    /**
     * Runs on every successful load from onNewsModelLoaded, adding the strip scroll listener and
     * the pager page listener each time, then setting the section click handlers.
     */
    private fun setupPager() {
        binding.section1.visibility = View.VISIBLE
        binding.recyclerView.addOnScrollListener(object :
          RecyclerView.OnScrollListener() {
            public override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Strip scroll events are ignored until a non-empty date list has loaded.
                if (newsDatesList != null && !newsDatesList!!.isEmpty()) {
                    // When a drag starts, the highlight goes back to currentPosition and the pager
                    // is raised above the other layers.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        if (newsAdapter != null) {
                            newsAdapter!!.selectedPosition = currentPosition
                            newsAdapter!!.notifyDataSetChanged()
                        }
                        binding.viewPager.bringToFront()
                    }
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val snapView = snapHelper?.findSnapView(layoutManager)
                        // No snap view means the strip was scrolled past the last snap point, so
                        // the last date is chosen; with 10 dates, currentPosition becomes 9.
                        if (snapView == null) {
                            if (newsDatesList != null && currentPosition != newsDatesList!!.size - 1) {
                                currentPosition = newsDatesList!!.size - 1
                                pageChanging = true
                            }
                            binding.viewPager.setCurrentItem(
                                currentPosition,
                                false
                            )
                        } else {
                            if (layoutManager != null) {
                                val snapPosition = layoutManager?.getPosition(snapView)
                                if (currentPosition != snapPosition) {
                                    // A null position from the layout manager falls back to the
                                    // first date.
                                    currentPosition = snapPosition ?: 0
                                    pageChanging = true
                                }
                            }
                            binding.viewPager.setCurrentItem(
                                currentPosition,
                                false
                            )
                        }
                        // After the strip settles, the highlight follows whichever date was
                        // chosen.
                        if (newsAdapter != null) {
                            newsAdapter!!.selectedPosition = currentPosition
                            newsAdapter!!.notifyDataSetChanged()
                        }
                    }
                }
            }
        })
        binding.viewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            public override fun onPageSelected(position: Int) {
                // Records the page the pager settled on, so later strip snaps and highlights start
                // from it.
                currentPosition = position
                binding.viewPager.setCurrentItem(position, false)
            }

            // Keeps the date strip aligned with the pager while a page is being dragged
            public override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Skips the strip alignment while a jump driven by code is in progress.
                if (pageChanging) {
                    return
                }
                // pageWidth is measured lazily the first time a strip child exists; until then it
                // stays 1.
                var tempPageWidth = pageWidth
                if (tempPageWidth == 1 && binding.recyclerView != null) {
                    val child: View? = binding.recyclerView.getChildAt(0)
                    if (child != null) {
                        tempPageWidth = child.measuredWidth * 2
                        pageWidth = tempPageWidth
                    }
                }
                val leftView = layoutManager?.findViewByPosition(position)
                val rightView = layoutManager?.findViewByPosition(position + 1)
                var offset = 0
                // If the next cell is not laid out, the else branch jumps the strip straight to
                // the position and resets the pager.
                if (rightView != null) {
                    if (leftView == null) {
                        // When the current cell is off screen, the strip is shifted back by half
                        // of pageWidth.
                        offset = pageWidth / 2 * -1
                    } else {
                        val parentWidth = binding.recyclerView.measuredWidth
                        // Integer division is used throughout. For example, with parentWidth 1080,
                        // pageWidth 240 and cells 120px wide, buffer and scrollDistance are both
                        // 4, and at positionOffset 0.5 the offset is 4 - 120 * 0.5 = -56.
                        val buffer: Int = if (position == 0) 24 else parentWidth / pageWidth - leftView.measuredWidth / pageWidth
                        val scrollDistance =
                            parentWidth / pageWidth - rightView.measuredWidth / pageWidth
                        offset =
                            (buffer - (leftView.measuredWidth + buffer - scrollDistance).toFloat() * positionOffset).toInt()
                    }
                    binding.recyclerView.stopScroll()
                    // Skips scrollToPositionWithOffset when the position and offset are unchanged
                    // since the last callback.
                    if (position != lastPosition || offset != lastScrollOffset) {
                        layoutManager?.scrollToPositionWithOffset(position, offset)
                    }
                    val offsetDelta = positionOffset - lastPositionOffset
                    if (newsAdapter != null) {
                        // The highlight moves to the next date only while dragging forward once
                        // positionOffset reaches about 0.599. It returns to the current date only
                        // while dragging back below about 0.401, and between those values it does
                        // not change.
                        val toSelect: Int = if (offsetDelta > 0f && positionOffset >= 0.59900004f) {
                            position + 1
                        } else if (offsetDelta < 0f && positionOffset <= 0.40099996f) {
                            position
                        } else {
                            -1
                        }
                        if (toSelect >= 0 && toSelect != newsAdapter!!.selectedPosition) {
                            newsAdapter!!.selectedPosition = toSelect
                            newsAdapter!!.notifyDataSetChanged()
                        }
                    }
                } else {
                    binding.recyclerView.scrollToPosition(position)
                    binding.viewPager.setCurrentItem(position, false)
                }
                // Stores this callback's values for the next comparison.
                lastPosition = position
                lastScrollOffset = offset
                lastPositionOffset = positionOffset
            }

            public override fun onPageScrollStateChanged(state: Int) {
                // A drag means the user is now in control, so pageChanging is cleared and
                // pickerVisible is set; when the pager settles, section2 is raised again.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    pageChanging = false
                    pickerVisible = true
                    binding.viewPager.bringToFront()
                }
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    pageChanging = false
                    pickerVisible = false
                    if (binding.section2 != null) binding.section2.bringToFront()
                }
            }
        })
        binding.sideMenu.setOnClickListener(ViewClickHandler(this, 3))
        binding.section4.setOnClickListener(SwitchClickListener(this, 3))
        binding.section5.setOnClickListener(ClickActionListener(this, 4))
    }

    /**
     * errorCode -1 shows the no-connection layout; any other code shows the general error layout.
     * The spinner is hidden in both cases.
     */
    private fun showError(errorCode: Int) {
        binding.content.layout.visibility = View.VISIBLE
        binding.content.progress.visibility = View.GONE
        if (errorCode == -1) {
            binding.content.noConnectionLayout.visibility = View.VISIBLE
            binding.content.errorLayout.visibility = View.GONE
        } else {
            binding.content.errorLayout.visibility = View.VISIBLE
            binding.content.noConnectionLayout.visibility = View.GONE
        }
    }

    /**
     * Shows the overlay with only the spinner visible.
     */
    private fun showLoading() {
        binding.content.layout.visibility = View.VISIBLE
        binding.content.progress.visibility = View.VISIBLE
        binding.content.errorLayout.visibility = View.GONE
        binding.content.noConnectionLayout.visibility = View.GONE
    }

    /**
     * Returns without changes when the model has no dates or no getnewurl. If the dates are not an
     * ArrayList, the cast throws, the catch logs it, and the strip and pager stay unbuilt.
     */
    private fun onNewsModelLoaded(model: CurrentAffairsModel) {
        val datesList = model.newsDatesList ?: return
        model.getnewurl?.let { newsUrl = it }
        val newUrl = model.getnewurl ?: return
        try {
            val list = datesList as ArrayList<String>
            newsDatesList = list
            // The full display width is passed to the strip adapter.
            val size = window.windowManager.defaultDisplay.width
            newsAdapter = DateCellAdapter(this, this, list, size, true, false, null)
            binding.recyclerView.setAdapter(newsAdapter)
            val manager = supportFragmentManager
            pagerAdapter = DatePagerAdapter(manager, this, list, this, newUrl)
            binding.viewPager.clipToPadding = false
            if (applicationContext != null) {
                val buffer = DensityUtils.dpToPx(applicationContext, 18f)
                binding.viewPager.setPadding(buffer, 0, buffer, 0)
            } else {
                binding.viewPager.setPadding(60, 0, 60, 0)
            }
            binding.viewPager.adapter = pagerAdapter
            // The old snap helper is detached before the new one is attached, because a
            // RecyclerView accepts only one fling listener and SnapHelper throws if one is already
            // set.
            snapHelper?.attachToRecyclerView(null)
            snapHelper = StartSnapHelper()
            snapHelper!!.attachToRecyclerView(binding.recyclerView)
            // section1 takes a fifth of the display width, for example 216px on a 1080px display.
            val width = window.windowManager.defaultDisplay.width / 5
            val layoutParams = RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)
            binding.section1.layoutParams = layoutParams
            setupPager()
            // The side menu is shown only when there is at least one date.
            if (list.isEmpty()) {
                binding.sideMenu.visibility = View.GONE
            } else {
                binding.sideMenu.visibility = View.VISIBLE
            }
            // Applies a date requested earlier through onNewIntent once the loaded list contains
            // it.
            if (gkPending && list.indexOf(gkDate) != -1) {
                gkPending = false
                scrollToPosition(list.indexOf(gkDate))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs after the try block, so section5 can appear even when building the strip failed.
        if (!newsUrl.isBlank() && newsUrl.startsWith("http")) {
            binding.section5.visibility = View.VISIBLE
        }
    }

    /**
     * Ignored while the pager is dragged. Otherwise, selected raises the pager and unselected
     * raises section2.
     */
    override fun onToggle(selected: Boolean) {
        if (!pickerVisible) {
            if (selected) {
                binding.viewPager.bringToFront()
            } else {
                binding.section2.bringToFront()
            }
        }
    }

    public override fun onRestoreState(savedInstanceState: Bundle?) {}

    /**
     * id always holds the view being looked up, so when a lookup returns null and run exits, id
     * names the missing view.
     */
    override fun inflateBinding(): HomeScreenBinding {
        val view = layoutInflater.inflate(R.layout.activity_current_affairs, null, false)
        // Each required child is looked up in turn; the first missing one stops the lookup
        var id = R.id.bulb_iv
        run {
            val bulbImage = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.calender_base_layout
            val calendarBaseLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = R.id.delayedRecyclerView
            val delayedRecyclerView = ViewBindings.findChildViewById<DelayedRecyclerView>(view, id) ?: return@run
            id = R.id.ic_img
            val icon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.loading_and_error_layout
            val loadingAndErrorView = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            val loadingAndErrorBinding = ErrorStateBinding.bind(loadingAndErrorView)
            id = R.id.pager
            val pager = ViewBindings.findChildViewById<DelayedViewPager>(view, id) ?: return@run
            id = R.id.picker_indicator_layout
            val pickerIndicatorLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = R.id.pickerLayer
            val pickerLayer = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = R.id.rl_word_cloud_no_internet
            val wordCloudNoInternetLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = R.id.rl_word_cloud_progress_layout
            val wordCloudProgressLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = R.id.start_cloud
            val startCloudLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = R.id.start_quiz_rl
            val startQuizLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = R.id.start_quiz_tv
            val startQuizText = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.toolbar_layout
            val toolbarView = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            val toolbarBinding = ToolbarImageBinding.bind(toolbarView)
            return HomeScreenBinding(
                view as RelativeLayout, bulbImage, calendarBaseLayout, delayedRecyclerView, icon,
                loadingAndErrorBinding, pager, pickerIndicatorLayout, pickerLayer, wordCloudNoInternetLayout,
                wordCloudProgressLayout, startCloudLayout, startQuizLayout, startQuizText, toolbarBinding
            )
        }
        // Reaching this point means a required child view was not found, so its resource name is
        // put in the exception.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater?.inflate(R.menu.menu_refresh, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The refresh item fetches again only when there is a connected active network, and it returns
     * false in both cases; other items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_refresh) {
            val cm = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetworkInfo
            val isConnected = activeNetwork != null && activeNetwork.isConnected
            if (isConnected) {
                refreshNews()
            }
            return false
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Clears the bundle after the superclass fills it, so a recreated screen receives no saved
     * view or fragment state.
     */
    @SuppressLint("MissingSuperCall")
    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Stores the "gkDate" extra as a pending jump. If the loaded list already contains that date,
     * the strip scrolls to it at once. Otherwise the news is refetched with gkPending still set,
     * so onNewsModelLoaded scrolls there after the reload.
     */
    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent != null) {
            val bundle = intent.extras
            if (bundle != null && bundle.getString("gkDate") != null) {
                gkPending = true
                gkDate = bundle.getString("gkDate").toString()
                intent.extras?.getInt("gkPosition")
            }
        }
        if (gkPending) {
            if (newsDatesList != null && !newsDatesList!!.isEmpty()) {
                if (newsDatesList!!.indexOf(gkDate) != -1) {
                    val index = newsDatesList!!.indexOf(gkDate)
                    gkPending = false
                    scrollToPosition(index)
                } else {
                    refreshNews()
                }
            } else {
                refreshNews()
            }
        }
    }

    companion object {
        /** Read by the click dispatchers that serve this screen (app.ui.clicks.ClickActionListener). */
        const val DEFAULT_POSITION = 0
    }
}
