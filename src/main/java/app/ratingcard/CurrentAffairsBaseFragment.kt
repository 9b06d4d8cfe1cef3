/*
 * Shows one date's current-affairs cards in a vertical pager and swaps in loading, error or
 * no-connection layouts while the cards arrive. initObservers reads url, date and pos from the
 * arguments, then shows the list cached in LargeDataHandler or asks the view model to fetch it. It
 * also subscribes to two app-wide events that take the rating card out of the list. initListeners
 * passes view-model results for this fragment's date to cacheAndShowItems or to the error views.
 * newsItems is the shared list behind every pager adapter, and each change to it builds a new
 * adapter rather than notifying the old one.
 */
package app.ratingcard

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import app.binding.CurrentAffairsBinding
import app.jalrinia.AppContainer
import app.currentaffairs3.CardPagerAdapter
import app.listeners3.ToggleListener
import extensions.observe
import app.pager.CardPageTransformer
import events.RatingCardRefresh
import events.RatingCardRefreshVisibility
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsItemDetailModelResponse
import `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsItemDetailsModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.currentaffairs.CurrentAffairsViewModel
import `in`.quaralix.prep.views.OrientedViewPager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class CurrentAffairsBaseFragment : BaseHiltFragment<CurrentAffairsBinding, CurrentAffairsViewModel>(),
    OrientedViewPager.ScrollListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Receives the pager's scroll-lock changes; while it is null those changes are dropped.
     */
    var scrollToggleListener: ToggleListener? = null

    private var pagerAdapter: CardPagerAdapter? = null
    /**
     * Never reassigned in this class, so isActivityScope always returns true.
     */
    private var useClassicChrome = true
    /**
     * Both stay empty until the arguments pass the check in initObservers. While they are blank,
     * refreshNewsDetailsIfValid and onRefresh load nothing. newsDate also keys the cache and is
     * handed to every adapter.
     */
    private var newsUrl = ""
    private var newsDate = ""
    /**
     * Taken from the "pos" argument and passed unchanged to each CardPagerAdapter; it stays -1
     * when there are no arguments.
     */
    private var savedPosition = -1
    /**
     * On the cache path this becomes the cached list object itself, so removing a card here also
     * changes what the cache holds.
     */
    private var newsItems: MutableList<CurrentAffairsItemDetailsModel> = ArrayList()

    override fun getViewModelClass(): Class<CurrentAffairsViewModel> {
        return CurrentAffairsViewModel::class.java
    }

    override val isActivityScope: Boolean
        get() = useClassicChrome

    override fun inflateBinding(): CurrentAffairsBinding {
        return CurrentAffairsBinding.inflateCurrentAffairs(layoutInflater)
    }

    override fun initObservers() {
        binding.bindSrRefreshNews.setOnRefreshListener(this)
        binding.bindSrRefreshNews.setColorSchemeResources(
            R.color.primary_color_dark,
            android.R.color.holo_green_dark,
            android.R.color.holo_orange_dark,
            android.R.color.holo_blue_dark
        )
        // Runs on every RatingCardRefresh, whether or not the page is visible. Unlike the
        // visibility event below, it does not call setCurrentAffairsNewsCache.
        lifecycleScope.launch {
            AppContainer.events.filterIsInstance<RatingCardRefresh>().collectLatest {
                try {
                    // A failure to hide the keyboard is ignored so that the card removal still
                    // runs.
                    activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                } catch (ignored: Exception) {
                }
                try {
                    // remove the rating card from the list and from the viewpager
                    var pos =
                        LargeDataHandler.instance!!.ratingPosition
                    // Clamps to the last index. For example, ratingPosition 8 with 6 items gives
                    // pos 5, which is where cacheAndShowItems appends the card when the position
                    // is past the end. An empty list gives -1, and the indexing below then throws
                    // into the catch, which only prints it.
                    if (pos >= newsItems.size) {
                        pos = newsItems.size - 1
                    }
                    // The list changes only when the item at pos really is the rating card.
                    if (newsItems[pos]?.showRating!!) {
                        // Read before the adapter is replaced, because a new adapter starts the
                        // pager again from its first page.
                        val currentItemPosition: Int =
                            binding.viewPager.currentItem
                        newsItems.removeAt(pos)
                        pagerAdapter = CardPagerAdapter(
                            childFragmentManager,
                            newsItems,
                            newsDate,
                            savedPosition
                        )
                        binding.viewPager.adapter = pagerAdapter
                        // When the page is visible, the pager moves to the rating position, which now holds
                        // the card that followed the removed one.
                        if (userVisibleHint) {
                            binding.viewPager.setCurrentItem(
                                LargeDataHandler.instance!!
                                    .ratingPosition,
                                true
                            )
                        } else {
                            // Page 0 needs no restore. Otherwise the same index is shown again, so
                            // a user on page 4 whose card at index 2 was removed now sees what
                            // used to be page 5.
                            if (currentItemPosition > 0) {
                                binding.viewPager.setCurrentItem(currentItemPosition, true)
                            }
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
        lifecycleScope.launch {
            AppContainer.events.filterIsInstance<RatingCardRefreshVisibility>().collectLatest {
                try {
                    // This removal runs only when the page is not visible.
                    if (!userVisibleHint) {
                        // Uses the same clamping as the RatingCardRefresh handler, e.g. position 8
                        // with 6 items becomes index 5.
                        var pos = LargeDataHandler.instance!!
                            .ratingPosition
                        if (pos >= newsItems.size) {
                            pos = newsItems.size - 1
                        }
                        if (newsItems[pos]?.showRating!!) {
                            val currentItemPosition = binding.viewPager.currentItem
                            // removing the view from the views list
                            newsItems.removeAt(pos)

                            // removing the view item from the cache map
                            if (LargeDataHandler.instance != null) {
                                // Stores the shortened list under newsDate, so a later
                                // getCurrentAffairs for this date returns it without the rating
                                // card.
                                LargeDataHandler.instance!!
                                    .setCurrentAffairsNewsCache(
                                        newsDate,
                                        newsItems
                                    )
                            }
                            pagerAdapter = CardPagerAdapter(
                                childFragmentManager,
                                newsItems,
                                newsDate,
                                savedPosition
                            )
                            binding.viewPager.adapter = pagerAdapter
                            // Restores the page index as in the handler above; index 0 is left to
                            // the new adapter's default.
                            if (currentItemPosition > 0) {
                                binding.viewPager.setCurrentItem(currentItemPosition, true)
                            }
                        }
                    }
                } catch (ex: Exception) {
                    requireArguments().getInt("pos")
                    ex.printStackTrace()
                }
            }
        }
        // savedPosition is set only here; without arguments it keeps -1.
        if (arguments != null) {
            savedPosition = requireArguments().getInt("pos")
        }
        val url = arguments?.getString("url")
        val date = arguments?.getString("date")
        // The url must start with "http" and neither string may be blank. Otherwise nothing is
        // loaded and the refresh paths stay inert.
        if (url != null && date != null && !date.isBlank() && !url.isBlank() && url.startsWith("http")) {
            newsUrl = url
            newsDate = date
            if (LargeDataHandler.instance != null) {
                val savedItems = LargeDataHandler.instance!!.getCurrentAffairs(date)
                // A non-empty cached list is shown at once, and an empty one triggers a fetch.
                if (savedItems != null) {
                    if (savedItems.size > 0) {
                        // The page works on the cached list itself, so the rating card's removal
                        // finds it there as on a page that fetched its cards.
                        newsItems = savedItems
                        showNewsItems(savedItems)
                    } else {
                        fetchNewsDetails(url, date)
                    }
                }
            }
            // Covers a missing handler or a date with no entry. This fetch cannot repeat the one
            // above, which only runs when an entry exists.
            if (LargeDataHandler.instance == null || LargeDataHandler.instance!!
                    .getCurrentAffairs(date) == null
            ) {
                fetchNewsDetails(url, date)
            }
        }
        // Both error views retry with the stored url and date.
        binding.loadingAndErrorLayout.errorLayout.setOnClickListener {
            refreshNewsDetailsIfValid()
        }
        binding.loadingAndErrorLayout.noConnectionLayout.setOnClickListener {
            refreshNewsDetailsIfValid()
        }
    }

    override fun initListeners() {
        // Each event carries an instanceIdentifier. Only events whose identifier equals this
        // fragment's "date" argument are acted on, so results for other dates are ignored.
        observe(this, viewModel.itemDetailData) { event ->
            try {
                // While the fragment is not added, every view model event is dropped, including success.
                if (!isAdded) {
                    return@observe
                }
                if (event is Resource.LoadingInstance<*>) {
                    val activeDate = arguments?.getString("date")
                    if (activeDate.equals(event.instanceIdentifier)) {
                        showLoadingState()
                    }
                    return@observe
                }
                if (event is Resource.SuccessInstance<*>) {
                    val activeDate = arguments?.getString("date")
                    if (activeDate.equals(event.instanceIdentifier)) {
                        val response = event.data
                        if (response != null) {
                            // This local shadows the field; cacheAndShowItems copies it into the
                            // field.
                            val newsItems = response.currentAffairsItemDetailsModelResponse
                            if (newsItems != null) {
                                cacheAndShowItems(newsItems)
                            }
                        }
                    }
                    return@observe
                }
                if (event is Resource.DataErrorInstance<*>) {
                    val activeDate = arguments?.getString("date")
                    if (activeDate.equals(event.instanceIdentifier)) {
                        // On failure, a non-empty cached list for newsDate is shown instead of an
                        // error. An empty cached list shows the error here, and the check below
                        // then skips it because the entry is not null, so the error is shown once.
                        if (LargeDataHandler.instance != null) {
                            val savedItems = LargeDataHandler.instance!!
                                    .getCurrentAffairs(newsDate)
                            if (savedItems != null) {
                                if (savedItems.size > 0) {
                                    newsItems = savedItems
                                    showNewsItems(savedItems)
                                    return@observe
                                } else {
                                    // A null error code leaves the loading views as they were.
                                    // Otherwise the code picks the layout in showErrorState.
                                    val errorCode = event.errorCode
                                    errorCode?.let { showErrorState(it.toInt()) }
                                }
                            }
                        }
                        if (LargeDataHandler.instance == null || LargeDataHandler.instance!!
                                .getCurrentAffairs(newsDate) == null
                        ) {
                            val errorCode = event.errorCode
                            errorCode?.let { showErrorState(it.toInt()) }
                        }
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    override fun onScrollLockChanged(locked: Boolean) {
        // The lock state is forwarded only while resumed and a listener is set.
        if (isResumed && scrollToggleListener != null) {
            scrollToggleListener!!.onToggle(locked)
        }
    }

    /**
     * No fetch is started while the fragment has no context.
     */
    private fun fetchNewsDetails(url: String, date: String) {
        if (context != null) {
            viewModel.loadNewsDetails(date, url)
        }
    }

    /**
     * Public retry entry. It reuses the url and date accepted in initObservers and applies the
     * same checks.
     */
    fun refreshNewsDetailsIfValid() {
        val url = newsUrl
        val date = newsDate
        if (url.isBlank() || !url.startsWith("http") || date.isBlank()) {
            return
        }
        fetchNewsDetails(url, date)
    }

    private fun showLoadingState() {
        binding.bindCvLoadingNews.visibility = View.VISIBLE
        binding.loadingAndErrorLayout.layout.visibility = View.VISIBLE
        binding.loadingAndErrorLayout.progress.visibility = View.VISIBLE
        binding.loadingAndErrorLayout.noConnectionLayout.visibility = View.GONE
        binding.loadingAndErrorLayout.errorLayout.visibility = View.GONE
    }

    /**
     * An error code of -1 shows the no-connection layout; any other code, e.g. 500, shows the
     * generic error layout. In both cases the progress bar and the refresh spinner are stopped.
     */
    private fun showErrorState(errorCode: Int) {
        binding.bindCvLoadingNews.visibility = View.VISIBLE
        binding.loadingAndErrorLayout.layout.visibility = View.VISIBLE
        binding.loadingAndErrorLayout.progress.visibility = View.GONE
        binding.bindSrRefreshNews.isRefreshing = false
        if (errorCode == -1) {
            binding.loadingAndErrorLayout.noConnectionLayout.visibility = View.VISIBLE
            binding.loadingAndErrorLayout.errorLayout.visibility = View.GONE
        } else {
            binding.loadingAndErrorLayout.errorLayout.visibility = View.VISIBLE
            binding.loadingAndErrorLayout.noConnectionLayout.visibility = View.GONE
        }
    }

    private fun cacheAndShowItems(newsItems: List<CurrentAffairsItemDetailsModel>) {
        // Clears and refills the existing list instead of replacing it. When that list came from
        // the cache, the cached object changes in place before it is stored again.
        this.newsItems.clear()
        this.newsItems.addAll(newsItems)
        // insert a rating card at the configured position, or at the end
        if (LargeDataHandler.instance!!.ratingDisplay) {
            if (LargeDataHandler.instance!!.ratingPosition > 0) {
                val ratingItem = CurrentAffairsItemDetailsModel()
                ratingItem.showRating = true
                if (LargeDataHandler.instance!!.ratingPosition >= this.newsItems.size) {
                    this.newsItems.add(this.newsItems.size, ratingItem)
                } else {
                    this.newsItems.add(LargeDataHandler.instance!!.ratingPosition, ratingItem)
                }
            }
        }
        // The cached list includes the rating card, so a later cache hit shows it again.
        LargeDataHandler.instance?.setCurrentAffairsNewsCache(newsDate, this.newsItems)
        showNewsItems(this.newsItems)
    }

    /**
     * Rebuilds the adapter and reapplies the orientation, transformer and listeners on every call.
     * Both load paths and error fallbacks can therefore call it repeatedly.
     */
    private fun showNewsItems(newsItems: List<CurrentAffairsItemDetailsModel>) {
        pagerAdapter = CardPagerAdapter(
            childFragmentManager,
            newsItems,
            newsDate,
            savedPosition
        )
        binding.viewPager.orientation = OrientedViewPager.Orientation.VERTICAL
        // Keeps three pages on each side of the current page alive.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.setPageTransformer(true, CardPageTransformer(activity))
        binding.viewPager.setScrollListner(this)
        binding.viewPager.adapter = pagerAdapter
        // Replaces any earlier page-change listener with one that does nothing.
        binding.viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        })
        binding.loadingAndErrorLayout.layout.visibility = View.GONE
        binding.bindSrRefreshNews.isRefreshing = false
        // INVISIBLE rather than GONE keeps the loading card's space in the layout.
        binding.bindCvLoadingNews.visibility = View.INVISIBLE
    }

    override fun onRefresh() {
        val connectivityManager =
            requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        // The network is checked only here. A retry from the error views goes to
        // refreshNewsDetailsIfValid without this check.
        val isConnected = activeNetwork != null && activeNetwork.isConnected
        // When connected, the spinner stays on until showNewsItems or showErrorState turns it off.
        // When offline, or without a valid url and date, it is cleared at once.
        if (isConnected && !newsUrl.isBlank() && newsUrl.startsWith("http") && !newsDate.isBlank()) {
            binding.bindSrRefreshNews.isRefreshing = true
            refreshNewsDetailsIfValid()
        } else {
            binding.bindSrRefreshNews.isRefreshing = false
        }
    }

    companion object {
        const val INITIAL_POSITION = 0
    }
}
