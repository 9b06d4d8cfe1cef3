/*
 * Shows one month's flash cards in a vertical pager, with the url and month taken from the
 * fragment arguments. On setup it shows any cards cached in LargeDataHandler for that month, and
 * it fetches only when nothing is cached. Loading, success and error states from the view model's
 * detailsState are applied only when their instanceIdentifier equals currentMonth, so results for
 * other months are ignored. Successful results are cached before they are shown, and a later error
 * falls back to that cache. Pull-to-refresh and the no-connection view re-fetch through
 * reloadIfNeeded, and an event-bus listener reports the pager's current page on request.
 */
package flashcards

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import app.binding.CurrentAffairsBinding
import app.jalrinia.AppContainer
import extensions.observe
import app.flashcards.flashCardDetailsCoroutine
import app.flashcards2.FlashCardsPagerAdapter
import `in`.quaralix.prep.ui.component.flashcards.FlashCardsActivity
import app.listeners3.ToggleListener
import app.pager.CardPageTransformer
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.flashcards.FlashCardsDataModel
import `in`.quaralix.prep.data.eventbus.OrientViewPagerIndex
import `in`.quaralix.prep.data.eventbus.OrientViewPagerPassIndex
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.flashcards.FlashCardsViewModel
import `in`.quaralix.prep.views.OrientedViewPager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class FlashCardsBaseFragment : BaseFragment<CurrentAffairsBinding, FlashCardsViewModel>(), OrientedViewPager.ScrollListener,
    SwipeRefreshLayout.OnRefreshListener {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    var pagerAdapter: ToggleListener? = null
    var refreshEnabled = true
    /**
     * Set together with currentMonth only when both arguments pass the checks in initObservers;
     * while either is blank, reloadIfNeeded does nothing.
     */
    var currentUrl = ""
    /**
     * Serves both as the cache key in LargeDataHandler and as the filter for detailsState events.
     */
    var currentMonth = ""
    /**
     * Stays -1 until initObservers reads "pos", and is then handed to each new pager adapter.
     */
    var currentPosition = -1
    override fun getViewModelClass(): Class<FlashCardsViewModel> = FlashCardsViewModel::class.java

    fun shouldUseActivityViewModel(): Boolean = refreshEnabled

    private fun showFlashCards(flashCards: List<FlashCardsDataModel>) {
        // A new adapter is built on every call, so a cache hit followed by a successful fetch
        // replaces the pager's content.
        val pagerAdapter = FlashCardsPagerAdapter(childFragmentManager, flashCards, currentMonth, currentPosition)
        binding.viewPager.orientation = OrientedViewPager.Orientation.VERTICAL
        // Keeps three pages on each side of the current one alive, so nearby cards are not rebuilt
        // while scrolling.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.setPageTransformer(true, CardPageTransformer(requireActivity()))

        // Makes the pager call onScroll, which forwards the enable flag to pagerAdapter.
        binding.viewPager.setScrollListner(this)

        binding.viewPager.adapter = pagerAdapter

        binding.viewPager.setOnPageChangeListener(PageChangeListener())

        // Once cards are in place, the loading/error overlay is hidden and the refresh spinner is
        // stopped.
        binding.loadingAndErrorLayout.layout.visibility = View.GONE
        binding.bindCvLoadingNews.visibility = View.INVISIBLE
        binding.bindSrRefreshNews.isRefreshing = false
    }

    private fun showError(errorCode: Int) {
        binding.apply {
            bindCvLoadingNews.visibility = View.VISIBLE
            loadingAndErrorLayout.layout.visibility = View.VISIBLE
            loadingAndErrorLayout.progress.visibility = View.GONE
            bindSrRefreshNews.isRefreshing = false
            // An errorCode of -1 selects the no-connection view, and any other code selects the
            // generic error view; a code of 500, for example, shows errorLayout.
            if (errorCode == -1) {
                loadingAndErrorLayout.noConnectionLayout.visibility = View.VISIBLE
                loadingAndErrorLayout.errorLayout.visibility = View.GONE
            } else {
                loadingAndErrorLayout.errorLayout.visibility = View.VISIBLE
                loadingAndErrorLayout.noConnectionLayout.visibility = View.GONE
            }
        }
    }

    private fun showLoading() {
        binding.apply {
            bindCvLoadingNews.visibility = View.VISIBLE
            loadingAndErrorLayout.layout.visibility = View.VISIBLE
            loadingAndErrorLayout.progress.visibility = View.VISIBLE
            loadingAndErrorLayout.errorLayout.visibility = View.GONE
            loadingAndErrorLayout.noConnectionLayout.visibility = View.GONE
        }
    }

    override fun initListeners() {
        observe(viewModel.detailsState) {
            try {
                if (isAdded) {
                    if (it is Resource.LoadingInstance) {
                        if (currentMonth == it.instanceIdentifier)
                            showLoading()
                    } else if (it is Resource.SuccessInstance) {
                        if (currentMonth == it.instanceIdentifier) {
                            // If any link in this chain is null, nothing changes on screen. The
                            // cards are cached before they are shown so that a later
                            // DataErrorInstance for this month can reuse them.
                            it.data?.flashCardsModel?.data?.let { flashCards ->
                                LargeDataHandler.getInstance()?.setFlashCardsDateWiseData(currentMonth, flashCards)
                                showFlashCards(flashCards)
                            }
                        }

                    } else if (it is Resource.DataErrorInstance && currentMonth == it.instanceIdentifier) {
                        // A cached, non-empty list is shown in place of the error. A cached list
                        // that is empty shows the error, and the check below then skips because
                        // the cache entry is not null.
                        LargeDataHandler.getInstance()?.getFlashCardsDateWiseData(currentMonth)?.let { flashCards ->
                            if (flashCards.isNotEmpty()) {
                                showFlashCards(flashCards)
                            } else it.errorCode?.let { errorCode -> showError(errorCode.toInt()) }
                        }
                        // Without cached cards for this month the error stays visible
                        if (LargeDataHandler.getInstance() == null || LargeDataHandler.getInstance()
                                ?.getFlashCardsDateWiseData(currentMonth) == null
                        )
                            it.errorCode?.let { errorCode -> showError(errorCode.toInt()) }
                    }
                }
            } catch (ignored: Exception) {
                // Any exception while handling an event is printed, and that event is dropped; the
                // observer keeps running.
                ignored.printStackTrace()
            }
        }
    }

    override fun initObservers() {
        arguments?.let {
            // Bundle.getInt returns 0 when "pos" is absent.
            currentPosition = it.getInt("pos")
        }

        binding.bindSrRefreshNews.setOnRefreshListener(this)
        binding.bindSrRefreshNews.setColorSchemeResources(
            R.color.primary_color_dark,
            android.R.color.holo_green_dark,
            android.R.color.holo_orange_dark,
            android.R.color.holo_blue_dark,
        )

        arguments?.run {
            // Loading starts only if both strings are present and non-blank and the url begins
            // with "http"; otherwise nothing is shown or fetched.
            getString("url")?.let { url ->
                getString("date")?.let { monthYear ->
                    if (monthYear.isNotBlank() && url.isNotBlank()
                        && url.startsWith("http")
                    ) {
                        currentUrl = url
                        currentMonth = monthYear
                        // A cache hit shows cards with no network request. An empty cached list is
                        // still shown and is not re-fetched, because only a null entry triggers
                        // fetchFlashCards.
                        LargeDataHandler.getInstance()?.getFlashCardsDateWiseData(currentMonth)?.let { flashCards ->
                            showFlashCards(flashCards)
                        }
                        if (LargeDataHandler.getInstance() == null || LargeDataHandler.getInstance()
                                ?.getFlashCardsDateWiseData(monthYear) == null
                        )
                            fetchFlashCards(url, monthYear)
                    }
                }
            }
        }

        // When the host is not a FlashCardsActivity, the cast yields null and the click does
        // nothing.
        binding.loadingAndErrorLayout.errorLayout.setOnClickListener {
            (activity as? FlashCardsActivity)?.onButtonClicked()
        }

        binding.loadingAndErrorLayout.noConnectionLayout.setOnClickListener {
            reloadIfNeeded()
        }

        try {
            lifecycleScope.launch {
                // Answers page index requests addressed to this fragment's position
                AppContainer.eventBus.filterIsInstance<OrientViewPagerIndex>().collectLatest { event ->
                    try {
                        // Answers only requests whose mainIndex equals this fragment's "pos"
                        // argument. If the arguments are missing, requireArguments throws and the
                        // event is silently dropped.
                        if (isVisible && isAdded && event.mainIndex == requireArguments().getInt("pos")) {
                            // The reply carries the request's key back with the pager's current
                            // item. It is emitted in a separate scope, so a suspending emit does
                            // not hold up this collector, and collectLatest does not cancel it.
                            GlobalScope.launch {
                                AppContainer.eventBus.emit(OrientViewPagerPassIndex(event.key, binding.viewPager.currentItem))
                            }
                        }
                    } catch (ignored: Exception) {
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onScroll(enable: Boolean) {
        // Ignored once the fragment is detached.
        if (isAdded) pagerAdapter?.onToggle(enable)
    }

    override fun onRefresh() {
        // When there is no connected active network, the spinner is stopped at once and no request
        // is made.
        val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        val isConnected: Boolean = activeNetwork?.isConnected == true
        if (isConnected) {
            binding.bindSrRefreshNews.isRefreshing = true
            reloadIfNeeded()
        } else binding.bindSrRefreshNews.isRefreshing = false
    }

    private fun fetchFlashCards(url: String, monthYear: String) {
        context?.run {
            (viewModel).run {
                // The request runs in viewModelScope, so its lifetime follows the view model
                // rather than the fragment's view; its result comes back through detailsState.
                viewModelScope.launch { flashCardDetailsCoroutine(this@run, monthYear, url) }
            }
            // The loading overlay appears right away. When context is null, neither the fetch nor
            // the overlay happens.
            showLoading()
        }
    }

    fun reloadIfNeeded() {
        // Repeats the argument checks from initObservers, so it cannot start a fetch before valid
        // arguments have been stored.
        if (currentUrl.isNotBlank() && currentUrl.startsWith("http")
            && currentMonth.isNotBlank()
        )
            fetchFlashCards(currentUrl, currentMonth)
    }

    /**
     * Every callback is empty, so page changes trigger no action here.
     */
    class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {}
    }

    /**
     * Supplies the binding that the methods above use to reach the views.
     */
    override fun inflateBinding(): CurrentAffairsBinding = CurrentAffairsBinding.inflateCurrentAffairs(layoutInflater)

}
