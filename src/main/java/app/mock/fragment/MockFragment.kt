/*
 * Shows a list of tests in a swipe-to-refresh RecyclerView and sends taps on test rows to test,
 * summary, web or upgrade screens. Pages with an examUrl argument are mock-test pages. Their rows
 * come from a title-keyed cache in LargeDataHandler, or from MockViewModel.fetchMockTests, whose
 * LiveData result reaches setMockData and HomeTabAdapter. Other pages read the shared
 * otherTestModel1, are built by setupOtherTests into HomeSectionAdapter, and are built again on
 * OtherTestsUpdated events. Both paths fill allMockLists and a visibleMockLists prefix cut at
 * showMore, which onItemUpdated expands or trims again.
 */
package app.mock.fragment

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.adapter.HomeSectionAdapter
import app.adapter.HomeTabAdapter
import app.analytics3.AnalyticsTracker
import app.binding.SwipeListBinding3
import app.dialogs.AppConstants
import app.dialogs.AppUtils
import app.dialogs.DialogManager
import app.dialogs.DialogResultListener
import app.dialogs.ItemCallback
import app.dialogs.RecyclerTouchListener
import app.dialogs.TestActionListener
import app.events.EventBus
import app.events.OtherTestsUpdated
import app.events.RefreshFragment
import app.events.RefreshOtherTests
import app.events.RefreshTestInfo
import extensions.observe
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.edge.MockSingleDataModel
import `in`.quaralix.prep.data.dto.home.HomeTabItemData
import `in`.quaralix.prep.data.dto.home.HomeTabModel
import `in`.quaralix.prep.data.dto.mock.OtherTestDataModel
import `in`.quaralix.prep.data.dto.mock.PreRollDataModel
import `in`.quaralix.prep.data.eventbus.LiveClassItemClickForUrl
import `in`.quaralix.prep.data.eventbus.LiveClassTestItemClickForUrl
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import `in`.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity
import `in`.quaralix.prep.ui.component.mock.MockViewModel
import `in`.quaralix.prep.ui.component.preroll.PreRollActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity
import `in`.quaralix.prep.ui.component.webview.WebActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.regex.Pattern

/**
 * The fragment implements the refresh, dialog, item and test-action callbacks itself, so it passes
 * this to the adapters, to DialogManager and to RecyclerTouchListener. Several of those callbacks
 * have empty bodies here.
 */
class MockFragment : SubjectComponentFragment<ViewBinding, MockViewModel>(), SwipeRefreshLayout.OnRefreshListener,
    DialogResultListener, ItemCallback, TestActionListener {
    /**
     * Copied from the loaded model. A tap on an "AV" row opens WebActivity only while this is 0.
     * With any other value an "AV" row falls through to the last branch of onItemClick, which
     * starts the test.
     */
    private var useNewApp = 0
    /**
     * Fallback upgrade URL for onLoadStart, used only when buyUrl is null.
     */
    var paymentUrl: String? = null
    /**
     * Preferred by onLoadStart. It is set from the loaded model, and onItemSelected overwrites it
     * when a live-class test with a blank URL is tapped.
     */
    var buyUrl: String? = null
    /**
     * Name sent with a started test. It is element 1 of the row on pages whose isMockTest argument
     * is true, and element 0 otherwise.
     */
    private var examName = ""
    /**
     * Raw description from the model. setupMockTests and setupOtherTests double its newlines
     * before handing it to the adapter. A non-blank value counts as one leading non-test row when
     * onItemClick converts positions.
     */
    private var mockDescriptionText: String? = null
    /**
     * Number of rows kept while collapsed, with -100 meaning no limit. A value cuts the list only
     * when it is neither -100 nor 0 and is smaller than the row count. For example, 3 with 10 rows
     * keeps rows 0 to 2.
     */
    private var showMore = -100
    /**
     * Texts passed to the adapters, as expandTexts or as a constructor argument; this class only
     * stores and forwards them.
     */
    private var showMoreText: List<String>? = null
    /**
     * Adapter position that onItemUpdated scrolls back to after collapsing, with -100 meaning
     * unset. Only the first position after a reset is recorded. setupMockTests (when online) and
     * onRefresh put it back to -100.
     */
    var refreshPosition = -100

    override fun getViewModelClass() = MockViewModel::class.java
    /**
     * Banner entries. A non-empty list adds one leading non-test row in onItemClick.
     * setupMockTests and setupOtherTests replace it with the model's own list, while setMockData
     * clears and refills it in place.
     */
    var bannerData: ArrayList<Map<String, String>>? = ArrayList()

    /**
     * Tabs from the model's premock list. A non-empty list adds one leading non-test row in
     * onItemClick. The list is cleared and refilled in place, so the object given to the adapter
     * constructor stays the same.
     */
    private var premockTabs: MutableList<HomeTabModel> = ArrayList()
    /**
     * Tabs from the model's postmock list. A non-empty list adds one trailing non-test position in
     * onItemClick. It is refilled in place like premockTabs.
     */
    private var postmockTabs: MutableList<HomeTabModel> = ArrayList()
    /**
     * Set by the item click before the running-test dialog, and read back by onPositiveClick.
     */
    var selectedPosition = 0
    /**
     * Rows handed to the adapter. Each row is a list of strings whose last element is a URL, and
     * whose element 0 or second-to-last element can hold a status code. In this class it is filled
     * from the same source as allMockLists and only shortened from its end, so an index into it
     * also indexes allMockLists and preRollList.
     */
    var visibleMockLists: MutableList<List<String>> = ArrayList()
    /**
     * Pre-roll entries matched to allMockLists by index. An entry is used only when this list has
     * the same size as allMockLists and the entry's type is non-empty.
     */
    var preRollList: MutableList<PreRollDataModel> = ArrayList()
    /**
     * Full row list, kept so that onItemUpdated can restore the rows after a collapse. Summary
     * launches read the names and URLs from here.
     */
    private var allMockLists: MutableList<List<String>> = ArrayList()
    /**
     * Built by setupMockTests on pages with examUrl. The refresh-event handlers notify it in
     * preference to otherTestAdapter.
     */
    private var mockAdapter: HomeTabAdapter? = null
    /**
     * Built by setupOtherTests on pages without examUrl. It stays null when mockDescriptionText is
     * null at build time.
     */
    private var otherTestAdapter: HomeSectionAdapter? = null
    /**
     * URL of the last started or pending test, taken from the row's last element.
     */
    var testUrl: String = ""

    companion object {
        @JvmField
        val ZERO = 0 * 0
    }

    /**
     * Builds SwipeListBinding3 by hand. Each required child is looked up in turn, and the binding
     * is returned only when all seven are found. Otherwise the method throws NullPointerException
     * naming the first view that was missing. The layout root must be a LinearLayout, or the cast
     * throws ClassCastException.
     */
    override fun inflateBinding(): ViewBinding {
        // The view is inflated with a null parent and attachToRoot false, so it is returned
        // detached.
        val view = layoutInflater.inflate(R.layout.fragment_mock, null, false)
        // The id of the last looked-up view is reported if it is missing
        var id = R.id.desc_head
        val descHead = ViewBindings.findChildViewById<TextView>(view, R.id.desc_head)
        if (descHead != null) {
            id = R.id.end_image
            val endImage = ViewBindings.findChildViewById<ImageView>(view, R.id.end_image)
            if (endImage != null) {
                id = R.id.head
                val head = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.head)
                if (head != null) {
                    id = R.id.image_head
                    val imageHead = ViewBindings.findChildViewById<ImageView>(view, R.id.image_head)
                    if (imageHead != null) {
                        id = R.id.recycler_view_mock
                        val recyclerView =
                            ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view_mock)
                        if (recyclerView != null) {
                            id = R.id.swipe_container
                            val swipeContainer =
                                ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipe_container)
                            if (swipeContainer != null) {
                                id = R.id.title_head
                                val titleHead = ViewBindings.findChildViewById<TextView>(view, R.id.title_head)
                                if (titleHead != null) {
                                    return SwipeListBinding3(
                                        view as LinearLayout,
                                        descHead,
                                        endImage,
                                        head,
                                        imageHead,
                                        recyclerView,
                                        swipeContainer,
                                        titleHead
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/name form of the id, which makes the missing view
        // readable in the exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Sets up the list's layout manager and pull-to-refresh. The adapter is attached later, by
     * setupMockTests or setupOtherTests.
     */
    override fun initViews() {
        (binding as SwipeListBinding3).recyclerView.setHasFixedSize(true)
        // A vertical linear layout, so adapter positions map one to one onto rows from top to
        // bottom.
        val mLayoutManager = LinearLayoutManager(context)
        (binding as SwipeListBinding3).recyclerView.layoutManager = mLayoutManager

        // Pulls on the swipe layout are handled by this fragment's onRefresh.
        if ((binding as SwipeListBinding3).swipeRefresh != null)
            (binding as SwipeListBinding3).swipeRefresh.setOnRefreshListener(this)
        // The refresh spinner cycles through these four colors.
        if ((binding as SwipeListBinding3).swipeRefresh != null)
            (binding as SwipeListBinding3).swipeRefresh.setColorSchemeResources(
                R.color.primary_color_dark,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark
            )
    }

    /**
     * Wires the data path for mock-test pages.
     */
    override fun initListeners() {
        // Each value that mockTestsLiveData emits after viewModel.fetchMockTests goes to
        // setMockData, which rebuilds the mock rows and stops the refresh spinner.
        observe(this, viewModel.mockTestsLiveData, ::setMockData)
    }

    /**
     * Opens TestUpgradeActivity with buyUrl, or with paymentUrl when buyUrl is null, under the
     * "plan.type" extra. It uses requireActivity, so it throws if the fragment is not attached.
     */
    override fun onLoadStart() {
        requireActivity().startActivity(
            Intent(
                context,
                TestUpgradeActivity::class.java
            ).putExtra("plan.type", buyUrl ?: paymentUrl)
        )
    }

    /**
     * This screen does not use this callback or the empty ones below; only onPositiveClick and
     * onLoadStart act on dialog results.
     */
    override fun onResultReceived(actionData: Boolean, comingFrom: String) {
    }

    override fun onSelectionChanged(swipeToRefresh: Boolean) {
    }

    /**
     * Only forwards to the base class; hiding or showing does not reload anything.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onNegativeClick() {
    }

    override fun onSubmitAction(position: Int) {}

    override fun onPageChanged(position: Int) {}

    override fun onDataLoadCancel() {}

    /**
     * Continues a test start that onItemClick deferred while another test was running. The row at
     * selectedPosition gives the name and URL, and the test opens through PreRollActivity when a
     * pre-roll exists for that row, or directly in TestLoaderActivity otherwise.
     */
    override fun onPositiveClick() {
        // A row with no elements is ignored.
        if (visibleMockLists[selectedPosition].size > 0) {
            // On pages whose isMockTest argument is true the name is element 1, otherwise element
            // 0, matching what onItemClick logs and sends.
            examName = if (requireArguments().getBoolean("isMockTest")) {
                visibleMockLists[selectedPosition][1]
            } else {
                visibleMockLists[selectedPosition][0]
            }
            // The test URL is the row's last element. For example, a row of three strings gives
            // element 2.
            testUrl = visibleMockLists[selectedPosition][visibleMockLists[selectedPosition].size - 1]
            try {
                // The size check keeps preRollList aligned with allMockLists by index. A blank
                // type means that row has no pre-roll, so the test opens directly.
                if (preRollList.size == allMockLists.size && preRollList[selectedPosition].type.length > 0) {
                    // The chosen pre-roll is handed over through the LargeDataHandler singleton,
                    // not the intent. The intent carries only the screen, the navigation type and
                    // the test extras.
                    LargeDataHandler.getInstance()?.preRollDataModel1 =
                        preRollList[selectedPosition]
                    startActivity(
                        Intent(
                            context,
                            PreRollActivity::class.java
                        ).putExtra("from_screen", "MockFragment").putExtra(
                            "navigation_type",
                            "test"
                        )
                            .putExtra("com.bundle.exam.name", examName)
                            .putExtra(AppConstants.testUrlKey, testUrl)
                            .putExtra(AppConstants.isTestKey, true)
                    )
                } else {
                    // Without a pre-roll the loader gets the same name, URL and isTestKey extras
                    // that PreRollActivity receives.
                    val intent = Intent(requireContext(), TestLoaderActivity::class.java)
                    intent.putExtra("com.bundle.exam.name", examName)
                    intent.putExtra(AppConstants.testUrlKey, testUrl)
                    intent.putExtra(AppConstants.isTestKey, true)
                    requireContext().startActivity(intent)
                }
            } catch (e: Exception) {
                // Failures to start an activity are printed and the tap is dropped.
                e.printStackTrace()
            }
        }
    }

    /**
     * Applies a freshly fetched mock-test model. It caches the model under the "title" argument,
     * refills the three row lists, copies URLs, banners, tabs and the showMore limit into fields
     * and into mockAdapter, then notifies the adapter and stops the refresh spinner. Work runs in
     * two guarded stages. A failure in the first stage returns before the second stage touches
     * tabs or the adapter.
     */
    fun setMockData(otherTestModel: MockSingleDataModel) {
        try {
            // Data delivered while the fragment is not added to an activity is dropped.
            if (!isAdded) {
                return
            }
            val title = requireArguments().getString("title")
            // Caching under the title key lets setupMockTests rebuild the page from
            // LargeDataHandler later without a new fetch.
            title?.let { LargeDataHandler.getInstance()?.addSingleMockData(it, otherTestModel) }
            // The three lists are cleared together so their indexes stay aligned. A null
            // mockListDataList leaves the row lists empty.
            visibleMockLists.clear()
            preRollList.clear()
            allMockLists.clear()
            otherTestModel.mockListDataList?.let {
                visibleMockLists.addAll(it)
                allMockLists.addAll(it)
            }
            otherTestModel.preroll?.let { preRollList.addAll(it) }
            (binding as SwipeListBinding3).titleText.text = "" + otherTestModel.mockListDataList?.size + " Mock Tests"
            // useNewApp, paymentUrl and buyUrl are overwritten on every fetch, including with null
            // values.
            useNewApp = otherTestModel.usenewapp
            paymentUrl = otherTestModel.paymentUrl
            buyUrl = otherTestModel.buyUrl
            // Banners are applied only when the model has some. A null value leaves the previous
            // banners in place.
            if (otherTestModel.bannerData != null) {
                if (mockAdapter != null) {
                    // The adapter receives the model's list object, while the bannerData field is
                    // cleared and refilled in place.
                    mockAdapter!!.summaryItems = otherTestModel.bannerData
                }
                if (bannerData == null) {
                    bannerData = ArrayList()
                }
                bannerData!!.clear()
                otherTestModel.bannerData?.let { bannerData!!.addAll(it) }
            }
            // Live-class tabs of type "edge" or "upcomingedge" that have an item list get
            // setLiveClassList called with their heading, and every tab is copied in order into a
            // new list. The model's postmock is replaced only after the loop, so a failure part
            // way leaves the original list.
            val postmock = otherTestModel.postmock
            if (postmock != null) {
                try {
                    val models = ArrayList<HomeTabModel>()
                    for (model in postmock) {
                        if (model.type.equals("edge") || model.type.equals("upcomingedge")) {
                            val itemList: List<HomeTabItemData>? = model.itemList
                            if (itemList != null) {
                                model.setLiveClassList(itemList, model.heading)
                            }
                        }
                        models.add(model)
                    }
                    // The prepared list is written back to the model, so the premock and postmock
                    // reads below see the converted tabs.
                    otherTestModel.postmock = models
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Returning here skips the second stage, so tabs, showMore, the description and the
            // adapter keep their previous state.
            return
        }
        try {
            // Same live-class preparation as for postmock, done in the second stage.
            val premock = otherTestModel.premock
            if (premock != null) {
                try {
                    val models = ArrayList<HomeTabModel>()
                    for (model in premock) {
                        if (model.type.equals("edge") || model.type.equals("upcomingedge")) {
                            val itemList: List<HomeTabItemData>? = model.itemList
                            if (itemList != null) {
                                model.setLiveClassList(itemList, model.heading)
                            }
                        }
                        models.add(model)
                    }
                    otherTestModel.premock = models
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // premock goes to the adapter as primaryTabs and postmock as secondaryTabs. The fields
            // are refilled from the model so that onItemClick counts the new tabs.
            if (otherTestModel.premock != null) {
                if (mockAdapter != null) {
                    mockAdapter!!.primaryTabs = otherTestModel.premock
                }
                if (premockTabs == null) {
                    premockTabs = ArrayList()
                }
                premockTabs.clear()
                otherTestModel.premock?.let { premockTabs.addAll(it) }
            }
            if (otherTestModel.postmock != null) {
                if (mockAdapter != null) mockAdapter!!.secondaryTabs = otherTestModel.postmock
                if (postmockTabs == null) {
                    postmockTabs = ArrayList()
                }
                postmockTabs.clear()
                otherTestModel.postmock?.let { postmockTabs.addAll(it) }
            }
            try {
                val mockListDataList = otherTestModel.mockListDataList
                if (mockListDataList != null) {
                    // For example, showMore 3 with 10 rows keeps rows 0 to 2, marks the adapter
                    // collapsed and sets statusCode to 3. A showMore of 10 with 10 rows, or 0, or
                    // -100, resets showMore to -100 and keeps every row.
                    if (otherTestModel.showMore != -100 && otherTestModel.showMore != 0 && otherTestModel.showMore < mockListDataList.size) {
                        showMore = otherTestModel.showMore
                        if (mockAdapter != null) mockAdapter!!.isCollapsed = true
                        // subList(...).clear() removes the tail from visibleMockLists itself and
                        // leaves allMockLists whole for a later expand.
                        visibleMockLists.subList(
                            showMore,
                            visibleMockLists.size
                        ).clear()

                        if (mockAdapter != null) mockAdapter!!.statusCode = showMore
                    } else {
                        showMore = -100
                        if (mockAdapter != null) mockAdapter!!.statusCode = -100
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                showMoreText = otherTestModel.showmoretext
                // The texts are replaced even when the model has none.
                if (mockAdapter != null) mockAdapter!!.expandTexts = showMoreText
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val description = otherTestModel.mockDescriptionText
            if (description != null) {
                mockDescriptionText = description
                // Each newline is doubled for the header, so "A\nB" becomes "A\n\nB". The stored
                // mockDescriptionText keeps single newlines, and a null description clears both
                // the field and any header set earlier only in the field.
                if (mockAdapter != null) mockAdapter!!.headerTitle = description.replace(
                    "\n",
                    "\n\n",
                    false
                )
            } else mockDescriptionText = null
            // One full notify covers every change above, because the lists were changed in place
            // rather than replaced.
            mockAdapter?.notifyDataSetChanged()
            (binding as SwipeListBinding3).swipeRefresh.isRefreshing = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Expands or collapses the test rows when the adapter asks. Expanding copies allMockLists back
     * into visibleMockLists. Collapsing cuts the list to the first showMore rows, when showMore is
     * a real limit below the row count, then scrolls back to refreshPosition. mockAdapter is used
     * when present, otherwise otherTestAdapter.
     */
    override fun onItemUpdated(position: Int, isExpanded: Boolean) {
        try {
            // Only the first position after a reset is kept. For example, a tap at 12 and then
            // another at 15 leaves 12 until setupMockTests or onRefresh sets it back to -100.
            if (refreshPosition == -100) {
                refreshPosition = position
            }
            if (mockAdapter != null) {
                if (isExpanded) {
                    // Clearing before addAll keeps the restored list free of duplicates.
                    visibleMockLists.clear()
                    visibleMockLists.addAll(allMockLists)
                    if (mockAdapter != null) mockAdapter!!.isCollapsed = false
                    mockAdapter?.notifyDataSetChanged()
                } else {
                    // When the list is already collapsed its size equals showMore, the check fails
                    // and nothing changes.
                    if (showMore != -100 && showMore != 0 && showMore < visibleMockLists.size) {
                        visibleMockLists.subList(showMore, visibleMockLists.size).clear()
                        if (mockAdapter != null) mockAdapter!!.isCollapsed = true
                        mockAdapter?.notifyDataSetChanged()
                        // Bring the row that was expanded back into view after collapsing
                        Handler(
                            Looper.getMainLooper()
                        ).postDelayed({
                            (binding as SwipeListBinding3).recyclerView.scrollToPosition(refreshPosition)
                        }, 0.toLong())
                    }
                }
            } else if (otherTestAdapter != null) {
                if (isExpanded) {
                    visibleMockLists.clear()
                    visibleMockLists.addAll(allMockLists)
                    // Here expanded is set to false when rows are restored and to true when they
                    // are cut, the same values isCollapsed gets in the branch above.
                    if (otherTestAdapter != null) otherTestAdapter!!.expanded = false
                    otherTestAdapter?.notifyDataSetChanged()
                } else {
                    if (showMore != -100 && showMore != 0 && showMore < visibleMockLists.size) {
                        visibleMockLists.subList(showMore, visibleMockLists.size).clear()
                        if (otherTestAdapter != null) otherTestAdapter!!.expanded = true
                        otherTestAdapter?.notifyDataSetChanged()
                        // Same scroll as in the mockAdapter branch. Posting with a zero delay runs
                        // it on a later turn of the main looper, after this callback has returned.
                        Handler(
                            Looper.getMainLooper()
                        ).postDelayed({
                            (binding as SwipeListBinding3).recyclerView.scrollToPosition(refreshPosition)
                        }, 0.toLong())
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles taps from live-class rows, delivered as event objects; objects of any other type are
     * ignored.
     */
    override fun onItemSelected(currentTestBundle: Any) {
        if (currentTestBundle is LiveClassItemClickForUrl) {
            try {
                // Only URLs starting with "http" open the course list; any other URL does nothing.
                if (!currentTestBundle.url.isNullOrBlank() && currentTestBundle.url?.startsWith("http") == true) {
                    val intent = Intent(requireContext(), EdgeLiveAllSessionsActivity::class.java)
                    // A missing or blank name falls back to the header "Courses".
                    if (currentTestBundle.name.isNullOrBlank()) {
                        intent.putExtra("_ACTION_HEADER", "Courses")
                    } else {
                        intent.putExtra("_ACTION_HEADER", currentTestBundle.name)
                    }
                    intent.putExtra("_LIVE_COURSE_DETAIL_URL", currentTestBundle.url)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    requireContext().startActivity(intent)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else if (currentTestBundle is LiveClassTestItemClickForUrl) {
            try {
                // A non-blank URL means the test can be opened; a blank one sends the user to the
                // subscribe dialog.
                if (!currentTestBundle.url.isNullOrBlank()) {
                    // Availability "AV", in any letter case, opens the test loader with isTestKey
                    // false and from_edge set. Any other value opens the summary screen for that
                    // URL.
                    if (currentTestBundle.available.equals("AV", true)) {
                        val intent = Intent(requireContext(), TestLoaderActivity::class.java)
                        intent.putExtra("_EXTRA_isFromHome", true)
                        intent.putExtra("from_edge", true)
                        intent.putExtra("com.bundle.exam.name", currentTestBundle.name)
                        intent.putExtra(AppConstants.testUrlKey, currentTestBundle.url)
                        intent.putExtra(AppConstants.isTestKey, false)
                        requireContext().startActivity(intent)
                    } else {
                        val intent =
                            Intent(requireContext(), SummaryAnalyticsActivity::class.java)
                        intent.putExtra("exam_name", currentTestBundle.name)
                        intent.putExtra("summerUrl", currentTestBundle.url)
                        requireContext().startActivity(intent)
                    }
                } else {
                    // Stored before the dialog is shown, so onLoadStart, which prefers buyUrl,
                    // opens the upgrade page for this test.
                    buyUrl = currentTestBundle.buyUrl
                    val subscribeDialog = DialogManager.getInstance()
                    subscribeDialog?.showBuyVideoCourseFragmentDialog(
                        this,
                        this,
                        "Please subscribe to unlock it"
                    )
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onReset() {

    }

    /**
     * Builds the page once the view exists. With an examUrl argument it restores the mock rows
     * from LargeDataHandler's title cache, builds HomeTabAdapter on the shared lists, and fetches
     * from the network only when no cached rows exist. Without examUrl it logs the practice screen
     * and hands over to setupOtherTests.
     */
    fun setupMockTests() {
        //Mock:
        if (requireArguments().containsKey("examUrl")) {
            // Logs the mock-test screen view before anything is loaded.
            val tracker2 = AnalyticsTracker.getInstance2()
            tracker2?.logScreenView(requireActivity(), "MockTestScreen", "view_page")

            (binding as SwipeListBinding3).emptyText
                .setText(requireArguments().getString("title"))

            // The "title" argument is the cache key used by setMockData, so a page opened again
            // finds its last fetched model.
            val titleKey = requireArguments().getString("title")
            // A missing title or a cache miss gives null, which skips the restore and leaves the
            // lists as they are before the adapter is built on them.
            val examItemResponse =
                if (titleKey != null) LargeDataHandler.getInstance()?.getSingleData(titleKey) else null

            if (examItemResponse != null) {
                // Cleared together so rows and pre-rolls stay aligned by index.
                visibleMockLists.clear()
                preRollList.clear()
                allMockLists.clear()
                val title = requireArguments().getString("title")
                if (title != null) {
                    val singleData = LargeDataHandler.getInstance()
                        ?.getSingleData(title)
                    if (singleData != null) {
                        singleData.preroll?.let { preRollList.addAll(it) }
                    }
                    val singleData1 = LargeDataHandler.getInstance()
                        ?.getSingleData(title)
                    if (singleData1 != null) {
                        singleData1.mockListDataList?.let {
                            visibleMockLists.addAll(it)
                            allMockLists.addAll(it)
                        }
                    }
                }
                // Read from the same cached model; a null title leaves the description null.
                mockDescriptionText =
                    requireArguments().getString("title")
                        ?.let { LargeDataHandler.getInstance()?.getSingleData(it) }?.mockDescriptionText
                val mockSingleResponse =
                    requireArguments().getString("title")
                        ?.let { LargeDataHandler.getInstance()?.getSingleData(it) }
                if (mockSingleResponse != null) {
                    // Same field copies as in setMockData, but from the cache.
                    useNewApp = mockSingleResponse.usenewapp
                    paymentUrl = mockSingleResponse.paymentUrl
                    buyUrl = mockSingleResponse.buyUrl
                    // bannerData is first replaced with a fresh empty list, then with the cached
                    // model's own list when it has one. The cast requires that list to be an
                    // ArrayList at run time.
                    bannerData = ArrayList()
                    if (mockSingleResponse.bannerData != null) {
                        bannerData = mockSingleResponse.bannerData as ArrayList<Map<String, String>>
                    }
                    // Same live-class preparation as in setMockData, applied to the cached model,
                    // which is updated in place.
                    val postmock = mockSingleResponse.postmock
                    if (postmock != null) {
                        try {
                            val models =
                                ArrayList<HomeTabModel>()
                            for (model in postmock) {
                                if (model.type.equals("edge") || model.type.equals("upcomingedge")) {
                                    val itemList: List<HomeTabItemData>? = model.itemList
                                    if (itemList != null) {
                                        model.setLiveClassList(itemList, model.heading)
                                    }
                                }
                                models.add(model)
                            }
                            mockSingleResponse.postmock = models
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    val premock = mockSingleResponse.premock
                    if (premock != null) {
                        try {
                            val models =
                                ArrayList<HomeTabModel>()
                            for (model in premock) {
                                if (model.type.equals("edge") || model.type.equals("upcomingedge")) {
                                    val itemList: List<HomeTabItemData>? = model.itemList
                                    if (itemList != null) {
                                        model.setLiveClassList(itemList, model.heading)
                                    }
                                }
                                models.add(model)
                            }
                            mockSingleResponse.premock = models
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    val premockList = mockSingleResponse.premock
                    if (premockList != null) {
                        // mockAdapter is null on the first call, since it is created below. These
                        // assignments only reach an adapter left from an earlier call; the new one
                        // gets the lists through its constructor.
                        if (mockAdapter != null) {
                            mockAdapter!!.primaryTabs = premockList
                        }
                        if (premockTabs == null) {
                            premockTabs = ArrayList()
                        }
                        premockTabs.clear()
                        premockTabs.addAll(premockList)
                    }
                    val postmockList = mockSingleResponse.postmock
                    if (postmockList != null) {
                        if (mockAdapter != null) {
                            mockAdapter!!.secondaryTabs = postmockList
                        }
                        if (postmockTabs == null) {
                            postmockTabs = ArrayList()
                        }
                        postmockTabs.clear()
                        postmockTabs.addAll(postmockList)
                    }
                    try {
                        // visibleMockLists still holds every cached row here, so this compares
                        // showMore with the full count. For example, showMore 5 with 8 rows keeps
                        // 5 rows.
                        if (mockSingleResponse.showMore != -100 && mockSingleResponse.showMore != 0 && mockSingleResponse.showMore < visibleMockLists.size) {
                            showMore = mockSingleResponse.showMore
                            visibleMockLists.subList(showMore, visibleMockLists.size).clear()
                            if (mockAdapter != null) {
                                mockAdapter!!.isCollapsed = true
                            }
                        } else {
                            showMore = -100
                            if (mockAdapter != null) {
                                mockAdapter!!.statusCode = -100
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        // Taken as is; it reaches the adapter through the constructor below.
                        showMoreText = mockSingleResponse.showmoretext
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Descriptions of 4 characters or fewer are kept as they are. Longer ones have
                // each newline doubled with a regex, so "Intro\nPart" becomes "Intro\n\nPart", the
                // same form setMockData gives headerTitle.
                if (mockDescriptionText != null && mockDescriptionText!!.length > 4) {
                    var p = Pattern.compile("\n")
                    var m = p.matcher(mockDescriptionText)
                    mockDescriptionText = m.replaceAll("\n\n")
                }
            }
            // The adapter receives the fragment as both listener and callback, plus the list
            // objects themselves, so later in-place changes need only a notify. A missing
            // titleName falls back to "Testwise".
            mockAdapter =
                if (arguments?.getString("titleName") != null) {
                    HomeTabAdapter(
                        requireContext(),
                        requireActivity(),
                        this,
                        "mockFragment",
                        arguments?.getString("titleName")!!,
                        premockTabs,
                        postmockTabs,
                        this,
                        visibleMockLists,
                        mockDescriptionText,
                        showMore,
                        showMoreText,
                        bannerData
                    )
                } else {
                    //no titleName key
                    HomeTabAdapter(
                        requireContext(),
                        requireActivity(),
                        this,
                        "mockFragment",
                        "Testwise",
                        premockTabs,
                        postmockTabs,
                        this,
                        visibleMockLists,
                        mockDescriptionText,
                        showMore,
                        showMoreText,
                        bannerData
                    )
                }
            (binding as SwipeListBinding3).recyclerView.adapter = mockAdapter
            // activeNetworkInfo is null when there is no default network, and that counts as
            // offline.
            val cm = requireContext().getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager
            val activeNetwork = cm.activeNetworkInfo
            val isConnected = activeNetwork != null && activeNetwork.isConnected
            if (isConnected) {
                // refreshPosition is reset only on the online path.
                refreshPosition = -100
                // Only an empty list triggers a fetch. Cached rows are shown and counted instead,
                // so 12 rows show "12 Mock Tests".
                if (visibleMockLists.size == 0) {
                    val examUrl = requireArguments().getString("examUrl")
                    // The fetch result comes back through mockTestsLiveData to setMockData.
                    examUrl?.let { viewModel.fetchMockTests(it) }
                } else {
                    (binding as SwipeListBinding3).titleText.text =
                        "" + allMockLists.size + " Mock Tests"
                }
            } else {
                // Offline, any cached rows stay on screen and only a toast is shown.
                AppUtils.showToast(context, "No internet connection")
            }
        } else {
            // Pages without examUrl are logged as the practice screen.
            val tracker2 = AnalyticsTracker.getInstance2()
            tracker2?.logScreenView(requireActivity(), "PracticeTestScreen", "view_page")
            //Other:
            setupOtherTests()
        }
    }

    /**
     * Builds a page without examUrl from the shared otherTestModel1. It copies the model's URLs,
     * description, banners, tabs and showMore, creates HomeSectionAdapter, and fills the rows from
     * the model's examsList while the visible list is empty. The first stage returns on any
     * exception, so no adapter is built in that case.
     */
    fun setupOtherTests() {
        try {
            // A null model skips the copies, and the adapter is then built from whatever the
            // fields already hold.
            val otherTestModel: OtherTestDataModel? = LargeDataHandler.getInstance()?.otherTestModel1
            if (otherTestModel != null) {
                useNewApp = otherTestModel.usenewapp
                paymentUrl = otherTestModel.paymentUrl
                mockDescriptionText = otherTestModel.mockDescriptionText
                bannerData = ArrayList()
                if (otherTestModel.bannerData != null) {
                    // The model's banner list is used directly; the cast requires it to be an
                    // ArrayList at run time.
                    bannerData = otherTestModel.bannerData as ArrayList<Map<String, String>>
                }
                buyUrl = otherTestModel.buyUrl
                // Same newline doubling as in setupMockTests; here the doubled text is what the
                // adapter receives.
                if (mockDescriptionText != null && mockDescriptionText!!.length > 4) {
                    val p = Pattern.compile("\n")
                    val m = p.matcher(mockDescriptionText)
                    mockDescriptionText = m.replaceAll("\n\n")
                }
                // Same live-class preparation as in the mock-test path, written back into the
                // shared model.
                val postmock = otherTestModel.postmock
                if (postmock != null) {
                    try {
                        val models = ArrayList<HomeTabModel>()
                        for (model in postmock) {
                            if (model.type.equals("edge") || model.type.equals("upcomingedge")) {
                                val itemList: List<HomeTabItemData>? = model.itemList
                                if (itemList != null) {
                                    model.setLiveClassList(itemList, model.heading)
                                }
                            }
                            models.add(model)
                        }
                        otherTestModel.postmock = models
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                val premock = otherTestModel.premock
                if (premock != null) {
                    try {
                        val models = ArrayList<HomeTabModel>()
                        for (model in premock) {
                            if (model.type.equals("edge") || model.type.equals("upcomingedge")) {
                                val itemList: List<HomeTabItemData>? = model.itemList
                                if (itemList != null) {
                                    model.setLiveClassList(itemList, model.heading)
                                }
                            }
                            models.add(model)
                        }
                        otherTestModel.premock = models
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                val premockList = otherTestModel.premock
                if (premockList != null) {
                    // otherTestAdapter is null on the first build. On a rebuild from
                    // OtherTestsUpdated the old adapter gets the new tabs before it is replaced
                    // below.
                    if (otherTestAdapter != null) otherTestAdapter!!.primaryTabs =
                        premockList
                    if (premockTabs == null) {
                        premockTabs = ArrayList()
                    }
                    premockTabs.clear()
                    premockTabs.addAll(premockList)
                }
                val postmockList = otherTestModel.postmock
                if (postmockList != null) {
                    if (otherTestAdapter != null) otherTestAdapter!!.secondaryTabs =
                        postmockList
                    if (postmockTabs == null) {
                        postmockTabs = ArrayList()
                    }
                    postmockTabs.clear()
                    postmockTabs.addAll(postmockList)
                }
                // showMore is taken unchecked here; it is checked against the row count only after
                // the rows are filled.
                showMore = otherTestModel.showMore
                try {
                    showMoreText = otherTestModel.showmoretext
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            // mockDescriptionText?.let makes the adapter depend on a description. With none,
            // otherTestAdapter becomes null and the RecyclerView is given a null adapter.
            // bannerData!! holds because bannerData was just assigned, or keeps its earlier
            // non-null list.
            otherTestAdapter = if (arguments?.getString("titleName") != null) {
                mockDescriptionText?.let {
                    HomeSectionAdapter(
                        requireContext(),
                        requireActivity(),
                        this,
                        "mockFragment",
                        arguments?.getString("titleName")!!,
                        showMore,
                        premockTabs,
                        postmockTabs,
                        this,
                        visibleMockLists,
                        0,
                        it,
                        showMoreText,
                        bannerData!!
                    )
                }
            } else {
                mockDescriptionText?.let {
                    HomeSectionAdapter(
                        requireContext(),
                        requireActivity(),
                        this,
                        "mockFragment",
                        "Testwise",
                        showMore,
                        premockTabs,
                        postmockTabs,
                        this,
                        visibleMockLists,
                        0,
                        it,
                        showMoreText,
                        bannerData!!
                    )
                }
            }

            (binding as SwipeListBinding3).recyclerView.adapter = otherTestAdapter
            (binding as SwipeListBinding3).contentLayout.visibility = View.GONE

            // Rows are filled only while the visible list is empty, so building the page again
            // does not add the same tests twice (an OtherTestsUpdated event empties it first).
            if (visibleMockLists.size == 0) {
                // Rows and pre-rolls are read at index 2 * position + 1 of the "position"
                // argument, so position 0 reads index 1 and position 2 reads index 5. Both lists
                // use the same index so rows and pre-rolls stay aligned. A null entry fails the
                // non-null cast and an out-of-range index throws; both are caught below.
                if (LargeDataHandler.getInstance()?.otherTestModel1 != null) {
                    visibleMockLists.addAll(
                        LargeDataHandler.getInstance()?.otherTestModel1?.examsList
                            ?.get(
                                requireArguments().getInt("position")
                                        + requireArguments().getInt("position") + 1
                            ) as ArrayList<ArrayList<String>>
                    )
                    // The same entry fills allMockLists, so the visible rows start as an exact
                    // copy.
                    allMockLists.addAll(
                        LargeDataHandler.getInstance()?.otherTestModel1?.examsList
                            ?.get(
                                requireArguments().getInt("position")
                                        + requireArguments().getInt("position") + 1
                            ) as ArrayList<ArrayList<String>>
                    )
                    preRollList.addAll(
                        LargeDataHandler.getInstance()?.otherTestModel1?.preroll
                            ?.get(
                                requireArguments().getInt("position") + requireArguments()
                                    .getInt("position") + 1
                            ) as MutableList<PreRollDataModel>
                    )
                    try {
                        // For example, showMore 4 with 9 rows sets the adapter's expanded flag to
                        // true, as onItemUpdated does when collapsing, and keeps rows 0 to 3.
                        // Otherwise showMore becomes -100 and the adapter's tabLimit is set to
                        // -100.
                        if (showMore != -100 && showMore != 0 && showMore < visibleMockLists.size) {
                            if (otherTestAdapter != null) {
                                otherTestAdapter!!.expanded = true
                            }
                            visibleMockLists.subList(showMore, visibleMockLists.size).clear()
                        } else {
                            showMore = -100
                            if (otherTestAdapter != null) {
                                otherTestAdapter!!.tabLimit = -100
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // One notify covers the refilled lists, since the adapter was given the same
                    // objects.
                    otherTestAdapter?.notifyDataSetChanged()
                    // Stops a spinner left running by onRefresh, which on this path only posts
                    // RefreshOtherTests.
                    if ((binding as SwipeListBinding3).swipeRefresh != null
                        && (binding as SwipeListBinding3).swipeRefresh.isRefreshing
                    ) {
                        (binding as SwipeListBinding3).swipeRefresh.isRefreshing = false
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Wires events and builds the page. The OtherTestsUpdated collector is launched before
     * setupMockTests, and the tap listener and the RefreshTestInfo and RefreshFragment collectors
     * are registered after it. Every collector runs in lifecycleScope.
     */
    override fun initObservers() {
        // Runs setupOtherTests again whenever OtherTestsUpdated is posted, on an other-tests page
        // only (a mock-test page has an examUrl). lifecycleScope ends this collection when the
        // fragment's lifecycle is destroyed.
        lifecycleScope.launch {
            EventBus.events.filterIsInstance<OtherTestsUpdated>().collectLatest {
                // Mock-test pages ignore this event; they reload through fetchMockTests instead.
                if (!requireArguments().containsKey("examUrl")) {
                    // The rows are emptied so that setupOtherTests refills them from the update.
                    visibleMockLists.clear()
                    allMockLists.clear()
                    preRollList.clear()
                    setupOtherTests()
                }
            }
        }
        // Takes the mock or other-tests path, depending on whether examUrl is present.
        setupMockTests()
        (binding as SwipeListBinding3).recyclerView.addOnItemTouchListener(
            RecyclerTouchListener(
                context,
                (binding as SwipeListBinding3).recyclerView,
                object : RecyclerTouchListener.RecyclerClickListener {
                    // Long presses are ignored.
                    override fun onItemLongClick(view: View, position: Int) {
                    }

                    // Turns the adapter position into a row index, then acts on the row's status
                    // code, read from element 0 or from the second-to-last element and checked in
                    // the order "AV", "CO", "UP", "CS", with anything else starting the test. Any
                    // exception, such as an index out of range, is caught and printed at the end.
                    override fun onItemClick(view: View, position: Int) {
                        // The parameter is shadowed so it can be shifted by the number of leading
                        // non-test rows.
                        var position = position
                        try {
                            // Skip the rows that are not tests and turn the adapter position into an index of visibleMockLists
                            if (!postmockTabs.isNullOrEmpty()) {
                                if (premockTabs.isNullOrEmpty()) {
                                    if (!bannerData.isNullOrEmpty()) {
                                        if (!mockDescriptionText.isNullOrBlank()) {
                                            if (showMore != -100 && showMore != 0) {
                                                if (position == (visibleMockLists.size + 4) - 1) {
                                                    return
                                                } else if (position == (visibleMockLists.size + 3) - 1) {
                                                    return
                                                } else if (position == 1) {
                                                    return
                                                } else if (position == 0) {
                                                    return
                                                }
                                            } else {
                                                if (position == (visibleMockLists.size + 3) - 1) {
                                                    return
                                                } else if (position == 1) {
                                                    return
                                                } else if (position == 0) {
                                                    return
                                                }
                                            }
                                            position -= 2
                                        } else {
                                            if (showMore != -100 && showMore != 0) {
                                                if (position == (visibleMockLists.size + 3) - 1) {
                                                    return
                                                } else if (position == (visibleMockLists.size + 2) - 1) {
                                                    return
                                                } else if (position == 0) {
                                                    return
                                                }
                                            } else {
                                                if (position == (visibleMockLists.size + 2) - 1) {
                                                    return
                                                } else if (position == 0) {
                                                    return
                                                }
                                            }
                                            position--
                                        }
                                    } else {
                                        if (!mockDescriptionText.isNullOrBlank()) {
                                            if (showMore != -100 && showMore != 0) {
                                                if (position == (visibleMockLists.size + 3) - 1) {
                                                    return
                                                } else if (position == (visibleMockLists.size + 2) - 1) {
                                                    return
                                                } else if (position == 0) {
                                                    return
                                                }
                                            } else {
                                                if (position == (visibleMockLists.size + 2) - 1) {
                                                    return
                                                } else if (position == 0) {
                                                    return
                                                }
                                            }
                                            position--
                                        } else if (showMore != -100 && showMore != 0) {
                                            if (position == (visibleMockLists.size + 2) - 1) {
                                                return
                                            } else if (position == (visibleMockLists.size + 1) - 1) {
                                                return
                                            }
                                        } else if (position == (visibleMockLists.size + 1) - 1) {
                                            return
                                        }
                                    }
                                } else {
                                    if (bannerData.isNullOrEmpty()) {
                                        if (!mockDescriptionText.isNullOrBlank()) {
                                            if (showMore != -100 && showMore != 0) {
                                                if (position == (visibleMockLists.size + 4) - 1) {
                                                    return
                                                } else if (position == (visibleMockLists.size + 3) - 1) {
                                                    return
                                                } else if (position == 1) {
                                                    return
                                                } else if (position == 0) {
                                                    return
                                                }
                                            } else {
                                                if (position == (visibleMockLists.size + 3) - 1) {
                                                    return
                                                } else if (position == 1) {
                                                    return
                                                } else if (position == 0) {
                                                    return
                                                }
                                            }
                                            position -= 2
                                        } else {
                                            if (showMore != -100 && showMore != 0) {
                                                if (position == (visibleMockLists.size + 3) - 1) {
                                                    return
                                                } else if (position == (visibleMockLists.size + 2) - 1) {
                                                    return
                                                } else if (position == 0) {
                                                    return
                                                }
                                            } else {
                                                if (position == (visibleMockLists.size + 2) - 1) {
                                                    return
                                                } else if (position == 0) {
                                                    return
                                                }
                                            }
                                            position--
                                        }
                                    } else {
                                        if (mockDescriptionText.isNullOrBlank()) {
                                            if (showMore != -100 && showMore != 0) {
                                                if (position == (visibleMockLists.size + 4) - 1) {
                                                    return
                                                } else if (position == (visibleMockLists.size + 3) - 1) {
                                                    return
                                                } else if (position == 1) {
                                                    return
                                                } else if (position == 0) {
                                                    return
                                                }
                                            } else {
                                                if (position == (visibleMockLists.size + 3) - 1) {
                                                    return
                                                } else if (position == 1) {
                                                    return
                                                } else if (position == 0) {
                                                    return
                                                }
                                            }
                                            position -= 2
                                        } else {
                                            if (showMore != -100 && showMore != 0) {
                                                if (position == (visibleMockLists.size + 5) - 1) {
                                                    return
                                                } else if (position == (visibleMockLists.size + 4) - 1) {
                                                    return
                                                } else if (position == 2) {
                                                    return
                                                } else if (position == 1) {
                                                    return
                                                } else if (position == 0) {
                                                    return
                                                }
                                            } else {
                                                if (position == (visibleMockLists.size + 4) - 1) {
                                                    return
                                                } else if (position == 2) {
                                                    return
                                                } else if (position == 1) {
                                                    return
                                                } else if (position == 0) {
                                                    return
                                                }
                                            }
                                            position -= 3
                                        }
                                    }
                                }
                            } else {
                                // Same rule without the postmock position. For example, with
                                // premock and banner present, a blank description and showMore
                                // inactive, positions 0 and 1 return and position 2 becomes row 0.
                                if (premockTabs.isNullOrEmpty()) {
                                    if (!bannerData.isNullOrEmpty()) {
                                        if (!mockDescriptionText.isNullOrBlank()) {
                                            if (showMore != -100 && showMore != 0) {
                                                if (position == (visibleMockLists.size + 3) - 1) {
                                                    return
                                                } else if (position == 1) {
                                                    return
                                                } else if (position == 0) {
                                                    return
                                                }
                                            } else if (position == 0 || position == 1) {
                                                return
                                            }
                                            position -= 2
                                        } else {
                                            if (showMore != -100 && showMore != 0) {
                                                if (position == (visibleMockLists.size + 2) - 1) {
                                                    return
                                                } else if (position == 0) {
                                                    return
                                                }
                                            } else if (position == 0) {
                                                return
                                            }
                                            position--
                                        }
                                    } else {
                                        if (!mockDescriptionText.isNullOrBlank()) {
                                            if (showMore != -100 && showMore != 0) {
                                                if (position == (visibleMockLists.size + 2) - 1) {
                                                    return
                                                } else if (position == 0) {
                                                    return
                                                }
                                            } else if (position == 0) {
                                                return
                                            }
                                            position--
                                        } else if (showMore != -100 && showMore != 0
                                            && position == (visibleMockLists.size + 1) - 1
                                        ) {
                                            return
                                        }
                                    }
                                } else {
                                    if (bannerData.isNullOrEmpty()) {
                                        if (!mockDescriptionText.isNullOrBlank()) {
                                            if (showMore != -100 && showMore != 0) {
                                                if (position == (visibleMockLists.size + 3) - 1) {
                                                    return
                                                } else if (position == 1) {
                                                    return
                                                } else if (position == 0) {
                                                    return
                                                }
                                            } else if (position == 0 || position == 1) {
                                                return
                                            }
                                            position -= 2
                                        } else {
                                            if (showMore != -100 && showMore != 0) {
                                                if (position == (visibleMockLists.size + 2) - 1) {
                                                    return
                                                } else if (position == 0) {
                                                    return
                                                }
                                            } else if (position == 0) {
                                                return
                                            }
                                            position--
                                        }
                                    } else {
                                        if (mockDescriptionText.isNullOrBlank()) {
                                            if (showMore != -100 && showMore != 0) {
                                                if (position == (visibleMockLists.size + 3) - 1) {
                                                    return
                                                } else if (position == 1) {
                                                    return
                                                } else if (position == 0) {
                                                    return
                                                }
                                            } else if (position == 0 || position == 1) {
                                                return
                                            }
                                            position -= 2
                                        } else {
                                            if (showMore != -100 && showMore != 0) {
                                                if (position == (visibleMockLists.size + 4) - 1) {
                                                    return
                                                } else if (position == 2) {
                                                    return
                                                } else if (position == 1) {
                                                    return
                                                } else if (position == 0) {
                                                    return
                                                }
                                            } else if (position == 0 || position == 1 || position == 2) {
                                                return
                                            }
                                            position -= 3
                                        }
                                    }
                                }
                            }
                            // An "AV" code opens the row's URL in WebActivity, but only while
                            // useNewApp is 0 and the device is online. && binds tighter than ||,
                            // so each code test is paired with the useNewApp check, and an "AV"
                            // row with useNewApp not 0 falls through to the later checks.
                            if ("AV".equals(
                                    visibleMockLists[position][0],
                                    true
                                ) && useNewApp == 0 || "AV".equals(
                                    visibleMockLists[position][visibleMockLists[position].size - 2],
                                    true
                                ) && useNewApp == 0
                            ) {
                                val cm = requireActivity().getSystemService(
                                    Context.CONNECTIVITY_SERVICE
                                ) as ConnectivityManager
                                val activeNetwork = cm.activeNetworkInfo
                                val isConnected = activeNetwork != null && activeNetwork.isConnected
                                if (isConnected) {
                                    // The header is element 0 when the code is in the
                                    // second-to-last slot, and element 1 when the code is element
                                    // 0. ForceReload is set in both cases.
                                    if ("AV".equals(
                                            visibleMockLists[position][visibleMockLists[position].size - 2],
                                            true
                                        )
                                    ) {
                                        startActivity(
                                            Intent(context, WebActivity::class.java).putExtra(
                                                "web_url",
                                                visibleMockLists[position][visibleMockLists[position].size - 1]
                                            ).putExtra("ForceReload", true).putExtra(
                                                "action_header",
                                                visibleMockLists[position][0]
                                            )
                                        )
                                    } else {
                                        startActivity(
                                            Intent(context, WebActivity::class.java).putExtra(
                                                "web_url",
                                                visibleMockLists[position][visibleMockLists[position].size - 1]
                                            ).putExtra("ForceReload", true).putExtra(
                                                "action_header",
                                                visibleMockLists[position][1]
                                            )
                                        )
                                    }
                                }
                            } else if ("CO".equals(
                                    visibleMockLists[position][0],
                                    true
                                ) || "CO".equals(
                                    visibleMockLists[position][visibleMockLists[position].size - 2],
                                    true
                                )
                            ) {
                                val cm = requireActivity().getSystemService(
                                    Context.CONNECTIVITY_SERVICE
                                ) as ConnectivityManager
                                val activeNetwork = cm.activeNetworkInfo
                                val isConnected = activeNetwork != null && activeNetwork.isConnected
                                if (isConnected) {
                                    // A "CO" row opens its summary while online: through
                                    // PreRollActivity with navigation type "summary" when the row
                                    // has a pre-roll, or SummaryAnalyticsActivity otherwise. The
                                    // name is element 1 on pages whose isMockTest argument is
                                    // true, and element 0 otherwise.
                                    if (requireArguments()
                                            .getBoolean("isMockTest")
                                    ) {
                                        // allMockLists is read with the visible index; the two
                                        // agree because visibleMockLists is a prefix of
                                        // allMockLists.
                                        if (preRollList.size == allMockLists.size && preRollList[position].type.length > 0) {
                                            LargeDataHandler.getInstance()?.preRollDataModel1 =
                                                preRollList[position]
                                            startActivity(
                                                Intent(
                                                    context,
                                                    PreRollActivity::class.java
                                                ).putExtra(
                                                    "from_screen",
                                                    "MockFragment"
                                                ).putExtra("navigation_type", "summary")
                                                    .putExtra(
                                                        "exam_name",
                                                        allMockLists[position][1]
                                                    )
                                                    .putExtra(
                                                        "summerUrl",
                                                        allMockLists[position][allMockLists[position].size - 1]
                                                    )
                                            )
                                        } else {
                                            startActivity(
                                                Intent(
                                                    context,
                                                    SummaryAnalyticsActivity::class.java
                                                ).putExtra(
                                                    "exam_name",
                                                    allMockLists[position][1]
                                                ).putExtra(
                                                    "summerUrl",
                                                    allMockLists[position][allMockLists[position].size - 1]
                                                )
                                            )
                                        }
                                    } else {
                                        if (preRollList.size == allMockLists.size && preRollList[position].type.length > 0) {
                                            LargeDataHandler.getInstance()?.preRollDataModel1 =
                                                preRollList[position]
                                            startActivity(
                                                Intent(
                                                    context,
                                                    PreRollActivity::class.java
                                                ).putExtra(
                                                    "from_screen",
                                                    "MockFragment"
                                                ).putExtra("navigation_type", "summary")
                                                    .putExtra(
                                                        "exam_name",
                                                        allMockLists[position][0]
                                                    )
                                                    .putExtra(
                                                        "summerUrl",
                                                        allMockLists[position][allMockLists[position].size - 1]
                                                    )
                                            )
                                        } else {
                                            startActivity(
                                                Intent(
                                                    context,
                                                    SummaryAnalyticsActivity::class.java
                                                ).putExtra(
                                                    "exam_name",
                                                    allMockLists[position][0]
                                                ).putExtra(
                                                    "summerUrl",
                                                    allMockLists[position][allMockLists[position].size - 1]
                                                )
                                            )
                                        }
                                    }
                                }
                            } else if ("UP".equals(
                                    visibleMockLists[position][0],
                                    true
                                ) || "UP".equals(
                                    visibleMockLists[position][visibleMockLists[position].size - 2],
                                    true
                                )
                            ) { // Locked: the upgrade dialog
                                try {
                                    // Any exception from showing the dialog is swallowed without
                                    // being printed.
                                    DialogManager.getInstance().showUpgradeAlertDialog(
                                        this@MockFragment,
                                        this@MockFragment
                                    )
                                } catch (e: Exception) {
                                }
                            } else if ("CS".equals(
                                    visibleMockLists[position][0],
                                    true
                                ) || "CS".equals(
                                    visibleMockLists[position][visibleMockLists[position].size - 2],
                                    true
                                )
                            ) {
                                // A "CS" row does nothing when tapped.
                                return
                            } else {
                                // Any other code starts the test while online. Offline taps are
                                // ignored without a message.
                                val cm = requireActivity().getSystemService(
                                    Context.CONNECTIVITY_SERVICE
                                ) as ConnectivityManager
                                val activeNetwork = cm.activeNetworkInfo
                                val isConnected = activeNetwork != null && activeNetwork.isConnected
                                if (isConnected) {
                                    // While a test is running, the position is only stored and a
                                    // confirm dialog is shown. onPositiveClick reads selectedPosition
                                    // to start the test, so it must be set before the dialog
                                    // appears.
                                    if (LargeDataHandler.getInstance()?.examRunning == true) {
                                        selectedPosition = position
                                        DialogManager.getInstance().showSimpleConfirmDialog(
                                            requireActivity(),
                                            this@MockFragment,
                                            "Alert",
                                            "You are currently attending a test this action will clear the current test \n Are you sure to continue ?",
                                            "Yes",
                                            "No"
                                        )
                                    } else {
                                        // A row with no elements is skipped.
                                        if (visibleMockLists[position].size > 0) {
                                            if (requireArguments()
                                                    .getBoolean("isMockTest")
                                            ) {
                                                // The click is logged as "click_" plus the name,
                                                // under the mock or other test section according to
                                                // isMockTest.
                                                examName = visibleMockLists[position][1]
                                                val tracker2 = AnalyticsTracker.getInstance2()
                                                tracker2?.logEvent(
                                                    requireActivity(),
                                                    "click_$examName",
                                                    "mock_test_section_click",
                                                    "user_testlist_view_events"
                                                )
                                            } else {
                                                examName = visibleMockLists[position][0]
                                                val tracker2 = AnalyticsTracker.getInstance2()
                                                tracker2?.logEvent(
                                                    requireActivity(),
                                                    "click_$examName",
                                                    "other_test_section_click",
                                                    "user_testlist_view_events"
                                                )
                                            }
                                            // The last element is the test URL, as in
                                            // onPositiveClick.
                                            testUrl =
                                                visibleMockLists[position][visibleMockLists[position].size - 1]
                                            try {
                                                // Same pre-roll choice as onPositiveClick:
                                                // PreRollActivity with navigation type "test" when
                                                // the row has a pre-roll, or TestLoaderActivity
                                                // otherwise.
                                                if (preRollList.size == allMockLists.size && preRollList[position].type.length > 0) {
                                                    LargeDataHandler.getInstance()?.preRollDataModel1 =
                                                        preRollList[position]
                                                    startActivity(
                                                        Intent(
                                                            context,
                                                            PreRollActivity::class.java
                                                        ).putExtra(
                                                            "from_screen",
                                                            "MockFragment"
                                                        ).putExtra("navigation_type", "test")
                                                            .putExtra(
                                                                "com.bundle.exam.name",
                                                                examName
                                                            )
                                                            .putExtra(AppConstants.testUrlKey, testUrl)
                                                            .putExtra(AppConstants.isTestKey, true)
                                                    )
                                                } else {
                                                    val intent = Intent(
                                                        requireContext(),
                                                        TestLoaderActivity::class.java
                                                    )
                                                    intent.putExtra(
                                                        "com.bundle.exam.name",
                                                        examName
                                                    )
                                                    intent.putExtra(AppConstants.testUrlKey, testUrl)
                                                    intent.putExtra(AppConstants.isTestKey, true)
                                                    requireContext().startActivity(intent)
                                                }
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        )
        // These two collectors only redraw whichever adapter exists, mockAdapter first, without
        // reloading any data.
        try {
            lifecycleScope.launch {
                EventBus.events.filterIsInstance<RefreshTestInfo>().collectLatest {
                    if (mockAdapter != null) {
                        mockAdapter!!.notifyDataSetChanged()
                    } else if (otherTestAdapter != null) {
                        otherTestAdapter!!.notifyDataSetChanged()
                    }
                }
            }
            lifecycleScope.launch {
                EventBus.events.filterIsInstance<RefreshFragment>().collectLatest {
                    if (mockAdapter != null) {
                        mockAdapter!!.notifyDataSetChanged()
                    } else if (otherTestAdapter != null) {
                        otherTestAdapter!!.notifyDataSetChanged()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Logs an analytics event named by the "title" argument on every resume; isMockTest picks the
     * section label. Any exception is ignored.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (requireArguments().getBoolean("isMockTest")) {
                if (requireArguments().getString("title") != null) {
                    val tracker2 = AnalyticsTracker.getInstance2()
                    tracker2?.logEvent(
                        requireActivity(),
                        requireArguments().getString("title"),
                        "other_test_section",
                        "user_testlist_view_events"
                    )
                }
            } else {
                if (requireArguments().getString("title") != null) {
                    val tracker2 = AnalyticsTracker.getInstance2()
                    tracker2?.logEvent(
                        requireActivity(),
                        requireArguments().getString("title"),
                        "mock_test_section",
                        "user_testlist_view_events"
                    )
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Pull-to-refresh handler. Offline, it just stops the spinner. Online, and only while the
     * fragment is added and visible to the user, it resets refreshPosition and reloads. Mock-test
     * pages fetch from examUrl, and the result reaches setMockData; other pages post
     * RefreshOtherTests.
     */
    override fun onRefresh() {
        val context = context
        // A detached fragment has no context, and then the pull does nothing.
        if (context != null) {
            val cm = context.getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager
            val activeNetwork = cm.activeNetworkInfo
            val isConnected = activeNetwork != null && activeNetwork.isConnected
            if (isConnected) {
                if (isAdded && userVisibleHint) {
                    refreshPosition = -100
                    if (arguments?.containsKey("examUrl") == true) {
                        requireArguments().getString("examUrl")
                            ?.let { viewModel.fetchMockTests(it) }
                    } else {
                        // GlobalScope is not tied to the fragment's lifecycle, so the emit goes on
                        // even if the fragment is destroyed. On this path the spinner is stopped
                        // only when OtherTestsUpdated runs setupOtherTests again and the rows are
                        // refilled.
                        GlobalScope.launch { EventBus.events.emit(RefreshOtherTests()) }
                    }
                }
            } else {
                // Offline, no reload is attempted and the spinner is stopped right away.
                if ((binding as SwipeListBinding3).swipeRefresh != null)
                    (binding as SwipeListBinding3).swipeRefresh.isRefreshing = false
            }
        }
    }
}
