/*
 * Shows a mock test's sections as a swipe-refreshable list. The view model loads them from the
 * mock_test_url extra, and the observer turns each Resource state into the error-state panels or
 * refills sectionList for the adapter. A tap on an exam reaches this screen as a MockIndex on the
 * app-wide mockIndexFlow, and openExam then starts the mock frame by class name with that exam's
 * URL and name. Pull-to-refresh and the retry panels request the same URL again.
 */
package `in`.quaralix.prep.ui.component.mock

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.ErrorStateBinding
import app.binding.ToolbarScreenBinding
import app.binding.WalletToolbarBinding
import app.jalrinia.AppContainer
import app.listeners2.ViewClickListener
import app.ui.base.BaseActivity
import com.google.android.material.appbar.AppBarLayout
import dk.AllBanksAdaptor
import flashcards.ClickListener
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.mocklanding.MockIndex
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * A mock test's sections as their own screen (extras mock_test_url, bundle.mock.type,
 * com.title.bundle.language and the wallet texts): banks with their exams; a tapped exam opens
 * in the mock frame. The retry views run ClickListener(this, 1), the toolbar's back arrow
 * ViewClickListener(this, 8).
 */
class MockTestSectionListActivity : BaseActivity<ToolbarScreenBinding, MockViewModel>() {

    /**
     * The adapter holds this same list, so the observer changes it in place (clear, then add) and
     * notifies the adapter rather than passing a new list.
     */
    val sectionList = ArrayList<Any>()
    private var adapter: AllBanksAdaptor? = null

    override fun inflateBinding(): ToolbarScreenBinding {
        val view = layoutInflater.inflate(R.layout.activity_mock_test_section_list, null, false)
        return ToolbarScreenBinding(
            view as LinearLayout, view.findViewById<AppBarLayout>(R.id.appBar),
            ErrorStateBinding.bind(view.findViewById(R.id.loading_and_error_layout)),
            view.findViewById<RecyclerView>(R.id.recycler_view), view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh),
            null, null, WalletToolbarBinding.bind(view.findViewById<Toolbar>(R.id.wallet_layer))
        )
    }

    override fun getViewModelClass(): Class<MockViewModel> = MockViewModel::class.java

    override fun initToolbar() {
        // The !! throws if the screen binding was built without this section.
        val toolbar = binding.pagerSection!!
        setSupportActionBar(toolbar.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.toolbar.setNavigationOnClickListener(ViewClickListener(this, 8))
        toolbar.toolbarTitle.text = intent.getStringExtra("com.title.bundle.language")
        // The wallet stays hidden unless the caller passed an amount, and the time text may be
        // null.
        val walletAmount = intent.getStringExtra("bundle.wallet.amount")
        if (walletAmount != null) {
            toolbar.walletLayout.visibility = View.VISIBLE
            toolbar.walletAmountText.text = walletAmount
            toolbar.walletTimeText.text = intent.getStringExtra("bundle.wallet.time")
        }
    }

    override fun initViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = AllBanksAdaptor(applicationContext, sectionList)
        binding.recyclerView.adapter = adapter
        // A refresh sends the same request again; the spinner is stopped only by the success and
        // error branches of the observer.
        binding.swipeRefresh.setOnRefreshListener { loadSections() }
        binding.toolbarSection!!.errorLayout.setOnClickListener(ClickListener(this, 1))
        binding.toolbarSection!!.noConnectionLayout.setOnClickListener(ClickListener(this, 1))
        loadSections()
        // Exams tapped in the bank grids come back as MockIndex events.
        lifecycleScope.launch {
            // The flow is shared across the app, so filterIsInstance drops other event types.
            // Collection ends when lifecycleScope is cancelled as the activity is destroyed.
            AppContainer.mockIndexFlow.filterIsInstance<MockIndex>().collect { openExam(it) }
        }
    }

    private fun loadSections() {
        // Without the URL extra no request is made, so the observer never leaves the panels'
        // initial state.
        intent.getStringExtra("mock_test_url")?.let { viewModel.loadTest(it) }
    }

    override fun initObservers() {
        viewModel.mockSectionalLiveData.observe(this) { resource ->
            val state = binding.toolbarSection!!
            when (resource) {
                is Resource.LoadingInstance -> {
                    state.layout.visibility = View.VISIBLE
                    state.progress.visibility = View.VISIBLE
                    state.errorLayout.visibility = View.GONE
                    state.noConnectionLayout.visibility = View.GONE
                }
                is Resource.SuccessInstance -> {
                    binding.swipeRefresh.isRefreshing = false
                    state.layout.visibility = View.GONE
                    // Clearing first makes a refresh replace the rows instead of appending
                    // duplicates; a null section list leaves the screen empty.
                    sectionList.clear()
                    resource.data?.mockTestSectionList?.let { sectionList.addAll(it) }
                    adapter?.notifyDataSetChanged()
                }
                is Resource.DataError -> {
                    binding.swipeRefresh.isRefreshing = false
                    // Only the spinner is hidden; the container stays visible because the offline
                    // and error panels are drawn inside it.
                    state.progress.visibility = View.GONE
                    state.layout.visibility = View.VISIBLE
                    // -1 is the repository's no-network code.
                    val offline = resource.errorCode == -1
                    state.noConnectionLayout.visibility = if (offline) View.VISIBLE else View.GONE
                    state.errorLayout.visibility = if (offline) View.GONE else View.VISIBLE
                }
                else -> {}
            }
        }
    }

    /** As the section list fragment opens an exam: its mock test in the mock frame. */
    private fun openExam(mockIndex: MockIndex) {
        // Events can still arrive while the screen is closing, so none starts a new screen then.
        if (isFinishing) return
        startActivity(
            Intent().setClassName(this, MOCK_FRAME)
                .putExtra("mock_test_url", mockIndex.url)
                .putExtra("bundle.mock.type", mockIndex.name)
                .putExtra("com.title.bundle.language", mockIndex.name)
                .putExtra("com.title.bundle.frame", "mock_test")
        )
    }

    fun closeSection() {
        finish()
    }

    companion object {
        // By name: the mock frame builds only with the whole mock tab.
        const val MOCK_FRAME = "in.quaralix.prep.ui.component.mock.MockFrameActivity"
    }
}
