/*
 * Shows a month-by-month word cloud: the URL from the launching intent is fetched through the view
 * model, and each observed Resource switches the error-state header between loading, error and
 * hidden. On success the item list is reversed, its months fill a horizontal CalendarAdapter strip
 * with a StartSnapHelper, and the whole model fills a WordCloudPagerAdapter. The strip and the
 * pager move each other. When the strip settles, it sets the pager page. The pager's scroll offset
 * drags the strip through scrollToPositionWithOffset. An IndexCallback selection snaps the strip.
 * The flags selectionChanged and pagerDragging keep one side's programmatic moves from being
 * echoed back by the other's listener.
 */
package `in`.quaralix.prep.ui.component.wordcloud

import app.analytics.CalendarAdapter
import app.analytics.WordCloudPagerAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import app.wordcloud2.ScrollToPositionRunnable
import app.wordcloud2.WordCloudBaseActivity
import app.zenranix.ActivityActionClickListener
import com.google.android.material.snackbar.Snackbar
import app.binding.ErrorStateBinding
import app.binding.ToolbarImageBinding
import app.binding.ViewPagerBinding
import extensions.observe
import app.dialogs.AppUtils2
import app.dialogs.StartSnapHelper
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.wordcloud.WordCloudModel
import `in`.quaralix.prep.data.dto.wordcloud.WordCloudModelResponse
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.obviren.utils.DelayedRecyclerView
import `in`.quaralix.prep.views.DelayedViewPager
import `in`.quaralix.prep.obviren.utils.LinearLayoutManagerWithSmoothScroller
import kotlinx.coroutines.launch
import app.listeners3.IndexCallback
import app.listeners3.ToggleListener
import app.analytics3.AnalyticsTracker
import utils.DensityUtils
import java.util.Collections

class WordCloudActivity :
    WordCloudBaseActivity<ViewPagerBinding, WordCloudViewModel>(),
    ToggleListener,
    IndexCallback {

    /**
     * Kept after initViews so that reloadWordCloud can fetch the same address again; stays null
     * when the intent has no "url" extra.
     */
    var wordCloudUrl: String? = null
    /**
     * Created only in showWordCloud, so it stays null until the first successful response; every
     * use goes through ?.let for that reason.
     */
    private var adapter: CalendarAdapter? = null
    @JvmField var snapHelper: StartSnapHelper? = null
    /**
     * Month labels in displayed (reversed) order. The strip's scroll listener does nothing while
     * this is empty, and its last index is the fallback selection when no snap view is found.
     */
    private var months = ArrayList<String>()
    /**
     * Selected month index shared by strip and pager; written by the strip's idle snap and by
     * onIndexSelected.
     */
    private var selectedIndex = defaultIndex
    /**
     * Divisor used to place strip items while the pager scrolls; 1 means not yet measured, and
     * onPageScrolled replaces it with twice the first strip child's width, e.g. a child of 80 px
     * gives 160.
     */
    private var pageWidth = 1
    /**
     * Set to true in onIndexSelected whenever the target item had no view and a deferred scroll
     * was queued.
     */
    @JvmField var scrollPending = false
    private var snackbar: Snackbar? = null
    @JvmField var layoutManager: LinearLayoutManagerWithSmoothScroller? = null
    /**
     * True after the selection came from the strip or from onIndexSelected; while true,
     * onPageScrolled returns at once so the pager's own resulting move does not drag the strip
     * back. Cleared when the pager goes idle or starts a drag.
     */
    private var selectionChanged = false
    /**
     * True only while the user drags the pager; onToggle then leaves the z-order alone.
     */
    private var pagerDragging = false
    private var pagerAdapter: WordCloudPagerAdapter? = null
    /**
     * Values from the previous onPageScrolled call: position and pixel offset let repeated
     * identical strip scrolls be skipped, and the fraction gives the scroll direction.
     */
    private var lastPosition = 0
    private var lastOffsetPixels = 0
    private var lastOffset = 0f

    override fun getViewModelClass(): Class<WordCloudViewModel> = WordCloudViewModel::class.java

    override fun onRestoreState(savedInstanceState: Bundle?) {
    }

    /**
     * Looks up each required child in turn and updates id before each lookup, so if a child is
     * missing the NullPointerException names exactly that view's resource. The ViewPagerBinding is
     * built, with the root cast to RelativeLayout, only when all nine lookups succeed.
     */
    override fun inflateBinding(): ViewPagerBinding {
        val view = layoutInflater.inflate(R.layout.activity_word_cloud, null, false)
        var id = R.id.calender_base_layout
        val calenderBaseLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.calender_base_layout)
        if (calenderBaseLayout != null) {
            id = R.id.delayedRecyclerView
            val recycler = ViewBindings.findChildViewById<DelayedRecyclerView>(view, R.id.delayedRecyclerView)
            if (recycler != null) {
                id = R.id.loading_and_error_layout
                val loadingAndErrorView = ViewBindings.findChildViewById<View>(view, R.id.loading_and_error_layout)
                if (loadingAndErrorView != null) {
                    val header = ErrorStateBinding.bind(loadingAndErrorView)
                    id = R.id.pager
                    val pager = ViewBindings.findChildViewById<DelayedViewPager>(view, R.id.pager)
                    if (pager != null) {
                        id = R.id.picker_indicator_layout
                        val pickerIndicatorLayout =
                            ViewBindings.findChildViewById<RelativeLayout>(view, R.id.picker_indicator_layout)
                        if (pickerIndicatorLayout != null) {
                            id = R.id.pickerLayer
                            val pickerLayer = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.pickerLayer)
                            if (pickerLayer != null) {
                                id = R.id.rl_word_cloud_no_internet
                                val noInternetLayout =
                                    ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_word_cloud_no_internet)
                                if (noInternetLayout != null) {
                                    id = R.id.rl_word_cloud_progress_layout
                                    val progressLayout = ViewBindings.findChildViewById<RelativeLayout>(
                                        view,
                                        R.id.rl_word_cloud_progress_layout
                                    )
                                    if (progressLayout != null) {
                                        id = R.id.toolbar_layout
                                        val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar_layout)
                                        if (toolbarView != null) {
                                            val toolbar = ToolbarImageBinding.bind(toolbarView)
                                            return ViewPagerBinding(
                                                view as RelativeLayout, calenderBaseLayout, recycler, header,
                                                pager, pickerIndicatorLayout, pickerLayer, noInternetLayout,
                                                progressLayout, toolbar
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The title falls back to "Word Cloud" when the "Title" extra is missing or blank. The URL is
     * stored whatever it holds, but it is fetched only when it is non-blank and starts with
     * "http". Both the error and the no-connection layouts retry through reloadWordCloud.
     */
    override fun initViews() {
        val bundle = intent.extras
        val title: String? = bundle?.getString("Title")
        if (title == null || title.isBlank())
            binding.loadingView.title.text = "Word Cloud"
        else binding.loadingView.title.text = title

        bundle?.let {
            it.getString("url")?.let { url ->
                wordCloudUrl = url
                if (!url.isBlank() && url.startsWith("http")) loadWordCloud(url)
            }
        }


        binding.header.errorLayout.setOnClickListener { v: View? -> reloadWordCloud() }
        binding.header.noConnectionLayout.setOnClickListener { v: View? -> reloadWordCloud() }
    }

    /**
     * Returns silently when there is no application context or AppUtils2 yields no token; the
     * token is not passed on, only its presence is required. The result arrives through
     * viewModel.wordCloud, which initObservers routes to handleWordCloudResponse.
     */
    fun loadWordCloud(mUrl: String) {
        val context = applicationContext ?: return
        val token = AppUtils2.getInstance()?.getToken(context) ?: return
        val model = viewModel
        model.viewModelScope.launch { model.getWordCloud(mUrl) }
    }

    /**
     * Applies the same URL check as initViews, so a retry with a missing or non-http URL does
     * nothing.
     */
    fun reloadWordCloud() {
        val url = wordCloudUrl
        if (url != null && !url.isBlank() && url.startsWith("http")) {
            loadWordCloud(url)
        }
    }

    override fun initObservers() {
        observe(viewModel.wordCloud, ::handleWordCloudResponse)
    }

    /**
     * Ignored once the activity is finishing. Loading shows the spinner. Success hides the header
     * even when the data or its model is null, in which case nothing is drawn. Other Resource
     * types are ignored, and any exception is only printed.
     */
    private fun handleWordCloudResponse(resource: Resource<WordCloudModelResponse>) {
        try {
            if (isFinishing) return
            if (resource is Resource.Loading) {
                showLoading()
            } else if (resource is Resource.Success) {
                val rsp = resource.data
                rsp?.wordCloudModel?.let { showWordCloud(it) }
                binding.header.let { pview ->
                    pview.layout.visibility = View.GONE
                }
            } else if (resource is Resource.DataError) {
                // A null errorCode shows nothing and leaves the loading state visible. The code -1
                // selects the no-connection layout in showError, and any other code selects the
                // generic error.
                resource.errorCode?.let { showError(it.toInt()) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Sets up the horizontal layout manager before any adapter exists. It also creates the
     * indefinite snackbar, which is shown later by showWordCloud and by container clicks. Both
     * emptyState and container stay hidden until data arrives.
     */
    override fun initToolbar() {
        layoutManager =
            LinearLayoutManagerWithSmoothScroller(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        binding.recycler.layoutManager = layoutManager
        binding.loadingView.backButton.setOnClickListener {
            finish()
        }
        snackbar = Snackbar.make(
            findViewById(android.R.id.content),
            "Click any word to open related news",
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar?.setActionTextColor(
            resources.getColor(R.color.blue_light)
        )
        snackbar?.setAction(
            "Close",
            ActivityActionClickListener(this, 12)
        )
        binding.emptyState.visibility = View.GONE
        binding.container.visibility = View.GONE
    }

    /**
     * Called from showWordCloud after the adapters are set. It wires the strip's scroll listener,
     * the pager's page listener and the container's click handler.
     */
    private fun setupPager() {
        binding.emptyState.visibility = View.VISIBLE
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                if (months.isEmpty()) return
                // When a strip drag starts, the highlight returns to the committed selectedIndex
                // and the pager is raised above the strip.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    adapter?.let { calendarAdapter ->
                        calendarAdapter.selectedPosition = selectedIndex
                        calendarAdapter.notifyDataSetChanged()
                    }
                    binding.pager.bringToFront()
                }

                // At rest, the snapped view's position becomes the selection; if there is no snap
                // view, the last month is used (12 months gives index 11). selectionChanged is set
                // only on a real change, so the pager's resulting jump does not scroll the strip
                // again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val snapView = snapHelper?.findSnapView(layoutManager)
                    if (snapView == null) {
                        if (selectedIndex != months.size - 1) {
                            selectedIndex = months.size - 1
                            selectionChanged = true
                        }
                        binding.pager.setCurrentItem(selectedIndex, false)
                    } else {
                        val position = layoutManager!!.getPosition(snapView)
                        if (selectedIndex != position) {
                            selectedIndex = position
                            selectionChanged = true
                        }
                        binding.pager.setCurrentItem(selectedIndex, false)
                    }

                    adapter?.let { calendarAdapter ->
                        calendarAdapter.selectedPosition = selectedIndex
                        calendarAdapter.notifyDataSetChanged()
                    }
                }
            }
        })

        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // i is the left page, v the fraction scrolled towards i + 1, and j the pixel offset.
            // The method computes an offset t that keeps strip item i near the start and slides it
            // towards the next item as v grows.
            override fun onPageScrolled(i: Int, v: Float, j: Int) {
                if (selectionChanged) return
                // Measured lazily because strip children have no width until laid out; if the
                // strip has no child yet, the divisor stays 1.
                if (pageWidth == 1) {
                    binding.recycler?.let {
                        it.getChildAt(0)?.let { v ->
                            pageWidth = v.measuredWidth * 2
                        }
                    }
                }
                val startView: View? = layoutManager!!.findViewByPosition(i)
                val endView: View? = layoutManager!!.findViewByPosition(i + 1)
                var t = 0
                if (endView != null) {
                    if (startView != null) {
                        val width: Int = binding.recycler?.measuredWidth ?: 0
                        // The start offset is 24 for the first item, else width / pageWidth minus
                        // itemWidth / pageWidth using integer division. For example, width 1000,
                        // pageWidth 200 and items 100 wide give start = end = 5 - 0 = 5, and at v
                        // = 0.5 t = 5 - (100 + 5 - 5) * 0.5 = -45.
                        val start = if (i == 0) 24 else width / pageWidth -
                                startView.measuredWidth / pageWidth
                        val end = width / pageWidth - endView.measuredWidth / pageWidth
                        // Move the month strip from the current item's offset towards the next one
                        t = (start - (startView.measuredWidth + start - end) * v).toInt()
                    } else t = pageWidth / 2 * -1

                    // Stops any fling first so it cannot override the position set below.
                    binding.recycler.stopScroll()

                    if (i != lastPosition || t != lastOffsetPixels) {
                        layoutManager!!.scrollToPositionWithOffset(i, t)
                    }

                    // The highlight moves forward to i + 1 only when scrolling forward with v at
                    // or above the threshold. It moves back to i only when scrolling backward with
                    // v at or below 1 - threshold (about 0.401). For example, v rising from 0.55
                    // to 0.62 selects i + 1; otherwise the highlight is kept.
                    val delta = v - lastOffset
                    adapter?.let { calendarAdapter ->
                        val threshold = 0.59900004f
                        val newSelectedIndex: Int = if (delta > 0 && v >= threshold) i + 1
                        else if (delta < 0 && v <= 1 - threshold) i
                        else -1

                        if (newSelectedIndex >= 0 && newSelectedIndex != calendarAdapter.selectedPosition) {
                            calendarAdapter.selectedPosition = newSelectedIndex
                            calendarAdapter.notifyDataSetChanged()
                        }
                    }
                } else {
                    // When item i + 1 has no view, the strip jumps straight to i and the pager is
                    // reset to i without animation.
                    binding.recycler.scrollToPosition(i)
                    binding.pager.setCurrentItem(i, false)
                }

                // Stored after every branch so the next callback can compare against it.
                lastPosition = i
                lastOffsetPixels = t
                lastOffset = v
            }

            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    // Idle clears both flags and raises errorState; a new drag clears
                    // selectionChanged so pager drags drive the strip again, and raises the pager.
                    ViewPager.SCROLL_STATE_IDLE -> {
                        selectionChanged = false
                        pagerDragging = false
                        binding.errorState?.bringToFront()
                    }

                    ViewPager.SCROLL_STATE_DRAGGING -> {
                        selectionChanged = false
                        pagerDragging = true
                        binding.pager?.bringToFront()
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                // Re-applies the selected page without smooth scrolling.
                binding.pager.setCurrentItem(position, false)
            }
        })

        // Tapping the container shows the snackbar again if it was dismissed.
        binding.container.setOnClickListener { snackbar?.let { if (!it.isShown) it.show() } }
    }

    /**
     * Reverses wordCloudItems in place, so the model handed to LargeDataHandler and the pager
     * adapter is in the same reversed order as months. Each call reverses the list it is given.
     */
    private fun showWordCloud(wordCloudModel: WordCloudModel) {
        try {
            Collections.reverse(wordCloudModel.wordCloudItems)
            if (LargeDataHandler.instance != null) {
                LargeDataHandler.instance?.wordCloudModel = wordCloudModel
            }
            months.clear()
            // A null item list throws here; the catch below reports it through showError(-1),
            // which shows the no-connection layout.
            for (i in 0 until wordCloudModel.wordCloudItems!!.size) {
                months.add(wordCloudModel.wordCloudItems!![i].month)
            }
            adapter = CalendarAdapter(
                this@WordCloudActivity, this@WordCloudActivity, months,
                window.windowManager.defaultDisplay.width, true
            )
            binding.recycler.adapter = adapter
            pagerAdapter = WordCloudPagerAdapter(
                wordCloudModel,
                supportFragmentManager
            )
            // Equal side padding of 18 dp with clipToPadding off leaves room beside the current
            // page; without an application context the padding is 60 px.
            binding.pager.setClipToPadding(false)
            if (applicationContext != null)
                binding.pager.setPadding(
                    DensityUtils.dpToPx(
                        applicationContext, 18f
                    ), 0, DensityUtils.dpToPx(applicationContext, 18f), 0
                )
            else binding.pager.setPadding(60, 0, 60, 0)
            binding.pager.adapter = pagerAdapter
            snapHelper = StartSnapHelper()
            snapHelper!!.attachToRecyclerView(binding.recycler)

            val displayWidth = window.windowManager.defaultDisplay.width
            // emptyState is one fifth of the display width, e.g. 1080 px gives 216 px.
            val itemWidth = displayWidth / 5
            val lp = RelativeLayout.LayoutParams(itemWidth, RelativeLayout.LayoutParams.MATCH_PARENT)
            binding.emptyState.layoutParams = lp
            // The snackbar is non-null here because initToolbar creates it before any response can
            // arrive.
            snackbar!!.show()
            setupPager()
            // An empty item list keeps the content container hidden.
            if (months.isEmpty())
                binding.container.visibility = View.GONE
            else binding.container.visibility = View.VISIBLE
        } catch (e: Exception) {
            showError(-1)
            e.printStackTrace()
        }
    }

    /**
     * Sets the selection and selectionChanged first, so the pager moves below do not scroll the
     * strip back. The work is posted to run after the strip's pending layout. If the item has no
     * view, the strip scrolls to it and a ScrollToPositionRunnable is queued. Otherwise the strip
     * scrolls by the snap distance, and the highlight and pager are updated only when that
     * distance is non-zero on some axis; an item already snapped at (0, 0) changes nothing.
     */
    override fun onIndexSelected(position: Int) {
        selectionChanged = true
        selectedIndex = position

        binding.recycler.post(object : Runnable {
            override fun run() {
                val manager: LinearLayoutManager? = layoutManager
                if (manager != null) {
                    val view = manager.findViewByPosition(position)
                    if (view == null) {
                        binding.recycler.scrollToPosition(position)
                        scrollPending = true
                        scrollToPositionDeferred(position)
                        return
                    }
                    val snapDistance = snapHelper?.calculateDistanceToFinalSnap(manager, view)

                    if (snapDistance != null && snapDistance.isNotEmpty() && snapDistance[0] != 0
                        || snapDistance != null && snapDistance.isNotEmpty() && snapDistance[1] != 0
                    ) {
                        binding.recycler.scrollBy(snapDistance[0], snapDistance[1])
                        adapter?.let { calendarAdapter ->
                            calendarAdapter.selectedPosition = selectedIndex
                            calendarAdapter.notifyDataSetChanged()
                        }
                        binding.pager.setCurrentItem(position, false)
                    }
                }
                // Without a layout manager, jump straight to the position
                if (layoutManager == null) {
                    binding.recycler.scrollToPosition(position)
                    scrollPending = true
                    scrollToPositionDeferred(position)
                }
            }
        })

    }

    /**
     * Posting lets the strip lay out after scrollToPosition before the runnable runs.
     */
    fun scrollToPositionDeferred(position: Int) {
        binding.recycler.post(ScrollToPositionRunnable(this, position))
    }

    /**
     * -1 selects the no-connection layout and any other code the generic error; in both cases the
     * spinner is hidden and the header shown.
     */
    fun showError(errorCode: Int) {
        binding.header.layout.visibility = View.VISIBLE
        binding.header.progress.visibility = View.GONE
        if (errorCode == -1) {
            binding.header.noConnectionLayout.visibility = View.VISIBLE
            binding.header.errorLayout.visibility = View.GONE
        } else {
            binding.header.errorLayout.visibility = View.VISIBLE
            binding.header.noConnectionLayout.visibility = View.GONE
        }
    }

    /**
     * Shows only the spinner inside the header and hides both error layouts.
     */
    fun showLoading() {
        binding.header.layout.visibility = View.VISIBLE
        binding.header.progress.visibility = View.VISIBLE
        binding.header.errorLayout.visibility = View.GONE
        binding.header.noConnectionLayout.visibility = View.GONE
    }


    override fun onToggle(isChecked: Boolean) {
        // Raises the pager only for a checked toggle and never during a pager drag.
        if (!pagerDragging && isChecked) (binding.pager ?: return)?.bringToFront()
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen view on every resume, not only on first creation.
        AnalyticsTracker.getInstance().logScreenView(
            this, applicationContext,
            "WordCloud Page", null, null
        )
    }

    /**
     * Clears the bundle after super has filled it, so nothing this activity or its views saved is
     * carried into a re-created instance; onRestoreState is empty to match.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.clear()
    }

    companion object {
        /** The unused default clicks2.ClickDispatcher reads. */
        const val DEFAULT_CODE = 0
        /**
         * Initial value of selectedIndex, which selects the first month.
         */
        val defaultIndex = 0
    }
}
