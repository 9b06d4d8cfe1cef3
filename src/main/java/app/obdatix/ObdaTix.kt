/*
 * Shows live-class courses as tabs in a pager. The courses are fetched from the "url" fragment
 * argument. A fetch starts when data observation begins, on each swipe-to-refresh, and on each
 * EdgeRefresh event once tabs exist. Results arrive through the view model's liveClassData and are
 * handled by resource state. A success rebuilds the course list, pager adapter and tab mediator,
 * while an error before any success swaps the pager for the header and posts an error code. The
 * mediator is detached and dropped when the view is destroyed.
 */
package app.obdatix

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics3.AnalyticsTracker
import app.binding.TabPagerBinding2
import app.jalrinia.AppContainer
import app.clicks2.DialogClickListener
import extensions.observe
import app.liveclass.LiveClassTabPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.edge.LiveClassDataModel
import `in`.quaralix.prep.data.dto.edge.LiveClassDataModelResponse
import `in`.quaralix.prep.data.dto.edge.LiveCourseTabModel
import `in`.quaralix.prep.data.eventbus.EdgeRefresh
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import java.util.ArrayList

class ObdaTix : BaseFragment<TabPagerBinding2, EdgeViewModel>(),
    SwipeRefreshLayout.OnRefreshListener {

    companion object {
        const val PLACEHOLDER_ID = 0
    }

    private var tabMediator: TabLayoutMediator? = null
    private var courseAdapter: LiveClassTabPagerAdapter? = null
    /**
     * Set on the first success that carries a model and never reset, so later errors keep the
     * existing tabs on screen instead of switching to the header.
     */
    private var hasLoadedData = false
    private var pendingUrl = ""
    /**
     * Refilled in place on each successful bind and handed to the pager adapter; its emptiness
     * also decides whether an EdgeRefresh event triggers a reload.
     */
    val courseTabs = ArrayList<LiveCourseTabModel>()

    override fun viewModelClass(): Class<EdgeViewModel> = EdgeViewModel::class.java

    override fun inflateBinding(): TabPagerBinding2 {
        return TabPagerBinding2.inflate(layoutInflater)
    }

    override fun onRefresh() {
        loadUrlFromArguments()
    }

    override fun observeData() {
        showContent(true)
        loadUrlFromArguments()
        try {
            lifecycleScope.launch {
                // Reload the live classes when an EdgeRefresh event is posted
                AppContainer.events.filterIsInstance<EdgeRefresh>().collectLatest {
                    // Events that arrive before any tabs have been bound are ignored; the shared
                    // single-data info is cleared only after a new fetch has been requested.
                    if (courseTabs.isNotEmpty()) {
                        loadUrlFromArguments()
                        LargeDataHandler.getInstance()?.clearSingleDatainfo()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun observeViewModel() {
        observe(viewModel.liveClassData, ::handleEdgeLiveClassDataResponse)
    }

    override fun setupListeners() {
        binding.swipeRefresh.setOnRefreshListener(this)
        // The header is visible only in the error layout set by showContent(false).
        binding.header.setOnClickListener(DialogClickListener(this, 5))
    }

    override fun onResume() {
        super.onResume()
        // Stops a refresh indicator that is still spinning when the fragment returns to the
        // foreground.
        if (binding.swipeRefresh.isRefreshing) {
            binding.swipeRefresh.isRefreshing = false
        }
        AnalyticsTracker.getInstance()
            ?.logScreenView(activity, activity, "LiveClass Tab", null, null)
    }

    override fun onDestroyView() {
        // Detaching before dropping the reference keeps the mediator from linking the tab strip
        // and pager of a destroyed view.
        tabMediator?.let {
            if (it.isAttached) it.detach()
            tabMediator = null
        }
        super.onDestroyView()
    }

    fun loadUrlFromArguments() {
        // A missing or blank url does nothing, so no fetch starts and no resource state is
        // emitted.
        arguments?.getString("url")?.let { url ->
            if (url.isNotBlank()) {
                viewModel.fetchLiveClassData(url)
            }
        }
    }

    private fun showContent(success: Boolean) {
        if (success) {
            binding.swipeRefresh.visibility = View.VISIBLE
            binding.header.visibility = View.GONE
        } else {
            binding.swipeRefresh.visibility = View.GONE
            binding.header.visibility = View.VISIBLE
        }
        // The loading container is hidden in both layouts; only a Loading state without a
        // pull-refresh shows it.
        binding.container.visibility = View.GONE
    }

    private fun bindLiveClassData(model: LiveClassDataModel) {
        pendingUrl = ""

        // Keeps the "is_pre_olive" flag in LoginPref in step with the subscription: "yes" becomes
        // "no" when subscription data is present, and any other value becomes "yes" when it is
        // absent. commit() writes the change synchronously.
        try {
            if (model.subscriptionData != null) {
                val pref1 =
                    requireContext().getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                pref1.edit()
                if (pref1.getString("is_pre_olive", "") == "yes") {
                    val editorPref1 =
                        requireContext().getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                            .edit()
                    editorPref1.putString("is_pre_olive", "no").commit()
                }
            }
            if (null == model.subscriptionData) {
                val pref3 =
                    requireContext().getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                pref3.edit()
                if (pref3.getString("is_pre_olive", "") != "yes") {
                    val editorPref = requireContext()
                        .getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        .edit()
                    editorPref.putString("is_pre_olive", "yes").commit()
                    val contextParams = hashMapOf("test" to "yes")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val courses = model.courses
        // A null or empty course list leaves the previous tabs, adapter and mediator as they were,
        // but the content layout is still shown.
        if (!courses.isNullOrEmpty()) {
            LargeDataHandler.getInstance()?.liveClassDataModel = model
            courseTabs.clear()
            courseTabs.addAll(courses)
            courseAdapter = LiveClassTabPagerAdapter(requireActivity(), courseTabs)
            binding.pager.adapter = courseAdapter
            // The old mediator is detached before a new one is attached to the same tab strip and
            // pager.
            tabMediator?.let { if (it.isAttached) it.detach() }
            tabMediator = TabLayoutMediator(
                binding.tabs, binding.pager, true, TabConfigHandler(this)
            ).also { it.attach() }
            binding.pager.isUserInputEnabled = false
            // With 4 courses the tabs scroll, and with 3 they share the width. A single course
            // hides the tab strip completely.
            if (courseTabs.size > 3) {
                binding.tabs.tabMode = TabLayout.MODE_SCROLLABLE
            } else {
                binding.tabs.tabMode = TabLayout.MODE_FIXED
            }
            if (courseTabs.size == 1) {
                binding.tabs.visibility = View.GONE
            } else {
                binding.tabs.visibility = View.VISIBLE
            }
        }
        showContent(true)
    }

    private fun handleEdgeLiveClassDataResponse(resource: Resource<*>) {
        try {
            // Binding and requireContext() need an attached fragment, so results that arrive after
            // detaching are dropped.
            if (isAdded) {
                when (resource) {
                    is Resource.Loading -> if (!binding.swipeRefresh.isRefreshing) {
                        binding.container.visibility = View.VISIBLE
                    }

                    is Resource.Success -> {
                        binding.swipeRefresh.isRefreshing = false
                        // When the data is null, binding is skipped but the loading container is
                        // still hidden.
                        val successList = resource.data as LiveClassDataModelResponse?
                        successList?.let { data ->
                            if (data.liveClassDataModelResponse != null) {
                                hasLoadedData = true
                                bindLiveClassData(data.liveClassDataModelResponse!!)
                            }
                        }
                        binding.container.visibility = View.GONE
                    }

                    is Resource.DataError -> {
                        binding.container.visibility = View.GONE
                        binding.swipeRefresh.isRefreshing = false
                        // After a successful load, an error only stops the indicators and keeps
                        // the current tabs.
                        if (!hasLoadedData) {
                            showContent(false)
                            val isConnected =
                                (requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
                            // When offline, -1 is posted in place of the server code, and when
                            // online the code is posted as an Int. A null errorCode posts nothing
                            // in either case.
                            if (!isConnected) {
                                resource.errorCode?.let {
                                    viewModel.postError(-1)
                                }
                            } else {
                                resource.errorCode?.let {
                                    viewModel.postError(it.toInt())
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
