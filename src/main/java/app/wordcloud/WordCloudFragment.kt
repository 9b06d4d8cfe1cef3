/*
 * Shows a vertical pager of current-affairs detail items for one word-cloud month, named by the
 * "word_cloud_click_url" and "word_cloud_click_month" arguments. initViews checks both arguments
 * and calls fetchWordCloud, which checks connectivity before asking the view model. Results come
 * back only through the observer registered in initObservers. That observer switches the shared
 * card between loading, error and hidden states and fills the pager. A successful list is cached
 * per month in LargeDataHandler, and a later data error falls back to that cache. Swipe refresh
 * and taps on either error layout retry through loadFromArguments.
 */
package app.wordcloud

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import app.analytics.CurrentAffairsPagerAdapter
import app.binding.ErrorStateBinding
import app.binding.SwipeViewPagerBinding
import app.ui.base.BaseFragment
import extensions.observe
import app.pager.CardPageTransformer
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsItemDetailModelResponse
import `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsItemDetailsModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.wordcloud.WordCloudViewModel
import `in`.quaralix.prep.views.OrientedViewPager

class WordCloudFragment : BaseFragment<SwipeViewPagerBinding, WordCloudViewModel>(), SwipeRefreshLayout.OnRefreshListener, OrientedViewPager.OnScrollListener {
    private var refreshEnabled = true
    /**
     * Set only in initViews after both arguments pass validation; while it is null, showDetails
     * attaches no adapter and nothing is cached.
     */
    private var selectedMonth: String? = null
    override fun inflateBinding(): SwipeViewPagerBinding {
        // The layout is inflated with no parent and not attached; the binding takes ownership of
        // the returned root.
        val view = layoutInflater.inflate(R.layout.fragment_word_cloud_base, null, false)
        // Tracks which required child view is looked up, for the error message
        var missingId = R.id.bind_cv_loading_news
        val cardView = ViewBindings.findChildViewById<CardView>(view, R.id.bind_cv_loading_news)
        if (cardView != null) {
            missingId = R.id.bind_sr_refresh_news
            val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.bind_sr_refresh_news)
            if (refreshLayout != null) {
                missingId = R.id.loading_and_error_layout
                val loadingAndErrorView = ViewBindings.findChildViewById<View>(view, R.id.loading_and_error_layout)
                if (loadingAndErrorView != null) {
                    val contentBinding = ErrorStateBinding.bind(loadingAndErrorView)
                    missingId = R.id.view_pager
                    val pager = ViewBindings.findChildViewById<OrientedViewPager>(view, R.id.view_pager)
                    if (pager != null) {
                        // The layout root is cast to RelativeLayout, so a root of another type
                        // throws ClassCastException here.
                        return SwipeViewPagerBinding(view as RelativeLayout, cardView, refreshLayout, contentBinding, pager)
                    }
                }
            }
        }
        // missingId holds the ID of the first lookup that failed; for example, if the card view is
        // found but the refresh layout is not, the message names bind_sr_refresh_news.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getViewModelClass(): Class<WordCloudViewModel> = WordCloudViewModel::class.java
    /**
     * If either argument is absent, nothing is requested and no error is shown. A blank value, or
     * a url not starting with "http", shows error -3, which counts as a general error because it
     * is not -1.
     */
    public override fun initViews() {
        val word_cloud_click_url = arguments?.getString("word_cloud_click_url")
        if (word_cloud_click_url != null) {
            val words_cloud_click_month = arguments?.getString("word_cloud_click_month")
            if (words_cloud_click_month != null) {
                if (!words_cloud_click_month.isBlank() && !word_cloud_click_url.isBlank() && word_cloud_click_url.startsWith("http")) {
                    selectedMonth = words_cloud_click_month
                    fetchWordCloud(word_cloud_click_url, words_cloud_click_month)
                } else showErrorState(-3)
            }
        }
        // Both error layouts retry with the same checks as the refresh path.
        binding.contentBinding.errorLayout.setOnClickListener { loadFromArguments() }
        binding.contentBinding.noConnectionLayout.setOnClickListener { loadFromArguments() }
    }

    /**
     * A null active network or one that is not connected shows the no-connection layout (-1);
     * otherwise the request is made and its result arrives later through the observer.
     */
    private fun fetchWordCloud(word_cloud_click_url: String, words_cloud_click_month: String) {
        val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = connectivityManager.activeNetworkInfo
        if (info != null && info.isConnected) {
            viewModel.getWordCloudDetails(word_cloud_click_url, words_cloud_click_month)
        } else showErrorState(-1)
    }

    public override fun initObservers() {
        // Each resource emitted by currentAffairsDetail goes to handleWordCLoudDetailsResponse,
        // which ignores any resource whose identifier does not match this fragment's arguments.
        observe(this, viewModel.currentAffairsDetail, ::handleWordCLoudDetailsResponse)
    }

    private fun showDetails(wordCloudClick: List<CurrentAffairsItemDetailsModel>) {
        var adapter: CurrentAffairsPagerAdapter? = null
        val month = selectedMonth
        // Without a selected month the adapter stays null, and setting it below leaves the pager
        // empty.
        if (month != null) adapter = CurrentAffairsPagerAdapter(childFragmentManager, wordCloudClick, month)
        binding.pager.orientation = OrientedViewPager.Orientation.VERTICAL
        // Keeps three pages on each side of the current one alive.
        binding.pager.offscreenPageLimit = 3
        binding.pager.setPageTransformer(true, CardPageTransformer(activity))
        binding.pager.setScrollListner(this)
        binding.pager.adapter = adapter
        binding.pager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // Hides the loading and error card and stops the refresh spinner once the pager has
        // content.
        binding.cardView.visibility = View.INVISIBLE
        binding.refreshLayout.isRefreshing = false
    }

    override fun onRefresh() {
        val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = connectivityManager.activeNetworkInfo
        // With no connection, only the spinner is stopped; unlike fetchWordCloud, this path shows
        // no error layout.
        if (info != null && info.isConnected) {
            binding.refreshLayout.isRefreshing = true
            loadFromArguments()
        } else binding.refreshLayout.isRefreshing = false
    }

    private fun showLoadingState() {
        binding.cardView.visibility = View.VISIBLE
        binding.contentBinding.layout.visibility = View.VISIBLE
        binding.contentBinding.progress.visibility = View.VISIBLE
        binding.contentBinding.errorLayout.visibility = View.GONE
        binding.contentBinding.noConnectionLayout.visibility = View.GONE
    }

    fun isRefreshEnabled(): Boolean {
        return refreshEnabled
    }

    override fun onScrollChanged(scrolled: Boolean) {}

    /**
     * Any code other than -1 shows the general error layout, whether it is -3 from initViews or an
     * error code from a data error.
     */
    private fun showErrorState(errorCode: Int) {
        binding.cardView.visibility = View.VISIBLE
        binding.contentBinding.layout.visibility = View.VISIBLE
        binding.contentBinding.progress.visibility = View.GONE
        binding.refreshLayout.isRefreshing = false
        // -1 means there is no network connection
        if (errorCode == -1) {
            binding.contentBinding.errorLayout.visibility = View.GONE
            binding.contentBinding.noConnectionLayout.visibility = View.VISIBLE
        } else {
            binding.contentBinding.errorLayout.visibility = View.VISIBLE
            binding.contentBinding.noConnectionLayout.visibility = View.GONE
        }
    }

    /**
     * Retry path; invalid or missing arguments only stop the refresh indicator, without showing an error.
     */
    fun loadFromArguments() {
        val word_cloud_click_url = arguments?.getString("word_cloud_click_url") ?: run { binding.refreshLayout.isRefreshing = false; return }
        val words_cloud_click_month = arguments?.getString("word_cloud_click_month") ?: run { binding.refreshLayout.isRefreshing = false; return }
        // These are the same checks initViews uses, but failing them here only stops the spinner.
        if (!word_cloud_click_url.isBlank() && word_cloud_click_url.startsWith("http") && !words_cloud_click_month.isBlank()) fetchWordCloud(word_cloud_click_url, words_cloud_click_month) else binding.refreshLayout.isRefreshing = false
    }

    /**
     * A loading resource is matched against the url argument, while success and error resources
     * are matched against the month argument.
     */
    private fun handleWordCLoudDetailsResponse(resource: Resource<*>) {
        try {
            // When the fragment is not attached, every resource is ignored, so the binding is
            // never touched.
            if (isAdded) if (resource is Resource.LoadingInstance<*>) {
                if (arguments?.getString("word_cloud_click_url").equals(resource.instanceIdentifier)) showLoadingState()
            } else if (resource is Resource.SuccessInstance<*>) {
                if (arguments?.getString("word_cloud_click_month").equals(resource.instanceIdentifier)) {
                    // Data of another type throws ClassCastException, which the catch below
                    // absorbs.
                    val currentAffairsResponse = resource.data as CurrentAffairsItemDetailModelResponse?
                    if (currentAffairsResponse != null) {
                        val wordCloudDetails = currentAffairsResponse.currentAffairsItemDetailsModelResponse
                        if (wordCloudDetails != null) {
                            val month = selectedMonth
                            // The fresh list is cached under the selected month so that a later
                            // data error for that month can still show it.
                            if (month != null) LargeDataHandler.instance?.setWordCloudMonthWiseData(month, wordCloudDetails)
                            showDetails(wordCloudDetails)
                        }
                    }
                }
                // This runs for every success resource, whether or not its identifier matched.
                binding.contentBinding.layout.visibility = View.GONE
            } else if (resource is Resource.DataErrorInstance<*>) {
                if (arguments?.getString("word_cloud_click_month").equals(resource.instanceIdentifier)) {
                    val largeDataHandler = LargeDataHandler.instance
                    if (largeDataHandler != null) {
                        val wordCloudDetails = largeDataHandler.getWordCloudMonthWiseData(selectedMonth)
                        if (wordCloudDetails != null) {
                            // Example: a cached list of size 0 shows the error layout for
                            // resource.errorCode; if errorCode is null, the views stay as they
                            // are.
                            if (wordCloudDetails.size > 0) showDetails(wordCloudDetails) else resource.errorCode?.let { showErrorState(it.toInt()) }
                        }
                    }
                    // With no handler, or nothing cached for the month, the error code is shown;
                    // after an empty cached list this shows the same error a second time.
                    if (LargeDataHandler.instance == null || LargeDataHandler.instance?.getWordCloudMonthWiseData(selectedMonth) == null) resource.errorCode?.let { showErrorState(it.toInt()) }
                }
            }
        } catch (ex: Exception) {
            // Any exception is printed and swallowed, so the views keep whatever state they had
            // reached.
            ex.printStackTrace()
        }
    }
}
