/*
 * Shows a swipe-to-refresh list of home sections for one tab, chosen by the "type" argument, which
 * onModuleSelected and onResume treat as lessons when it is 1 and as tests otherwise. initViews
 * sets up the refresh layout and list, and initObservers attaches a HomeSectionAdapter at once if
 * LargeDataHandler already holds a home model. It also subscribes to AppContainer events that
 * either rebuild the adapter or just redraw it. The hasHomeData flag is what decides between
 * rebuilding and redrawing. A pull gesture sends HomeRefresh onto the shared event bus when a
 * network is connected, and taps on items reach LinkRouter through onModuleSelected.
 */
package app.hilt2

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.jalrinia.AppContainer
import app.dialogs.LinkRouter
import androidx.viewbinding.ViewBindings
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.eventbus.HomeRefresh
import `in`.quaralix.prep.data.eventbus.NormalRefresh
import `in`.quaralix.prep.data.eventbus.RefreshBannerTest
import `in`.quaralix.prep.data.eventbus.ReloadHomeData
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.data.manipulation.SelectedModule
import `in`.quaralix.prep.ui.component.mock.MockViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import app.analytics3.AnalyticsTracker
import app.binding.SwipeListBinding2
import app.home.adapter.HomeSectionAdapter

class LessonAndTestTabFragment : BaseHiltFragment<SwipeListBinding2, MockViewModel>(),
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Stays null until initObservers finds a home model, or until a NormalRefresh or
     * ReloadHomeData event arrives while hasHomeData is false; callers use safe calls because of
     * this.
     */
    var moduleAdapter: HomeSectionAdapter? = null

    /**
     * Only initObservers writes this flag. While it stays false, every NormalRefresh or
     * ReloadHomeData event builds a fresh adapter instead of redrawing the current one.
     */
    var hasHomeData: Boolean = false

    override fun inflateBinding(): SwipeListBinding2 {
        // The root view is the refresh layout itself; only the list has to be looked up
        val view = layoutInflater.inflate(R.layout.fragment_tabs_lesson_test, null, false)
        // findChildViewById returns null when the layout has no such child, so a broken layout
        // fails here with the resource name rather than later with a bare cast error.
        val list = ViewBindings.findChildViewById(view, R.id.rv_lesson_and_test) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.rv_lesson_and_test)
            )
        val layout = view as SwipeRefreshLayout
        // The refresh layout appears twice because the inflated root is itself the view the
        // fragment later reads as binding.innerRefresh.
        return SwipeListBinding2(layout, list, layout)
    }

    override fun getViewModelClass(): Class<MockViewModel> {
        return MockViewModel::class.java
    }

    override fun initViews() {

        // Registering the fragment itself means every pull gesture ends in onRefresh below.
        binding.innerRefresh.setOnRefreshListener(this)

        binding.innerRefresh.setColorSchemeResources(
            R.color.primary_color_dark,
            android.R.color.holo_green_dark,
            android.R.color.holo_orange_dark,
            android.R.color.holo_blue_dark
        )

        // Fixed size lets RecyclerView skip re-measuring the list when adapter contents change.
        binding.list.setHasFixedSize(true)

        binding.list.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
    }

    override fun initListeners() {
    }

    /**
     * Routes a tapped item. Type 1 opens from the lesson lists and any other type from the test
     * lists. Mode 0 uses the grid list, mode 1 the flat list, and any other mode does nothing.
     * Nothing opens unless userVisibleHint is true and a home model is loaded.
     */
    private fun onModuleSelected(selectedModule: SelectedModule) {
        try {
            if (userVisibleHint) {
                val instance = LargeDataHandler.getInstance()
                // The null check covers only this moment; the calls below fetch the instance again
                // with safe calls, so a model cleared in between passes a null list to the router
                // rather than throwing.
                if (instance != null && instance.homeModel != null) {
                    if (selectedModule.type == 1) {
                        if (selectedModule.mode == 0) {
                            LinkRouter.getInstance()?.openHomeItem(requireActivity(), selectedModule.position, LargeDataHandler.getInstance()?.homeModel?.lessonsGrid, null)
                        } else if (selectedModule.mode == 1) {
                            LinkRouter.getInstance()?.openHomeItem(requireActivity(), selectedModule.position, LargeDataHandler.getInstance()?.homeModel?.lessonList, null)
                        }
                    } else {
                        if (selectedModule.mode == 0) {
                            LinkRouter.getInstance()?.openMockItem(requireActivity(), selectedModule.position, LargeDataHandler.getInstance()?.homeModel?.testsGrid, null)
                        } else if (selectedModule.mode == 1) {
                            LinkRouter.getInstance()?.openMockItem(requireActivity(), selectedModule.position, LargeDataHandler.getInstance()?.homeModel?.testList, null)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun initObservers() {
        // When home data is already cached, the spinner is stopped and the adapter is attached
        // right away, without waiting for any event.
        if (LargeDataHandler.getInstance()?.homeModel != null) {
            hasHomeData = true
            binding.innerRefresh?.isRefreshing = false
            // Without arguments no adapter is built, even though hasHomeData is already true, so
            // later NormalRefresh events only notify a null adapter.
            arguments?.let {
                val type = it.getInt("type")

                moduleAdapter = HomeSectionAdapter(requireContext(), type) { event ->
                    onModuleSelected(event)
                }

                binding.list.adapter = moduleAdapter
            }
        }

        // Resets the flag when the handler itself is missing, so the event handlers below take the
        // rebuild path.
        if (LargeDataHandler.getInstance() == null || LargeDataHandler.getInstance()?.homeModel == null) hasHomeData = false

        try {
            // Each collector runs on the fragment's lifecycleScope, so it stops when the fragment
            // is destroyed. collectLatest cancels a handler that is still running when a newer
            // event of the same kind arrives.
            lifecycleScope.launch {
                AppContainer.events.filterIsInstance<NormalRefresh>().collectLatest {
                    try {
                        if (!this@LessonAndTestTabFragment.hasHomeData) {
                            this@LessonAndTestTabFragment.binding.list.setHasFixedSize(true)

                            resources.getDimensionPixelSize(R.dimen.tile_padding)

                            this@LessonAndTestTabFragment.binding.list.layoutManager = LinearLayoutManager(
                                requireContext(),
                                LinearLayoutManager.VERTICAL,
                                false
                            )

                            arguments?.let {
                                val type = it.getInt("type")

                                moduleAdapter = HomeSectionAdapter(requireContext(), type) { event ->
                                    onModuleSelected(event)
                                }

                                this@LessonAndTestTabFragment.binding.list.adapter = moduleAdapter
                            }
                        } else {
                            // With data already shown, the existing adapter is kept and told to
                            // redraw all rows.
                            moduleAdapter?.notifyDataSetChanged()
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }

            lifecycleScope.launch {
                AppContainer.events.filterIsInstance<RefreshBannerTest>().collectLatest {
                    // Only the nested tests adapter is redrawn; the outer section list is left as
                    // it is.
                    moduleAdapter?.testsAdapter?.notifyDataSetChanged()
                }
            }

            lifecycleScope.launch {
                // The same rebuild as for NormalRefresh, but without its inner try, so an
                // exception here ends this collector.
                AppContainer.events.filterIsInstance<ReloadHomeData>().collectLatest {
                    if (!hasHomeData) {
                        this@LessonAndTestTabFragment.binding.list.setHasFixedSize(true)

                        this@LessonAndTestTabFragment.binding.list.layoutManager = LinearLayoutManager(
                            requireContext(),
                            LinearLayoutManager.VERTICAL,
                            false
                        )

                        arguments?.let {
                            val type = it.getInt("type")

                            moduleAdapter = HomeSectionAdapter(requireContext(), type) { event ->
                                onModuleSelected(event)
                            }

                            this@LessonAndTestTabFragment.binding.list.adapter = moduleAdapter
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onRefresh() {
        val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // activeNetworkInfo is null when no network is active, which leads to the else branch.
        val netInfo = cm.activeNetworkInfo

        if (netInfo != null && netInfo.isConnected) {
            try {
                // GlobalScope keeps the emit alive even if the fragment goes away. The spinner is
                // not stopped here; onResume or a fresh initObservers pass clears it.
                GlobalScope.launch {
                    AppContainer.mutableEvents.emit(HomeRefresh())
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else {
            // With no connection nothing is requested, so the spinner is stopped at once instead
            // of spinning forever.
            binding.innerRefresh?.isRefreshing = false
        }
    }

    /**
     * Clears any spinner left running by onRefresh. When userVisibleHint is true, it then logs the screen as
     * "Lesson Tab" for type 1 and "Test Tab" for any other type.
     */
    override fun onResume() {
        super.onResume()

        // Called on every resume, so a refresh that never finished does not leave the indicator
        // showing.
        if (binding.innerRefresh.isRefreshing) {
            binding.innerRefresh.isRefreshing = false
        }

        try {
            arguments?.let {
                // Bundle.getInt returns 0 for a missing key, so a fragment created without "type"
                // is logged as the test tab.
                val type = it.getInt("type")

                if (userVisibleHint) {
                    if (type == 1) {
                        AnalyticsTracker.getInstance()?.logScreenView(requireActivity(), requireContext(), "Lesson Tab", "", "")
                    } else {
                        AnalyticsTracker.getInstance()?.logScreenView(requireActivity(), requireContext(), "Test Tab", "", "")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
