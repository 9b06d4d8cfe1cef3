/*
 * Shows the articles of one section in a hosted ArticlesFragment. It reads the section, title,
 * date and a list of date strings from the launching Intent, then asks ArticlesViewModel to fetch
 * articles for that section and date. initObservers turns Loading, Success and DataError into a
 * progress dialog, fragment content or the failure layout. populateModel reads fragmentInstance, a
 * lateinit set in initToolbar, so initToolbar must run before any Success arrives. The horizontal
 * date strip is scrolled through scheduleAt, which also writes the month of the selected date into
 * the toolbar.
 */
package `in`.quaralix.prep.obviren.ui.component.articles

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.SnapHelper
import app.ui.listeners.BaseHiltActivity
import app.binding.ContainerLayoutBinding
import app.binding.FrameContainerBinding
import app.binding.NewsDatesBinding
import app.binding.NewsFailedBinding
import app.binding.ToolbarBinding
import app.callback.Callback
import app.callback.Channel
import app.callback.Scheduler
import ui.articles.ArticlesFragment
import app.dialogs2.CenterSnapHelper
import app.dialogs2.TestModuleDataHandler
import `in`.quaralix.prep.R
import `in`.quaralix.prep.obviren.ui.component.zenranix.ZenraNixSolutionActivity
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.obviren.data.models.news.ArticleData
import `in`.quaralix.prep.obviren.data.models.news.ArticlesModel
import `in`.quaralix.prep.obviren.utils.DelayedRecyclerView
import `in`.quaralix.prep.obviren.utils.LinearLayoutManagerWithSmoothScroller
import `in`.quaralix.prep.ui.component.home.HomeActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.viewbinding.ViewBindings

class ArticlesActivity: BaseHiltActivity<FrameContainerBinding, ArticlesViewModel>(), Channel, Scheduler {

    /**
     * Taken from the _EXTRA_SECTION extra and passed as the section argument of the fetch.
     */
    private var sectionId: String = ""
    /**
     * Stays "-1" unless the Intent carries a "date" extra, and is sent to the fetch either way.
     */
    var date = "-1"
    lateinit var fragmentInstance: Fragment
    private var sectionTitle = "Article"
    var selectedMonth = ""
    var monthDateMap = HashMap<String, ArrayList<String>>()
    /**
     * Date strings in yyyy-MM-dd form, copied from _EXTRA_DATES_LIST; scheduleAt indexes it by
     * strip position, so positions and indices must line up.
     */
    var dateList: ArrayList<String> = ArrayList()
    /**
     * Last strip position that scheduleAt scrolled to; scheduleAt compares against it to pick the
     * scroll target. initToolbar sets it to -1 when the list is empty or the date is not in it.
     */
    private var currentPosition: Int = 0
    companion object {
        val defaultIndex: Int = 0
        const val DEFAULT_INDEX = 0
    }
    override fun getViewModelClass(): Class<ArticlesViewModel> = ArticlesViewModel::class.java

    /**
     * Parallel to firstDateList: entry i is a month title and firstDateList[i] is the first date
     * listed for that month, both appended by populateModel.
     */
    private var monthTitleList: ArrayList<String> = ArrayList<String>()
    var firstDateList: ArrayList<String> = ArrayList<String>()
    lateinit var snapHelper: SnapHelper
    lateinit var recyclerLayoutManager: LinearLayoutManagerWithSmoothScroller

    /**
     * Calls the superclass back handling directly, not this class's onBackPressed, so navigateBack
     * runs once per click.
     */
    fun onNavigationClick(view: View?) {
        super@ArticlesActivity.onBackPressed()
        navigateBack()
    }
    /**
     * When other activities sit below this one in the task, it only finishes. As task root
     * launched with extras, it starts HomeActivity first so the user does not leave the app. Any
     * exception still ends in finish().
     */
    fun navigateBack() {
        try {
            if (!isTaskRoot) {
                finish()
            } else {
                if (intent.getExtras() != null) {
                    val intnt = Intent(applicationContext, HomeActivity::class.java)
                    startActivity(intnt)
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
       * Moving back (new position below currentPosition) scrolls straight to the position. Moving
       * forward with isBefore scrolls six items further, so the strip leads with later dates. For
       * example, current 2 and position 5 with isBefore true scrolls to 11; current 10 and
       * position 4 scrolls to 4.
       */
      override fun scheduleAt(position: Int, date: Date, isBefore: Boolean) {
        val currentIndex = position
        val frameBinding = (binding as FrameContainerBinding)
        if (currentPosition > position) {
            (frameBinding.headerBinding.datesList as DelayedRecyclerView).smoothScrollToPosition(currentIndex)

        } else {
            if (isBefore) (frameBinding.headerBinding.datesList as DelayedRecyclerView).smoothScrollToPosition(currentIndex + 6)
            else (frameBinding.headerBinding.datesList as DelayedRecyclerView).smoothScrollToPosition(currentIndex)
        }
        currentPosition = currentIndex
        this.currentPosition = currentIndex
        // Turns dateList[currentIndex] from yyyy-MM-dd into "MMMM, yyyy", a full English month
        // name, a comma and the year, for the toolbar spinner text.
        if (dateList.size > 0) {
            frameBinding.searchBarBinding.toolbarTvSpinner.text = if (dateList.size > 0) java.text.SimpleDateFormat("MMMM, yyyy", Locale.ENGLISH).format(parseDate(dateList[currentIndex])) else ""
        }
    }

    fun parseDate(dateStr: String): Date {
        // Locale.ENGLISH keeps parsing the same on every device locale; SimpleDateFormat.parse
        // throws ParseException on text it cannot read.
        val sdf = SimpleDateFormat("yyyy-MM-dd",
            Locale.ENGLISH)
        val date = sdf.parse(dateStr)
        return date
    }

    // Inflate the layout
    override fun inflateBinding(): FrameContainerBinding {
        // Builds the binding by hand: each required child is looked up in turn, and missingId
        // always holds the ID of the lookup in progress.
        val view = layoutInflater.inflate(R.layout.articles_activity, null, false)
        var missingId = R.id.article_container
        val articleContainer = ViewBindings.findChildViewById(view, R.id.article_container) as FrameLayout?
        if (articleContainer != null) {
            missingId = R.id.date_layout
            val dateLayout = ViewBindings.findChildViewById<View>(view, R.id.date_layout)
            if (dateLayout != null) {
                val headerBinding = NewsDatesBinding.bind(dateLayout)
                missingId = R.id.layout_news_failed
                val newsFailedLayout = ViewBindings.findChildViewById<View>(view, R.id.layout_news_failed)
                if (newsFailedLayout != null) {
                    val emptyStateBinding = NewsFailedBinding.bind(newsFailedLayout)
                    missingId = R.id.layout_progress
                    val progressLayout = ViewBindings.findChildViewById<View>(view, R.id.layout_progress)
                    if (progressLayout != null) {
                        val progressView = progressLayout as RelativeLayout
                        val shimmerBinding = ContainerLayoutBinding(progressView, progressView, 1)
                        missingId = R.id.toolbar_layout
                        val toolbarLayout = ViewBindings.findChildViewById<View>(view, R.id.toolbar_layout)
                        if (toolbarLayout != null) {
                            val searchBarBinding = ToolbarBinding.bind(toolbarLayout)
                            return FrameContainerBinding(view as LinearLayout, articleContainer, headerBinding,
                                emptyStateBinding, shimmerBinding, searchBarBinding)
                        }
                    }
                }
            }
        }
        // When any lookup returns null, the loop exits with missingId naming that view.
        // getResourceName makes the exception message show a readable resource name instead of a
        // number.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initObservers() {
        (viewModel as ArticlesViewModel).articlesResult.observe(this) {
            try {
                // Skips updates once the activity is finishing, so no dialog or view change is
                // made on a closing screen.
                if (!isFinishing) {
                    if (it is Resource.Loading) {
                        showProgress(applicationContext.getString(R.string.str_please_wait))
                    } else if (it is Resource.Success) {
                        dismissProgress()
                        // A Success with null data or a null response only dismisses the progress
                        // dialog and leaves the views unchanged.
                        if (it.data?.articlesModelResponse != null) {
                            populateModel(it.data!!.articlesModelResponse)
                        }
                    } else if (it is Resource.DataError) {
                        dismissProgress()
                        ((binding as FrameContainerBinding).emptyStateBinding.container.setVisibility(View.VISIBLE))
                    }
                }
            } catch (e: Exception) {
                // Errors while handling a result are printed and swallowed, so the observer keeps
                // receiving later results.
                e.printStackTrace()
            }
        }
    }

    override fun initToolbar() {
        if(intent != null){
            if(intent.hasExtra("_EXTRA_SECTION"))
                sectionId = intent.getStringExtra("_EXTRA_SECTION")!!
            if(intent.hasExtra("_EXTRA_SECTION_TITLE"))
                sectionTitle = intent.getStringExtra("_EXTRA_SECTION_TITLE")!!
        }
        val header = sectionTitle
        val normalDrawable: Drawable = getResources().getDrawable(R.drawable.icon_toolbar)
        // SRC_ATOP tints the icon's opaque pixels white and keeps its shape.
        normalDrawable.setColorFilter(
            getResources().getColor(R.color.const_white),
            PorterDuff.Mode.SRC_ATOP
        )
        (binding as FrameContainerBinding).searchBarBinding.toolbar.setNavigationIcon(normalDrawable)
        (binding as FrameContainerBinding).searchBarBinding.toolbarRlSpinner.setVisibility(View.GONE)
        (binding as FrameContainerBinding).searchBarBinding.toolbarTvTitle.setText(header)
        (binding as FrameContainerBinding).searchBarBinding.toolbar.setNavigationOnClickListener {
            onNavigationClick(it)
        }
        val mSelectedItem: RelativeLayout = findViewById(R.id.cal_rl_selected_item)
        // Orientation 0 is RecyclerView.HORIZONTAL; CenterSnapHelper is then attached so scrolling
        // settles on an item.
        recyclerLayoutManager =
            LinearLayoutManagerWithSmoothScroller(this@ArticlesActivity, 0, false)
        ((binding as FrameContainerBinding).headerBinding.datesList as DelayedRecyclerView).setLayoutManager(
            recyclerLayoutManager)
        snapHelper = CenterSnapHelper()
        snapHelper.attachToRecyclerView((binding as FrameContainerBinding).headerBinding.datesList as DelayedRecyclerView)
        //init fields
        if (intent != null) {
            // The extra is read as a Parcelable list and added to dateList unchecked; its elements
            // are later read as strings by scheduleAt.
            val datesExtra =
                intent.getParcelableArrayListExtra<Parcelable>("_EXTRA_DATES_LIST")
            if (datesExtra != null) {
                @Suppress("UNCHECKED_CAST")
                dateList.addAll(datesExtra as ArrayList<String>)
                val date = intent.getStringExtra("date")
                if (date != null) {
                    currentPosition = if (dateList.size > 0) dateList.indexOf(date) else -1
                }
            }
        }

        ((binding as FrameContainerBinding).headerBinding.patchView as View).setOnTouchListener { _, _ -> true }
        (binding as FrameContainerBinding).searchBarBinding.toolbar.setNavigationOnClickListener {
            onNavigationClick(it)
        }
        // Requires Intent extras and an _EXTRA_SECTION string; without them these !! calls throw
        // before the fragment is added.
        val bundle = intent.getExtras()!!
        if (bundle.containsKey("date")) {
            date = intent.getStringExtra("date")!!
        }
        sectionId = intent.getStringExtra("_EXTRA_SECTION")!!
        // Registers this activity on ArticlesFragment's companion, one shared reference for all
        // fragment instances.
        ArticlesFragment.presenter = this

        val args = Bundle()
        args.putString("_EXTRA_FRAGMENT_DATE", "")
        val _fragmentInstance: Fragment = ArticlesFragment()
        _fragmentInstance.arguments = args
        fragmentInstance = _fragmentInstance
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // Replaces whatever is in article_container, so only this fragment stays attached there.
        fragmentTransaction.replace(R.id.article_container, fragmentInstance, null)
        fragmentTransaction.commit()
        (viewModel as ArticlesViewModel).fetchArticleForSection("articles", section = sectionId, date = date)
    }

    override fun initViews() {

    }
    /**
     * Collects each month that has both a title and a date list, takes its first date, and shows
     * the month spinner when at least one month exists. An earlier selectedMonth is kept. The
     * articles then replace the fragment's list.
     */
    fun populateModel(model: ArticlesModel) {
        model.nPostDates?.forEach {
            val monthName = it.nMonth
            val section = it?.nDateList
            if (monthName !=null &&section != null) {
                monthTitleList.add(monthName)
                firstDateList.add(section[0])
            }
        }
        if (monthTitleList.size > 0) {
            if (selectedMonth.isNullOrEmpty()) {
                selectedMonth = monthTitleList[0]
            }
            (binding as FrameContainerBinding).searchBarBinding.toolbarRlSpinner.setVisibility(
                View.VISIBLE
            )
            ((binding as FrameContainerBinding).headerBinding.patchView as View).setVisibility(View.GONE)
            (binding as FrameContainerBinding).searchBarBinding.toolbarRlSpinner.setOnClickListener { }
            (binding as FrameContainerBinding).searchBarBinding.toolbarTvSpinner.setText(selectedMonth)
        }

        // Hides the shimmer placeholder and shows the article container before content is handed
        // to the fragment.
        showShimmer(false)
        val articles = ArrayList<ArticleData>()
        model.nContent?.let { contentData ->
            contentData.nTitleText?.let { title ->
                (binding as FrameContainerBinding).searchBarBinding.toolbarTvTitle.setText(title)
            }
            contentData.nArticles?.forEach {  article ->
                articles.add(article)
            }
        }
        // Clears the fragment's list before adding, so a second result replaces the articles
        // instead of appending, then switches the fragment to its content state.
        if (fragmentInstance is ArticlesFragment) {
            (fragmentInstance as ArticlesFragment).articles.clear()
            (fragmentInstance as ArticlesFragment).articles.addAll(articles)
            (fragmentInstance as ArticlesFragment).showState((fragmentInstance as ArticlesFragment).STATE_CONTENT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window flags, transparent status bar colour and gradient background are set before
        // super.onCreate builds the content view.
        val window: Window = getWindow()
        val background: Drawable = resources.getDrawable(R.drawable.gradient_theme)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(android.R.color.transparent)
        window.setBackgroundDrawable(background)
        super.onCreate(savedInstanceState)
    }

    fun showShimmer(isVisible: Boolean){
        if(isVisible){
            (((binding as FrameContainerBinding).shimmerBinding.view as RelativeLayout).setVisibility(View.VISIBLE))
            ((binding as FrameContainerBinding).frameContainer.setVisibility(View.GONE))
        }
        else{
            (((binding as FrameContainerBinding).shimmerBinding.view as RelativeLayout).setVisibility(View.GONE))
            ((binding as FrameContainerBinding).frameContainer.setVisibility(View.VISIBLE))
        }
    }

    override fun sendMessage(date: String) {
        // Clears the shared currentQuiz on the TestModuleDataHandler singleton before opening the
        // solution screen for the given date.
        TestModuleDataHandler.getInstance().currentQuiz = null
        val intent = Intent(this, ZenraNixSolutionActivity::class.java)
        intent.putExtra("_EXTRA_DATE", date)
        startActivity(intent)
    }

    override fun request(key: String, callback: Callback<Any>) {
    }

    override fun register(callback: Callback<Any>) {
    }

    override fun setActive(active: Boolean) {
    }

    override fun notifyEvent(eventName: String, data: String, updateInSameScreen: Boolean, clickType: Int) {
    }

    /**
     * Returns the section title, either the default "Article" or the _EXTRA_SECTION_TITLE extra.
     */
    override fun getStatus(): String {
        return sectionTitle
    }
    override fun onBackPressed() {
        // Default back handling runs first; navigateBack then may open HomeActivity when this is
        // the task root.
        super.onBackPressed()
        navigateBack()
    }

}
