/*
 * Shows a mock test's exams, or the live-class tests, as tabbed pages, and keeps the loading,
 * retry and tab layers in step with each load. initViews wires the retry layer and starts the
 * first fetch. Each of the view model's two results goes through onResult, which on success hides
 * the loading and retry layers and builds the pages with showPages, and on error shows the retry
 * layer. For the other tests, later loads do not rebuild the pager: the new data goes to the
 * shared cache and the pages are told of it by an event.
 */
package app.mock.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.binding.DualLayoutBinding
import app.binding.TabPagerBinding4
import app.events.EventBus
import app.events.OtherTestsUpdated
import app.events.RefreshOtherTests
import app.ui.events.PrimaryClickListener
import com.amazonaws.ivs.broadcast.j_2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dk.MockPagerAdapter
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.mock.OtherTestDataModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.mock.MockViewModel
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * A mock test's exams in the mock frame, one tab each (MockFragment pages). Its arguments are the
 * frame's extras: mock_test_url, and with otherTest the live-class tests (titled nameOfOtherText).
 * A failed load shows the retry layer, whose tap runs PrimaryClickListener(this, 3).
 */
class MockTestFragment : TopicComponentFragment<TabPagerBinding4, MockViewModel>() {

    /**
     * Cleared by onResult whenever a load ends, with data or with an error.
     */
    var isReloading = false
    /**
     * Kept so that showPages can detach the previous mediator before binding a new adapter.
     */
    private var mediator: TabLayoutMediator? = null

    override fun inflateBinding(): TabPagerBinding4 {
        val view = layoutInflater.inflate(R.layout.fragment_mock_test, null, false)
        val loading = view.findViewById<LinearLayout>(R.id.mock_test_loading)
        return TabPagerBinding4(
            view as RelativeLayout, DualLayoutBinding(loading, view.findViewById(R.id.mock_test_loading_bar)),
            view.findViewById(R.id.mock_test_pages), view.findViewById(R.id.mock_test_retry),
            view.findViewById<TabLayout>(R.id.tabs), view.findViewById<ViewPager2>(R.id.view_pager)
        )
    }

    override fun getViewModelClass(): Class<MockViewModel> = MockViewModel::class.java

    override fun initViews() {
        binding.secondLayout.setOnClickListener(PrimaryClickListener(this, 3))
        fetchMockData(requireArguments().containsKey("otherTest"), false)
    }

    /** Loads the exams again; refresh keeps the current pages on screen meanwhile. */
    fun fetchMockData(otherTest: Boolean, refresh: Boolean) {
        // Without a URL argument nothing is fetched and no layer changes.
        val url = requireArguments().getString("mock_test_url") ?: return
        // A refresh leaves the loading layer hidden, so the current pages stay visible until the
        // result arrives.
        if (!refresh) binding.contentBinding.root.visibility = View.VISIBLE
        if (otherTest) viewModel.fetchOtherTests(url) else viewModel.fetchMockData(url)
    }

    override fun initObservers() {
        val title = requireArguments().getString("com.title.bundle.language")
        viewModel.mockDataLiveData.observe(viewLifecycleOwner) { resource ->
            onResult(resource) {
                // A Success is taken to carry data here; a Success without it would throw.
                val model = resource.data!!.mockDataModelResponse
                // Each tab is titled with the first string of the exam list's entry at its
                // position, so entry 2 titles the third tab; a null list leaves the tab untitled.
                showPages(MockPagerAdapter(requireActivity(), model, title)) { tab, position ->
                    tab.text = model.examsList?.get(position)?.get(0)
                }
            }
        }
        viewModel.otherTestsLiveData.observe(viewLifecycleOwner) { resource ->
            onResult(resource) {
                val model = Ref.ObjectRef<OtherTestDataModel>().apply { element = resource.data!!.otherTestDataModelResponse }
                // Its pages (MockFragment) read the other tests from the shared cache. After a
                // refresh the pages stay and are told to read it again.
                LargeDataHandler.getInstance().otherTestModel1 = model.element
                // Once the pager has an adapter, as it does after the first load, a refresh only
                // announces the new cache; the first load builds the pages instead.
                if (binding.viewPager.adapter != null) EventBus.events.tryEmit(OtherTestsUpdated())
                else showPages(MockPagerAdapter(requireActivity(), model.element, requireArguments().getString("nameOfOtherText")), j_2(model, 1))
            }
        }
        // A page's pull to refresh (RefreshOtherTests) loads the other tests again.
        if (requireArguments().containsKey("otherTest")) viewLifecycleOwner.lifecycleScope.launch {
            // Runs while the view exists; each RefreshOtherTests fetches again in refresh mode,
            // which keeps the pages on screen.
            EventBus.events.filterIsInstance<RefreshOtherTests>().collect { fetchMockData(true, true) }
        }
    }

    private fun onResult(resource: Resource<*>, show: () -> Unit) {
        // Loading and any other state leave every layer as it is.
        when (resource) {
            is Resource.Success -> {
                isReloading = false
                binding.contentBinding.root.visibility = View.GONE
                binding.secondLayout.visibility = View.GONE
                show()
            }
            is Resource.DataError -> {
                isReloading = false
                binding.contentBinding.root.visibility = View.GONE
                binding.secondLayout.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    private fun showPages(adapter: MockPagerAdapter, titles: TabLayoutMediator.TabConfigurationStrategy) {
        mediator?.detach()
        binding.viewPager.adapter = adapter
        // One exam hides the tab strip; two or more show it.
        binding.tabLayout.visibility = if (adapter.itemCount > 1) View.VISIBLE else View.GONE
        mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager, titles).also { it.attach() }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
