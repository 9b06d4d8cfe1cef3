/*
 * Shows the news of one section date by date: a horizontal date strip sits above a pager with one
 * page per date, and both are indexed by dateList and selectedDateIndex. Section, title and a
 * first date list come from intent extras. loadNews asks the view model for articles, and
 * DateListResponseHandler turns each Resource on articlesLiveData into a progress dialog, into
 * dates merged by populateDates, or into an error plus the status view. setupDatePager rebuilds
 * both adapters when dates arrive, and selectDate and scrollToDate keep the strip, the pager and
 * the month label on one index.
 */
package `in`.quaralix.prep.obviren.ui.component.news

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import app.binding.DelayedRecyclerBinding
import app.binding.NewsStatusBinding
import app.binding.ViewPagerBinding2
import app.dialogs.Event
import app.dialogs.SnackbarUtils
import app.dialogs2.CenterSnapHelper
import app.zenranix.ActivityActionClickListener
import app.zenranix.ActivityClickListener
import extensions.observe
import app.listeners2.ViewClickListener
import app.news.DateSelectListener
import app.news.LoadNewsBlock
import app.news.NewsBaseActivity
import app.news.NewsTouchListener
import app.news.PageChangeListener
import app.news.RecyclerScrollListener
import app.news.TouchInterceptListener
import app.obviren.news.DatePagerAdapter
import app.obviren.news.DateStripAdapter
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.obviren.data.models.news.ArticlesModel
import `in`.quaralix.prep.obviren.data.models.news.ArticlesModelResponse
import `in`.quaralix.prep.obviren.utils.DelayedRecyclerView
import `in`.quaralix.prep.obviren.utils.DelayedViewPager
import `in`.quaralix.prep.obviren.utils.LinearLayoutManagerWithSmoothScroller
import `in`.quaralix.prep.ui.component.home.HomeActivity
import java.text.SimpleDateFormat
import java.util.Locale
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class NewsActivity : NewsBaseActivity<ViewPagerBinding2, ObvirenNewsViewModel>() {

    lateinit var mRvAdaptor: DateStripAdapter

    lateinit var recyclerLayoutManager: LinearLayoutManagerWithSmoothScroller
    /**
     * "-1" is what LoadNewsBlock receives as the date on the first request; initObservers resets
     * it to this before calling loadNews.
     */
    private var selectedDate = "-1"
    private var section = ""
    private var sectionTitle = ""

    /**
     * Dates as yyyy-MM-dd strings; one index names the same date in the strip adapter, the pager
     * adapter and formatDateForPosition. Dates from the intent and from responses are both
     * appended here, duplicates included.
     */
    var dateList: MutableList<String> = mutableListOf()
    private var datesByMonth: MutableMap<String, List<String>> = mutableMapOf()
    private var pendingDates: MutableList<String> = mutableListOf()

    /**
     * Shared position in dateList. It stays 0 unless an intent date or a selection changes it, and
     * it becomes -1 when the intent list is empty.
     */
    private var selectedDateIndex = 0
    /**
     * Set by the first setupDatePager call, so later rebuilds don't add a second scroll listener
     * to the strip or a second page listener to the pager.
     */
    private var datePagerListenersAdded = false
    var canLoadMore = true
    var snapHelper: androidx.recyclerview.widget.SnapHelper? = null
    var isSwipeEnabled = true
    var isTouchEnabled = true
    var pageSize = 1
    var touchStartX = 0
    var touchStartY = 0
    var swipeThreshold = 0f

    private var isFirstLoad = true

    override fun getViewModelClass(): Class<ObvirenNewsViewModel> {
        return ObvirenNewsViewModel::class.java
    }

    /**
     * Inflates the layout without a parent and looks up each required child, throwing
     * NullPointerException with the resource name of the first missing id. Children of the date
     * swipe layout are searched only inside that layout and wrapped in DelayedRecyclerBinding, and
     * the failure layout is bound through NewsStatusBinding. The casts to RelativeLayout throw
     * ClassCastException if the view is of another type.
     */
    override fun inflateBinding(): ViewPagerBinding2 {
        val view = layoutInflater.inflate(R.layout.activity_obviren_news, null, false)
        var id = R.id.appbar
        val appbar: AppBarLayout = ViewBindings.findChildViewById(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        id = R.id.dvp_news_content
        val dvpNewsContent: DelayedViewPager = ViewBindings.findChildViewById(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        id = R.id.news_date_swipe_layout
        val newsDateSwipeLayout: View = ViewBindings.findChildViewById(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        id = R.id.iv_cal_arrow
        val ivCalArrow: AppCompatImageView = ViewBindings.findChildViewById(newsDateSwipeLayout, id)
            ?: throw NullPointerException("Missing required view with ID: " + newsDateSwipeLayout.resources.getResourceName(id))
        id = R.id.iv_cal_selected
        val ivCalSelected: AppCompatImageView = ViewBindings.findChildViewById(newsDateSwipeLayout, id)
            ?: throw NullPointerException("Missing required view with ID: " + newsDateSwipeLayout.resources.getResourceName(id))
        id = R.id.rl_cal_selected_item
        val rlCalSelectedItem: RelativeLayout = ViewBindings.findChildViewById(newsDateSwipeLayout, id)
            ?: throw NullPointerException("Missing required view with ID: " + newsDateSwipeLayout.resources.getResourceName(id))
        id = R.id.rv_news_dates
        val rvNewsDates: DelayedRecyclerView = ViewBindings.findChildViewById(newsDateSwipeLayout, id)
            ?: throw NullPointerException("Missing required view with ID: " + newsDateSwipeLayout.resources.getResourceName(id))
        id = R.id.view_news_patch
        val viewNewsPatch: View = ViewBindings.findChildViewById(newsDateSwipeLayout, id)
            ?: throw NullPointerException("Missing required view with ID: " + newsDateSwipeLayout.resources.getResourceName(id))
        val contentBinding = DelayedRecyclerBinding(newsDateSwipeLayout as RelativeLayout, ivCalArrow, ivCalSelected, rlCalSelectedItem, rvNewsDates, viewNewsPatch)
        id = R.id.news_loading_failed_layout
        val newsLoadingFailedLayout: View = ViewBindings.findChildViewById(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val includeBinding: NewsStatusBinding = NewsStatusBinding.bind(newsLoadingFailedLayout)
        id = R.id.pb_progress
        val pbProgress: RelativeLayout = ViewBindings.findChildViewById(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        id = R.id.rl_news_patch
        val rlNewsPatch: RelativeLayout = ViewBindings.findChildViewById(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        id = R.id.rl_toolbar_spinner
        val rlToolbarSpinnerLayout: RelativeLayout = ViewBindings.findChildViewById(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        id = R.id.toolbar
        val toolbar: Toolbar = ViewBindings.findChildViewById(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        id = R.id.toolbar_iv_spinner
        val toolbarIvSpinner: AppCompatImageView = ViewBindings.findChildViewById(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        id = R.id.tv_toolbar_spinner
        val tvToolbarSpinner: AppCompatTextView = ViewBindings.findChildViewById(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        id = R.id.tv_toolbar_txt
        val tvToolbarTxt: AppCompatTextView = ViewBindings.findChildViewById(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        return ViewPagerBinding2(view as RelativeLayout, appbar, dvpNewsContent, contentBinding, includeBinding, pbProgress, rlNewsPatch, rlToolbarSpinnerLayout, toolbar, toolbarIvSpinner, tvToolbarSpinner, tvToolbarTxt)
    }

    override fun initObservers() {
        // Each extra is checked on its own; without a section extra, section stays empty and that
        // empty string goes to LoadNewsBlock.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras()!!.getString("_EXTRA_SECTION" ) != null) {
            section = getIntent().getExtras()!!.getString("_EXTRA_SECTION")!!
        }
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras()!!.getString("_EXTRA_SECTION_TITLE" ) != null) {
            val title = getIntent().getExtras()!!.getString("_EXTRA_SECTION_TITLE")
            binding.toolbarTvTitle.text = title
            sectionTitle = title!!
        }
        // The date list extra is read via getParcelableArrayList and its items are added as
        // strings. The pager is built here only when this extra exists; otherwise it waits for
        // dates from the response.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras()!!.getParcelableArrayList<Parcelable>("_EXTRA_DATES_LIST" ) != null) {
            dateList.addAll(getIntent().getExtras()!!.getParcelableArrayList<Parcelable>("_EXTRA_DATES_LIST" ) as ArrayList<String>)
            if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras()!!.getString("date" ) != null) {
                val date: String = getIntent().getExtras()!!.getString("date")!!
                // A date that is not in the list falls back to index 0. Without a "date"
                // extra the index stays at 0.
                selectedDateIndex =
                    if (dateList.isNotEmpty()) dateList.indexOf(date).coerceAtLeast(0) else -1
            }
            setupDatePager()
        }

        // The first request always uses selectedDate "-1", even when the intent named a date; that
        // date only chooses the starting index.
        isFirstLoad = true
        selectedDate = "-1"
        loadNews()

        // Touch handling between the date strip and the news patch
        val dragLayout: RelativeLayout? = binding.rlAddNews
        val dateStrip: ViewGroup? = binding.contentRlSubjectList.recyclerView
        // Touches on the strip go to NewsTouchListener together with the drag layout, and the drag
        // layout itself gets TouchInterceptListener's shared listener.
        dateStrip?.setOnTouchListener(NewsTouchListener(dragLayout, this))
        dragLayout?.setOnTouchListener(TouchInterceptListener.NEWS_TOUCH_LISTENER)
        (binding.contentStatusAdmit.container as View).setOnClickListener(ActivityActionClickListener(this, 1))
    }

    /**
     * Errors posted through the view model's postError appear as a snackbar on the root view, and
     * every Resource on articlesLiveData goes to DateListResponseHandler.
     */
    override fun initViews() {
        val errorLiveData: MutableLiveData<Event<Any>> = viewModel.errorLiveData
        val rootView: RelativeLayout = binding.rootView
        SnackbarUtils.observeSnackbar(rootView, this, errorLiveData, 0)
        observe(this, viewModel.articlesLiveData, DateListResponseHandler(this))
    }

    /**
     * Tints the navigation icon white with SRC_ATOP and hides the date area until setupDatePager
     * shows it. It also gives the strip its layout manager and a CenterSnapHelper, which is kept
     * in snapHelper.
     */
    override fun initToolbar() {
        val drawable: Drawable = resources.getDrawable(R.drawable.icon_toolbar)
        drawable.setColorFilter(resources.getColor(R.color.const_white), PorterDuff.Mode.SRC_ATOP)
        binding.toolbarSubject.navigationIcon = drawable
        binding.rlDiscNews.visibility = View.GONE
        binding.toolbarTvTitle.text = "Article"
        binding.toolbarSubject.setNavigationOnClickListener(ViewClickListener(this, 2))
        recyclerLayoutManager = LinearLayoutManagerWithSmoothScroller(this, 0, false)
        binding.contentRlSubjectList.recyclerView.layoutManager = recyclerLayoutManager
        val helper = CenterSnapHelper()
        snapHelper = helper
        helper.attachToRecyclerView(binding.contentRlSubjectList.recyclerView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val window: Window = getWindow()
        val drawable: Drawable = resources.getDrawable(R.drawable.gradient_theme)
        window.addFlags(Int.MIN_VALUE)
        window.statusBarColor = resources.getColor(android.R.color.transparent)
        window.setBackgroundDrawable(drawable)
        super.onCreate(savedInstanceState)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finishOrGoHome()
    }

    /**
     * Only a task-root activity opened with a "from" extra starts HomeActivity before finishing;
     * in every other case, including an exception in the checks, it just finishes. Example: as the
     * only activity with "from" set, back opens HomeActivity instead of ending the task; with
     * another activity below it, back only finishes.
     */
    fun finishOrGoHome() {
        try {
            if (!this.isTaskRoot) {
                this.finish()
            } else if (intent.extras != null && intent.extras!!.containsKey("from" )) {
                startActivity(Intent(applicationContext, HomeActivity::class.java))
                this.finish()
            } else {
                this.finish()
            }
        } catch (e: Exception) {
            this.finish()
        }
    }

    /**
     * Launches LoadNewsBlock in the view model's scope, using section and selectedDate as they are
     * at the moment of the call.
     */
    fun loadNews() {
        val viewModel = viewModel
        viewModel.viewModelScope.launch { LoadNewsBlock(viewModel, section, selectedDate).invoke() }
    }

    /**
     * Turns the entry at position from yyyy-MM-dd into the full English month name, a comma and
     * the year, for the month label. An empty list gives an empty string. A position outside the
     * list, or a string that doesn't parse, throws.
     */
    fun formatDateForPosition(position: Int): String {
        var displayDate = ""
        if (dateList.size > 0) {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val date = inputFormat.parse(dateList[position])
            val outputFormat = SimpleDateFormat("MMMM, yyyy", Locale.ENGLISH)
            displayDate = outputFormat.format(date!!)
        }
        return displayDate
    }

    /**
     * Does nothing without dates. Otherwise it shows the date area and gives the strip a new
     * DateStripAdapter, sized by the screen width and starting at selectedDateIndex. It then gives
     * the pager a new DatePagerAdapter over the same dateList and ends with selectDate, so the
     * label and the page match the index. It runs from initObservers for intent dates and after
     * each response that brings dates.
     */
    fun setupDatePager() {
        if (dateList.size <= 0) return
        binding.rlDiscNews.visibility = View.VISIBLE
        binding.contentRlSubjectList.viewBackground.visibility = View.GONE
        binding.rlDiscNews.setOnClickListener(ActivityClickListener(this, 1))
        binding.rlAddCompetition.visibility = View.GONE
        // The flag is set only after the page listener below, so each listener is attached once
        // across all calls.
        if (!datePagerListenersAdded) {
            binding.contentRlSubjectList.recyclerView.addOnScrollListener(RecyclerScrollListener(this))
        }
        val displayMetrics = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels
        mRvAdaptor = DateStripAdapter(this, dateList, screenWidth, selectedDateIndex, DateSelectListener(this))
        binding.contentRlSubjectList.recyclerView.adapter = mRvAdaptor
        val adapter = DatePagerAdapter(supportFragmentManager, dateList, emptyMap(), false, section, sectionTitle, null)
        binding.addPostViewPager.adapter = adapter
        if (!datePagerListenersAdded) {
            binding.addPostViewPager.addOnPageChangeListener(PageChangeListener(this))
            datePagerListenersAdded = true
        }
        selectDate(selectedDateIndex)
    }

    /**
     * Scrolls the strip, then selects date i. Going back (i below the current index) scrolls to i;
     * going forward scrolls to i + 6 when z is true, else to i. Example: moving from 3 to 5 with z
     * true scrolls to position 11, and the pager and label move to 5.
     */
    fun scrollToDate(i: Int, z: Boolean) {
        if (selectedDateIndex > i) binding.contentRlSubjectList.recyclerView.scrollToPosition(i) else if (z) binding.contentRlSubjectList.recyclerView.scrollToPosition(i + 6) else binding.contentRlSubjectList.recyclerView.scrollToPosition(i)
        selectedDateIndex = i
        selectDate(i)
    }

    /**
     * When dates are present it updates the month label and moves the pager; a changed currentItem
     * notifies the PageChangeListener added in setupDatePager. With an empty list only the index
     * changes.
     */
    fun selectDate(i: Int) {
        selectedDateIndex = i
        if (dateList.isNotEmpty()) {
            binding.toolbarTvSpinner.text = formatDateForPosition(selectedDateIndex)
            binding.addPostViewPager.currentItem = selectedDateIndex
        }
    }

    /**
     * Appends each non-null date list of the response to dateList and files it under its month in
     * datesByMonth, or under "Others" when the month is null. A later group with the same key
     * replaces the earlier list in the map while dateList keeps both. For example, two month-less
     * groups of 3 and 2 dates leave 5 entries in dateList but only the 2 under "Others". A null
     * group throws at the !!, which DateListResponseHandler catches. The pager is rebuilt only
     * when both collections hold something.
     */
    fun populateDates(response: ArticlesModel) {
        response.nPostDates?.let { postDatesList ->
            for (postDate in postDatesList) {
                val month = postDate!!.nMonth
                val dates = postDate.nDateList
                if (dates != null) {
                    dateList.addAll(dates)
                    if (month != null) {
                        datesByMonth[month] = dates
                    } else {
                        datesByMonth["Others"] = dates
                    }
                }
            }
        }

        if (datesByMonth.isNotEmpty() && dateList.isNotEmpty()) {
            setupDatePager()
        }
    }

    /**
     * Observer of articlesLiveData, written as a function object, which does nothing once the
     * activity is finishing. Loading shows the progress dialog. Success dismisses it and passes
     * the inner ArticlesModel to populateDates, or stops there when the response or model is null.
     * A data error dismisses it, posts an error code and reveals the status container. Other
     * Resource types are ignored, and any exception is printed and the progress dismissed.
     */
    class DateListResponseHandler(private val activity: NewsActivity) : (Resource<*>) -> Unit {
        override fun invoke(resource: Resource<*>) {
            try {
                if (!activity.isFinishing) {
                    if (resource is Resource.Loading<*>) {
                        activity.showProgress("Loading...please wait")
                        return
                    } else if (resource is Resource.SuccessInstance<*>) {
                        activity.dismissProgress()
                        val responseModel = resource.data as ArticlesModelResponse?
                        responseModel?.articlesModelResponse?.let { articles ->
                            activity.populateDates(articles)
                        }
                        return

                    } else if (resource is Resource.DataErrorInstance<*>) {
                        activity.dismissProgress()
                        val cm: ConnectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val networkInfo = cm.activeNetworkInfo
                        // With no active or connected network, -1 is posted whatever the response
                        // says. Otherwise the response's errorCode is posted, or nothing when it
                        // is null, and the status view is shown either way.
                        if (networkInfo == null || !networkInfo.isConnected) {
                            activity.viewModel.postError(-1)
                        } else {
                            val rescode = resource.errorCode
                            if (rescode != null) {
                                activity.viewModel.postError(rescode.toInt())
                            }
                        }
                        (activity.binding.contentStatusAdmit.container as View).visibility = View.VISIBLE

                        return
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                activity.dismissProgress()
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
        fun getBinding(activity: NewsActivity): ViewPagerBinding2 {
            return activity.binding
        }
    }

}
