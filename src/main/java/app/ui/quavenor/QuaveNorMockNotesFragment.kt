/*
 * Shows one tab of an exam screen as a list of mock tests (fragment type 1.0), text lessons (2.0)
 * or video lessons (3.0), and opens the matching activity when a row is tapped. newInstance packs
 * the tab id, type and request URL into the arguments, and readArguments reads them back, wires
 * touch handling and calls loadData. loadData either replays data cached in LargeDataHandler under
 * the tab id or asks EdgeViewModel to fetch it. The observers added in observeData pass each
 * result to bindMockData or bindVideoLessonData, which fill the shared lists and build a new
 * adapter. Taps are turned into list indexes against those same lists, so binding must finish
 * before a tap can open anything.
 */
package app.ui.quavenor

import app.adapter.HomeSectionAdapter
import app.adapter.HomeTabAdapter
import app.adapter.ListUtils
import network.NetworkUtils
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.dialogs.AppConstants
import app.dialogs.DialogManager
import utils.DialogResultListener
import app.dialogs.ItemCallback
import app.dialogs.RecyclerTouchListener
import app.dialogs.QuizViewCallback
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.edge.MockSingleDataModel
import `in`.quaralix.prep.data.dto.edge.MockSingleDataModelResponse
import `in`.quaralix.prep.data.dto.edge.VideoLessonModel
import `in`.quaralix.prep.data.dto.edge.VideoLessonModelResponse
import `in`.quaralix.prep.data.dto.home.HomeTabModel
import `in`.quaralix.prep.data.dto.mock.PreRollDataModel
import `in`.quaralix.prep.data.eventbus.LiveClassItemClickForUrl
import `in`.quaralix.prep.data.eventbus.LiveClassTestItemClickForUrl
import `in`.quaralix.prep.data.eventbus.RefreshTestInfo
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import `in`.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel
import `in`.quaralix.prep.ui.component.lesson.LessonWebViewActivity
import `in`.quaralix.prep.ui.component.playerview.VideoActivity
import `in`.quaralix.prep.ui.component.preroll.PreRollActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity
import `in`.quaralix.prep.ui.component.webview.WebActivity
import app.binding.DualLayoutBinding
import app.binding.RecyclerListBinding
import app.jalrinia.AppContainer
import extensions.observe
import app.analytics3.AnalyticsTracker
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * Acts as its own item, dialog and quiz-view callback, so adapters and DialogManager receive this
 * fragment and call back into it. All list fields are filled only by the two bind methods and are
 * then read by the tap handlers and by onItemUpdated.
 */
class QuaveNorMockNotesFragment : DialogResultCallback<EdgeViewModel, RecyclerListBinding>(),
    SwipeRefreshLayout.OnRefreshListener, DialogResultListener, ItemCallback, QuizViewCallback {
    /**
     * Row index saved by openMockItem before it shows the running-exam alert; onDataLoaded2 reads
     * it back. It stays -1 until that alert has been shown once.
     */
    private var selectedPosition = -1
    /**
     * Label text for the show-more row, taken from the response and handed to HomeTabAdapter.
     */
    private var showMoreText: List<String>? = null
    private var lessonAdapter: HomeSectionAdapter? = null
    private var mockAdapter: HomeTabAdapter? = null
    /**
     * Rows currently shown; after a bind it may hold only the first showMorePosition rows of
     * originalMockList. Each row is a list of strings whose first, second-to-last and last entries
     * hold the name or status tag and the target id or URL.
     */
    private val mockList: MutableList<List<String>> = ArrayList()
    /**
     * Full, never truncated copy of the mock rows. onItemUpdated restores mockList from it, and
     * prerollList is matched against its size.
     */
    private val originalMockList: MutableList<List<String>> = ArrayList()
    /**
     * Adapter position of the first show-more toggle, used to scroll back after collapsing; -100
     * means no toggle has happened since the last bind.
     */
    @JvmField var initialPosition = -100
    /**
     * Copied from the response; when it is 0, rows tagged "AV" open in WebActivity instead of
     * going through the other branches of openMockItem.
     */
    private var useNewApp = 0
    /**
     * Chooses the list kind: 1.0 for mocks, 2.0 for text lessons, 3.0 for video lessons; any other
     * value loads and binds nothing.
     */
    private var fragmentType = -1.0
    /**
     * Fallback plan value for TestUpgradeActivity, used by onLoadStart only when buyUrl is null or
     * blank.
     */
    private var paymentUrl = ""
    private var buyUrl: String? = ""
    /**
     * Description shown as a header row; when it is not blank it takes one adapter position before
     * the data rows.
     */
    private var descriptionText = ""
    /**
     * Number of mock rows kept visible before the show-more row; -100 (or 0) means every row is
     * shown and no show-more row exists.
     */
    private var showMorePosition = -100

    /**
     * Request URL for this tab, read from the arguments; the RefreshTestInfo listener refetches
     * with it.
     */
    var subjectUrl = ""
    var examId = ""
    var examName = ""
    var tabId = ""
    private val lessonList: MutableList<List<String>> = ArrayList()
    /**
     * Identifier of the latest mock request. Loading and success results whose instanceIdentifier
     * differs are ignored.
     */
    private var mockRequestId = ""
    /**
     * Same role as mockRequestId, but for lesson requests.
     */
    private var videoRequestId = ""
    /**
     * Banner entries from the response; when the list is not empty it adds one header row ahead of
     * the mock rows.
     */
    private val bannerData: MutableList<Map<String, String>> =
        ArrayList<Map<String, String>>()
    /**
     * Sections drawn above the mock rows; when the list is not empty it adds one header row, which
     * the tap handler skips.
     */
    private val premockList: MutableList<HomeTabModel> = ArrayList<HomeTabModel>()
    /**
     * Pre-roll entries, read by position only when their count matches originalMockList, so each
     * entry lines up with the mock row at the same index.
     */
    private val prerollList: MutableList<PreRollDataModel> = ArrayList<PreRollDataModel>()
    /**
     * Sections drawn after the mock rows; when the list is not empty the tap handler ignores an
     * extra trailing position.
     */
    private val postmockList: MutableList<HomeTabModel> = ArrayList()

    /**
     * Tells the base class which ViewModel type to create for this fragment.
     */
    override fun getViewModelClass(): Class<EdgeViewModel> {
        return EdgeViewModel::class.java
    }

    /**
     * Views are looked up one by one in a fixed order, and no later view is searched once one is
     * missing.
     */
    override fun createViewBinding(): ViewBinding {
        // Inflates the layout and looks up each required view; a missing one fails with its resource name
        val view = layoutInflater.inflate(R.layout.fragment_edge_new_mocks_notes, null, false)
        // missingId is moved forward just before each lookup, so the error names the first view
        // that was not found rather than a later one.
        var missingId = R.id.no_internet_layout
        val noInternetView = ViewBindings.findChildViewById<View>(view, R.id.no_internet_layout)
        if (noInternetView != null) {
            val noInternetLayout = noInternetView as LinearLayout
            // The no-internet LinearLayout fills both slots of DualLayoutBinding, serving as root
            // and content at once.
            val noInternetBinding = DualLayoutBinding(noInternetLayout, noInternetLayout)
            val rootLayout = view as RelativeLayout
            missingId = R.id.rl_data_container
            val dataContainer =
                ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_data_container)
            if (dataContainer != null) {
                missingId = R.id.rl_no_internet
                val noInternetContainer =
                    ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_no_internet)
                if (noInternetContainer != null) {
                    missingId = R.id.rl_noitems
                    val noItemsLayout =
                        ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_noitems)
                    if (noItemsLayout != null) {
                        missingId = R.id.rl_progress_layout
                        val progressLayout =
                            ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_progress_layout)
                        if (progressLayout != null) {
                            missingId = R.id.rv_live_class
                            val recyclerView =
                                ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_live_class)
                            if (recyclerView != null) {
                                missingId = R.id.swipe_container
                                val swipeLayout =
                                    ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipe_container)
                                if (swipeLayout != null) {
                                    return RecyclerListBinding(
                                        rootLayout,
                                        noInternetBinding,
                                        rootLayout,
                                        dataContainer,
                                        noInternetContainer,
                                        noItemsLayout,
                                        progressLayout,
                                        recyclerView,
                                        swipeLayout
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Reads the arguments, starts the first load and installs the tap and refresh-event handlers.
     * The argument reads come first because loadData and the tap handler branch on fragmentType,
     * subjectUrl and tabId.
     */
    override fun readArguments() {
        // Reading arguments passed to the fragment
        arguments?.let {
            // A missing key gives 0.0 from getDouble, which matches none of the three types, so
            // nothing is loaded.
            fragmentType = it.getDouble(ARG_FRAGMENT_TYPE)
        }
        arguments?.let {
            val subjectUrlFromBundle = it.getString(ARG_SUBJECT_URL)
            if (subjectUrlFromBundle != null) {
                subjectUrl = subjectUrlFromBundle
            }
        }
        arguments?.let {
            val tabIdFromBundle = it.getString(ARG_TAB_ID)
            if (tabIdFromBundle != null) {
                tabId = tabIdFromBundle
            }
        }
        // false lets a cached copy for tabId be used instead of a network call.
        loadData(false)
        // The footer is shown by setLoadingState(false, …) after an error; tapping it forces a
        // fresh fetch through showRefreshing.
        binding.footer.setOnClickListener {
            showRefreshing()
        }
        // Taps are handled by a touch listener on the RecyclerView rather than by the adapters.
        // The adapter position must therefore be mapped back to an index in mockList or lessonList
        // here.
        binding.recycler.addOnItemTouchListener(
            RecyclerTouchListener(
                context,
                binding.recycler,
                object : RecyclerTouchListener.ClickListener {
                    override fun onClick(view: View, position: Int) {
                        // Working copy of the adapter position; each branch below lowers it by the
                        // number of header rows.
                        var position1 = position
                        // Across every branch, each of a non-empty premockList, a non-empty
                        // bannerData and a non-blank descriptionText adds one leading row, so the
                        // shift is 0 to 3. Taps on those leading rows return early. Positions
                        // computed by ListUtils.adjustedSize are ignored as well: one more when
                        // show-more is active and one more when postmockList is not empty.
                        if (fragmentType == 1.0) {
                            // Header and footer rows depend on which sections are present; shift the position to an index in mockList
                            if (postmockList.isNotEmpty()) {
                                if (premockList.isEmpty()) {
                                    if (bannerData.isNotEmpty()) {
                                        if (descriptionText.isNotBlank()) {
                                            if (showMorePosition != -100 && showMorePosition != 0) {
                                                // Both computed trailing positions are checked
                                                // because show-more is active and postmock rows
                                                // follow the list.
                                                if (position1 == ListUtils.adjustedSize(mockList, 4, 1)) return
                                                if (position1 == ListUtils.adjustedSize(mockList, 3, 1)) return
                                                if (position1 == 1) return
                                                if (position1 == 0) return
                                            } else {
                                                if (position1 == ListUtils.adjustedSize(mockList, 3, 1)) return
                                                if (position1 == 1) return
                                                if (position1 == 0) return
                                            }
                                            // Two leading rows (banner and description): a tap at
                                            // position 5 opens mockList[3].
                                            position1 -= 2
                                        } else {
                                            if (showMorePosition != -100 && showMorePosition != 0) {
                                                if (position1 == ListUtils.adjustedSize(mockList, 3, 1)) return
                                                if (position1 == ListUtils.adjustedSize(mockList, 2, 1)) return
                                                if (position1 == 0) return
                                            } else {
                                                if (position1 == ListUtils.adjustedSize(mockList, 2, 1)) return
                                                if (position1 == 0) return
                                            }
                                            --position1
                                        }
                                    } else {
                                        if (descriptionText.isNotBlank()) {
                                            if (showMorePosition != -100 && showMorePosition != 0) {
                                                if (position1 == ListUtils.adjustedSize(mockList, 3, 1)) return
                                                if (position1 == ListUtils.adjustedSize(mockList, 2, 1)) return
                                                if (position1 == 0) return
                                            } else {
                                                if (position1 == ListUtils.adjustedSize(mockList, 2, 1)) return
                                                if (position1 == 0) return
                                            }
                                            --position1
                                        } else {
                                            // No header rows here, so the position is used
                                            // unchanged: a tap at 2 opens mockList[2], and only
                                            // the computed trailing positions are ignored.
                                            if (showMorePosition != -100 && showMorePosition != 0) {
                                                if (position1 == ListUtils.adjustedSize(mockList, 2, 1)) return
                                                if (position1 == ListUtils.adjustedSize(mockList, 1, 1)) return
                                            } else if (position1 == ListUtils.adjustedSize(mockList, 1, 1)) {
                                                return
                                            }
                                        }
                                    }
                                } else {
                                    // With premockList not empty, the premock section itself is
                                    // one leading row, so the shift starts at 1.
                                    if (bannerData.isEmpty()) {
                                        if (descriptionText.isNotBlank()) {
                                            if (showMorePosition != -100 && showMorePosition != 0) {
                                                if (position1 == ListUtils.adjustedSize(mockList, 4, 1)) return
                                                if (position1 == ListUtils.adjustedSize(mockList, 3, 1)) return
                                                if (position1 == 1) return
                                                if (position1 == 0) return
                                            } else {
                                                if (position1 == ListUtils.adjustedSize(mockList, 3, 1)) return
                                                if (position1 == 1) return
                                                if (position1 == 0) return
                                            }
                                            position1 -= 2
                                        } else {
                                            if (showMorePosition != -100 && showMorePosition != 0) {
                                                if (position1 == ListUtils.adjustedSize(mockList, 3, 1)) return
                                                if (position1 == ListUtils.adjustedSize(mockList, 2, 1)) return
                                                if (position1 == 0) return
                                            } else {
                                                if (position1 == ListUtils.adjustedSize(mockList, 2, 1)) return
                                                if (position1 == 0) return
                                            }
                                            --position1
                                        }
                                    } else {
                                        if (descriptionText.isBlank()) {
                                            if (showMorePosition != -100 && showMorePosition != 0) {
                                                if (position1 == ListUtils.adjustedSize(mockList, 4, 1)) return
                                                if (position1 == ListUtils.adjustedSize(mockList, 3, 1)) return
                                                if (position1 == 1) return
                                                if (position1 == 0) return
                                            } else {
                                                if (position1 == ListUtils.adjustedSize(mockList, 3, 1)) return
                                                if (position1 == 1) return
                                                if (position1 == 0) return
                                            }
                                            // Premock and banner rows precede the data; a tap at 4
                                            // opens mockList[2].
                                            position1 -= 2
                                        } else {
                                            if (showMorePosition != -100 && showMorePosition != 0) {
                                                if (position1 == ListUtils.adjustedSize(mockList, 5, 1)) return
                                                if (position1 == ListUtils.adjustedSize(mockList, 4, 1)) return
                                                if (position1 == 2) return
                                                if (position1 == 1) return
                                                if (position1 == 0) return
                                            } else {
                                                if (position1 == ListUtils.adjustedSize(mockList, 4, 1)) return
                                                if (position1 == 2) return
                                                if (position1 == 1) return
                                                if (position1 == 0) return
                                            }
                                            // Premock, banner and description give three leading
                                            // rows; taps at 0–2 are ignored and a tap at 7 opens
                                            // mockList[4].
                                            position1 -= 3
                                        }
                                    }
                                }
                            } else {
                                // Without postmock rows, fewer trailing positions exist: one is
                                // ignored only while show-more is active.
                                if (premockList.isEmpty()) {
                                    if (bannerData.isNotEmpty()) {
                                        if (descriptionText.isNotBlank()) {
                                            if (showMorePosition != -100 && showMorePosition != 0) {
                                                if (position1 == ListUtils.adjustedSize(mockList, 3, 1)) return
                                                if (position1 == 1) return
                                                if (position1 == 0) return
                                            } else if (position1 == 0 || position1 == 1) {
                                                return
                                            }
                                            position1 -= 2
                                        } else {
                                            if (showMorePosition != -100 && showMorePosition != 0) {
                                                if (position1 == ListUtils.adjustedSize(mockList, 2, 1)) return
                                                if (position1 == 0) return
                                            } else if (position1 == 0) {
                                                return
                                            }
                                            --position1
                                        }
                                    } else {
                                        if (descriptionText.isNotBlank()) {
                                            if (showMorePosition != -100 && showMorePosition != 0) {
                                                if (position1 == ListUtils.adjustedSize(mockList, 2, 1)) return
                                                if (position1 == 0) return
                                            } else if (position1 == 0) {
                                                return
                                            }
                                            --position1
                                        } else {
                                            // Nothing precedes the data rows, so only the
                                            // show-more position is filtered out.
                                            if (showMorePosition != -100 && showMorePosition != 0
                                                && position1 == ListUtils.adjustedSize(mockList, 1, 1)
                                            ) {
                                                return
                                            }
                                        }
                                    }
                                } else {
                                    if (bannerData.isEmpty()) {
                                        if (descriptionText.isNotBlank()) {
                                            if (showMorePosition != -100 && showMorePosition != 0) {
                                                if (position1 == ListUtils.adjustedSize(mockList, 3, 1)) return
                                                if (position1 == 1) return
                                                if (position1 == 0) return
                                            } else if (position1 == 0 || position1 == 1) {
                                                return
                                            }
                                            position1 -= 2
                                        } else {
                                            if (showMorePosition != -100 && showMorePosition != 0) {
                                                if (position1 == ListUtils.adjustedSize(mockList, 2, 1)) return
                                                if (position1 == 0) return
                                            } else if (position1 == 0) {
                                                return
                                            }
                                            --position1
                                        }
                                    } else {
                                        if (descriptionText.isBlank()) {
                                            if (showMorePosition != -100 && showMorePosition != 0) {
                                                if (position1 == ListUtils.adjustedSize(mockList, 3, 1)) return
                                                if (position1 == 1) return
                                                if (position1 == 0) return
                                            } else if (position1 == 0 || position1 == 1) {
                                                return
                                            }
                                            position1 -= 2
                                        } else {
                                            if (showMorePosition != -100 && showMorePosition != 0) {
                                                if (position1 == ListUtils.adjustedSize(mockList, 4, 1)) return
                                                if (position1 == 2) return
                                                if (position1 == 1) return
                                                if (position1 == 0) return
                                            } else if (position1 == 0 || position1 == 1 || position1 == 2) {
                                                return
                                            }
                                            position1 -= 3
                                        }
                                    }
                                }
                            }
                            // position1 is now an index in mockList; openMockItem also indexes
                            // prerollList and originalMockList with it.
                            openMockItem(position1)
                        } else if (fragmentType == 2.0) {
                            // Type 2.0: a non-blank description is the only header row, so the
                            // index moves down by one.
                            if (descriptionText.isNotBlank() && position1 == 0) {
                                return
                            }
                            if (descriptionText.isNotBlank()) {
                                --position1
                            }
                            // In text-lesson rows, index 2 holds the status tag, index 0 the name
                            // and index 3 the URL. Only "AV" and "CO" rows open; "CS" rows take no
                            // action.
                            if (lessonList[position1][2].equals("AV", ignoreCase = true)
                                || lessonList[position1][2].equals("CO", ignoreCase = true)
                            ) {
                                // Connectivity is checked before starting the activity; when
                                // offline, the error -1 is posted to the ViewModel instead.
                                val cm =
                                    requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                val netInfo = cm.activeNetworkInfo
                                if (netInfo != null && netInfo.isConnected) {
                                    AnalyticsTracker.getInstance()?.getEventTracker(
                                        context,
                                        "click_" + lessonList[position1][0],
                                        "click_text_lesson", "user_lesson_view_events"
                                    )
                                    // The main_type extra carries the "cname" argument, which may
                                    // be null when it was not passed to newInstance.
                                    startActivity(
                                        Intent(
                                            requireActivity(),
                                            LessonWebViewActivity::class.java
                                        )
                                            .putExtra(
                                                "main_type",
                                                arguments?.getString("cname")
                                            )
                                            .putExtra("url", lessonList[position1][3])
                                            .putExtra(
                                                "nameOfOtherText",
                                                lessonList[position1][0]
                                            )
                                    )
                                } else {
                                    viewModel.postError(-1)
                                }
                            } else if (lessonList[position1][2].equals("CS", ignoreCase = true)) {
                            }
                        } else if (fragmentType == 3.0) {
                            // Type 3.0 uses the same single-row description offset as type 2.0.
                            if (descriptionText.isNotBlank() && position1 == 0) {
                                return
                            }
                            if (descriptionText.isNotBlank()) {
                                --position1
                            }
                            // Video-lesson rows use a different layout: index 0 is the status tag,
                            // index 1 the name and index 4 the video URL.
                            if (lessonList.get(position1).get(0).equals("AV", ignoreCase = true)
                                || lessonList.get(position1).get(0).equals("CO", ignoreCase = true)
                            ) {
                                // Unlike the text-lesson branch, being offline shows a toast here
                                // rather than posting an error code.
                                if (NetworkUtils.isNetworkAvailable(context)) {
                                    AnalyticsTracker.getInstance()?.getEventTracker(
                                        context,
                                        "click_" + lessonList.get(position1).get(1),
                                        "click_video_lesson", "user_lesson_view_events"
                                    )
                                    startActivity(
                                        Intent(
                                            context,
                                            VideoActivity::class.java
                                        ).putExtra("url", lessonList.get(position1).get(4))
                                    )
                                } else {
                                    Toast.makeText(
                                        context,
                                        "No internet connection",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } else if (lessonList.get(position1).get(0).equals("UP", ignoreCase = true)) {
                                // "UP" rows show the upgrade dialog; onLoadStart later opens the
                                // upgrade screen with buyUrl or paymentUrl.
                                DialogManager.getInstance().showUpgradeAlertDialog(
                                    this@QuaveNorMockNotesFragment,
                                    this@QuaveNorMockNotesFragment
                                )
                            } else if (lessonList.get(position1).get(0).equals("CS", ignoreCase = true)) {
                            }
                        }
                    }

                    // Long presses take no action.
                    override fun onLongClick(view: View, position: Int) {
                    }
                })
        )
        // Listens on the shared AppContainer event flow for RefreshTestInfo for as long as
        // lifecycleScope stays active.
        try {
            lifecycleScope.launch {
                // collectLatest cancels the handling of an earlier event if a newer one arrives
                // first.
                AppContainer.events.filterIsInstance<RefreshTestInfo>().collectLatest {
                    try {
                        // Only the mock list refreshes, and only while the fragment is attached,
                        // because the fetch result is rendered through binding.
                        if (fragmentType == 1.0 && isAdded) {
                            // isTestStart is set by openMockItem and onDataLoaded2 when a test is
                            // launched, so a refresh event only refetches after a test has been
                            // opened from this list.
                            if (isTestStart && subjectUrl.isNotEmpty()) {
                                mockRequestId = subjectUrl
                                viewModel.fetchMockSingleData(subjectUrl)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both observers are registered whatever the fragment type; each handler then filters results
     * by its own request id.
     */
    override fun observeData() {
        // Observing data from the ViewModel
        observe(viewModel.mockSingleData, ::handleMockSingleDataResponse)
        observe(viewModel.videoLessonData, ::handleVideoLessonDataResponse)
    }

    /**
     * This fragment receives swipe-to-refresh callbacks as the OnRefreshListener.
     */
    override fun setupRecyclerView() {
        binding.refresh.setOnRefreshListener(this)
        binding.refresh.setColorSchemeResources(
            R.color.primary_color_dark,
            android.R.color.holo_green_dark,
            android.R.color.holo_orange_dark,
            android.R.color.holo_blue_dark
        )
        // A fixed size tells RecyclerView that content changes do not alter its own dimensions,
        // which avoids a full relayout on each change.
        binding.recycler.setHasFixedSize(true)
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * isLoadMore = true skips the LargeDataHandler cache and always fetches; false reuses the
     * cached model for tabId when one exists.
     */
    fun loadData(isLoadMore: Boolean) {
        try {
            if (fragmentType == 1.0) {
                val mockId = tabId
                // The cache is used only when its map is non-empty and holds an entry for this tab
                // id; otherwise the request goes out.
                if (!isLoadMore && !LargeDataHandler.getInstance()?.quaveNorMockDataMap11.isNullOrEmpty()
                    && LargeDataHandler.getInstance()?.getQuaveNorMockSingleData(mockId) != null
                ) {
                    // Binding from the cache happens synchronously, with no loading state shown.
                    LargeDataHandler.getInstance()?.getQuaveNorMockSingleData(mockId)?.let {
                        bindMockData(
                            it
                        )
                    }
                } else {
                    // Records the URL as the request id before fetching, so
                    // handleMockSingleDataResponse accepts only results for this request.
                    // requireArguments throws if the fragment has no arguments.
                    requireArguments().getString(ARG_SUBJECT_URL)?.let {
                        mockRequestId = it
                        viewModel.fetchMockSingleData(it)
                    }
                }
            } else if (fragmentType == 2.0 || fragmentType == 3.0) {
                val noteId = tabId
                // Types 2.0 and 3.0 share the notes cache map, keyed by the same tab id.
                if (!isLoadMore && !LargeDataHandler.getInstance()?.quaveNorNotesDataMap12.isNullOrEmpty()
                    && LargeDataHandler.getInstance()?.getQuaveNorNotesSingleData(noteId) != null
                ) {
                    LargeDataHandler.getInstance()?.getQuaveNorNotesSingleData(noteId)?.let {
                        bindVideoLessonData(it)
                    }
                } else {
                    // Same request-id pattern as the mock branch, using videoRequestId.
                    requireArguments().getString(ARG_SUBJECT_URL)?.let {
                        videoRequestId = it
                        viewModel.fetchVideoLessonData(it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Maps one result state to the view: loading shows the spinner, success binds the data, and an
     * error shows the retry footer and posts an error code.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun handleMockSingleDataResponse(resource: Resource<*>) {
        try {
            if (isAdded) {
                if (resource is Resource.LoadingInstance) {
                    // Results tagged with another request id, or with none, are dropped, so a
                    // stale or unrelated fetch cannot overwrite this tab.
                    if (resource.instanceIdentifier != null && resource.instanceIdentifier == mockRequestId) {
                        binding.loading.visibility = View.VISIBLE
                    }
                } else if (resource is Resource.SuccessInstance) {
                    if (resource.instanceIdentifier != null && resource.instanceIdentifier == mockRequestId) {
                        // The success payload is cast to MockSingleDataModelResponse; a payload of
                        // another type throws, and the outer catch only logs it.
                        resource.data?.let { responseData ->
                            (responseData as MockSingleDataModelResponse).mockSingleDataModelResponse?.let { mockListData ->
                                bindMockData(mockListData)
                            }
                        }
                    }
                } else if (resource is Resource.DataError<*>) {
                    // (false, true) hides the list and header and shows the footer, which retries
                    // on tap.
                    setLoadingState(false, true)
                    val info =
                        requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val nInfo = info.activeNetworkInfo
                    // When online, the server's own code is posted; when offline, -1 is posted
                    // instead, but only if the result carries a code at all.
                    if (nInfo != null && nInfo.isConnected) {
                        resource.errorCode?.let { code ->
                            val errorCode = code.toInt()
                            viewModel.postError(errorCode)
                        }
                    } else {
                        resource.errorCode?.toInt()?.let {
                            viewModel.postError(-1)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Mirrors handleMockSingleDataResponse for lesson results, checking against videoRequestId and
     * binding through bindVideoLessonData.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun handleVideoLessonDataResponse(resource: Resource<out Any>) {
        try {
            if (isAdded) {
                if (resource is Resource.LoadingInstance) {
                    if (resource.instanceIdentifier != null && resource.instanceIdentifier == videoRequestId) {
                        binding.loading.visibility = View.VISIBLE
                    }
                } else if (resource is Resource.SuccessInstance) {
                    if (resource.instanceIdentifier != null && resource.instanceIdentifier == videoRequestId) {
                        resource.data?.let { responseData ->
                            (responseData as VideoLessonModelResponse).videoLessonModelResponse?.let { videoLessonData ->
                                bindVideoLessonData(videoLessonData)
                            }
                        }
                    }
                } else if (resource is Resource.DataError<*>) {
                    setLoadingState(false, true)
                    val info =
                        requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val nInfo = info.activeNetworkInfo
                    if (nInfo != null && nInfo.isConnected) {
                        resource.errorCode?.let {
                            val errorCode = it.toInt()
                            viewModel.postError(errorCode)
                        }
                    } else {
                        resource.errorCode?.toInt()?.let {
                            viewModel.postError(-1)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets visibilities for three states: (true, false) shows the list and header; (true, true)
     * shows only the empty state; (false, any) shows only the footer. Every state ends with the
     * spinner hidden and the swipe indicator stopped.
     */
    fun setLoadingState(isLoading: Boolean, isLoadingMore: Boolean) {
        try {
            if (isLoading) {
                if (isLoadingMore) {
                    binding.refresh.visibility = View.GONE
                    binding.header.visibility = View.GONE
                    binding.footer.visibility = View.GONE
                    binding.emptyState.visibility = View.VISIBLE
                } else {
                    binding.refresh.visibility = View.VISIBLE
                    binding.header.visibility = View.VISIBLE
                    binding.footer.visibility = View.GONE
                    binding.emptyState.visibility = View.GONE
                }
            } else {
                // Not loading: data views are hidden and the footer is left as the way to retry.
                binding.refresh.visibility = View.GONE
                binding.header.visibility = View.GONE
                binding.footer.visibility = View.VISIBLE
                binding.emptyState.visibility = View.GONE
            }
            // Runs on every path, so each call clears the progress spinner and the pull-to-refresh
            // animation.
            binding.loading.visibility = View.GONE
            binding.refresh.isRefreshing = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the model in the cache, copies its lists into the fields and attaches a new
     * HomeTabAdapter. Only fragment type 1.0 fills anything, though every type caches the model
     * and resets the view state.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun bindMockData(data: MockSingleDataModel) {
        setLoadingState(true, false)
        // Forgets the scroll-back position from a previous bind, because row positions may change.
        initialPosition = -100
        // Adds to the cache only when the map already exists, so a cache without a map is never
        // created from here.
        if (LargeDataHandler.getInstance()?.quaveNorMockDataMap11 != null) {
            LargeDataHandler.getInstance()?.addQuaveNorMockData(tabId, data)
        }

        if (fragmentType == 1.0) {
            // Cleared before adding, so binding twice replaces the rows instead of appending to
            // them.
            mockList.clear()
            originalMockList.clear()
            prerollList.clear()
            data.mockListDataList?.let {
                mockList.addAll(it)
                originalMockList.addAll(it)
            }
            data.preroll?.let {
                prerollList.addAll(it)
            }
            // Scalar fields are overwritten only when the response has a value; otherwise the
            // previous bind's value stays.
            useNewApp = data.usenewapp
            data.paymentUrl?.let { paymentUrl = it }
            data.buyUrl?.let { buyUrl = it }
            data.mockDescriptionText?.let { descriptionText = it }
            // This sets summaryItems on the adapter from an earlier bind, if any; the new adapter
            // built below gets bannerData directly.
            data.bannerData?.let {
                mockAdapter?.summaryItems = it
                bannerData.clear()
                bannerData.addAll(it)
            }

            // Sections typed "edge" or "upcomingedge" get their live-class list built from
            // itemList and heading before the adapter sees them. Every section is kept, whatever
            // its type.
            data.postmock?.let {
                try {
                    val list: MutableList<HomeTabModel> = ArrayList()
                    var i = 0
                    while (i < it.size) {
                        // equals on a possibly null type is Kotlin's null-safe comparison, so a
                        // section with no type simply skips the conversion.
                        if (it.get(i).type.equals("edge") || it.get(i).type.equals("upcomingedge")) {
                            it.get(i).itemList?.let { it1 ->
                                it.get(i).setLiveClassList(it1, it.get(i).heading)
                            }
                        }
                        list.add(it.get(i))
                        i++
                    }
                    // Writes the rebuilt list back into the model; this is also the object stored
                    // in the cache above.
                    data.postmock = list
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            data.premock?.let {
                try {
                    val list: MutableList<HomeTabModel> = ArrayList()
                    var i = 0
                    while (i < it.size) {
                        if (it.get(i).type.equals("edge") || it.get(i).type.equals("upcomingedge")) {
                            it.get(i).itemList?.let { it1 ->
                                it.get(i).setLiveClassList(it1, it.get(i).heading)
                            }
                        }
                        list.add(it.get(i))
                        i++
                    }
                    data.premock = list
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Premock and postmock lists are copied into the fields read by the tap handler's
            // header and footer counts.
            data.premock?.let {
                mockAdapter?.primaryTabs = it
                premockList.clear()
                premockList.addAll(it)
            }
            data.postmock?.let {
                mockAdapter?.secondaryTabs = it
                postmockList.clear()
                postmockList.addAll(it)
            }

            try {
                // Truncation needs showMore between 1 and mockList.size - 1. For example, showMore
                // 5 with 12 rows keeps mockList at 5 rows while originalMockList keeps all 12.
                if (data.showMore != -100 && data.showMore != 0 && data.showMore < mockList.size) {
                    showMorePosition = data.showMore
                    // Clearing the subList view removes those rows from mockList itself.
                    mockList.subList(showMorePosition, mockList.size).clear()
                } else {
                    // Any other showMore value (-100, 0, negative or at least the row count) shows
                    // every row and marks show-more as off.
                    showMorePosition = -100
                    mockAdapter?.statusCode = showMorePosition
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                showMoreText = data.showmoretext
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The "cname" argument names the adapter's category; without it, a fixed default name
            // is passed.
            if (arguments?.getString("cname") != null) {
                mockAdapter = HomeTabAdapter(
                    requireContext(),
                    requireActivity(),
                    this,
                    "quaveNorMockNotesFragment",
                    arguments?.getString("cname")!!,
                    premockList,
                    postmockList,
                    this,
                    mockList,
                    descriptionText,
                    showMorePosition,
                    showMoreText,
                    bannerData
                )
            } else {
                mockAdapter = HomeTabAdapter(
                    requireContext(),
                    requireActivity(),
                    this,
                    "quaveNorMockNotesFragment",
                    "Quaralix",
                    premockList,
                    postmockList,
                    this,
                    mockList,
                    descriptionText,
                    showMorePosition,
                    showMoreText,
                    bannerData
                )
            }
            // Replacing the adapter redraws the whole list from the current fields.
            binding.recycler.adapter = mockAdapter
        }
    }

    /**
     * Caches the lesson model, then builds a HomeSectionAdapter over lessonList in mode 2 for text
     * lessons or mode 1 for video lessons.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun bindVideoLessonData(data: VideoLessonModel) {
        setLoadingState(true, false)
        initialPosition = -100
        if (LargeDataHandler.getInstance()?.quaveNorNotesDataMap12 != null) {
            LargeDataHandler.getInstance()?.addQuaveNorNotesData(tabId, data)
        }

        if (fragmentType == 2.0) {
            data.paymentUrl?.let { paymentUrl = it }
            data.buyUrl?.let { buyUrl = it }
            data.mockDescriptionText?.let { descriptionText = it }
            // Descriptions longer than four characters have each newline doubled, so "a\nbcde"
            // becomes "a\n\nbcde".
            if (descriptionText.length > 4) {
                descriptionText = descriptionText.replace("\n", "\n\n")
            }
            // The adapter wraps the lessonList object itself, so rows added afterwards appear
            // after the notify call below.
            lessonAdapter =
                HomeSectionAdapter(requireContext(), lessonList, 2, descriptionText)
            binding.recycler.adapter = lessonAdapter
            // Rows are added only when lessonList is empty, so later binds keep the first set of
            // rows and only the description changes.
            if (lessonList.size == 0) {
                data.baseLessonsDataList?.let {
                    // Element 1 of the response list is cast to a list of string rows; element 0
                    // is not read here.
                    lessonList.addAll(it.get(1) as List<List<String>>)
                    lessonAdapter?.notifyDataSetChanged()
                }
            }
        } else if (fragmentType == 3.0) {
            data.paymentUrl?.let { paymentUrl = it }
            data.buyUrl?.let { buyUrl = it }
            data.mockDescriptionText?.let { descriptionText = it }
            if (descriptionText.length > 4) {
                descriptionText = descriptionText.replace("\n", "\n\n")
            }
            // Video lessons read baseLessonsList instead of baseLessonsDataList, with the adapter
            // in mode 1.
            lessonAdapter =
                HomeSectionAdapter(requireContext(), lessonList, 1, descriptionText)
            binding.recycler.adapter = lessonAdapter
            if (lessonList.size == 0) {
                data.baseLessonsList?.let {
                    lessonList.addAll(it.get(1) as List<List<String>>)
                    lessonAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * No action after data loads.
     */
    override fun onDataLoaded() {
    }

    /**
     * position must already be an index in mockList. The tag is checked at the second-to-last
     * entry first, then at entry 0, in this order: "AV" with useNewApp 0, "CO", "UP" and "CS". Any
     * other tag starts a test.
     */
    fun openMockItem(position: Int) {
        // Example: a row of three entries with "AV" at index 1 matches here and opens its last
        // entry as the web URL, with entry 0 as the title.
        if (mockList.get(position).get(mockList.get(position).size - 2)
                .equals("AV", ignoreCase = true) && useNewApp == 0
        ) {
            startActivity(
                Intent(requireActivity(), WebActivity::class.java)
                    .putExtra("web_url", mockList.get(position).get(mockList.get(position).size - 1))
                    .putExtra("ForceReload", true)
                    .putExtra("action_header", mockList.get(position).get(0))
            )
        } else if (mockList.get(position).get(0)
                .equals("AV", ignoreCase = true) && useNewApp == 0
        ) {
            // Rows tagged at index 0 keep their title at index 1, so the action header comes from
            // there.
            startActivity(
                Intent(requireActivity(), WebActivity::class.java)
                    .putExtra("web_url", mockList.get(position).get(mockList.get(position).size - 1))
                    .putExtra("ForceReload", true)
                    .putExtra("action_header", mockList.get(position).get(1))
            )
        } else if (mockList.get(position).get(0).equals("CO", ignoreCase = true)
            || mockList.get(position).get(mockList.get(position).size - 2)
                .equals("CO", ignoreCase = true)
        ) {
            // "CO" rows lead to the results summary, through the pre-roll screen when one is set
            // for this row.
            val cm =
                requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val netInfo = cm.activeNetworkInfo
            if (netInfo != null && netInfo.isConnected) {
                // Pre-roll entries are used only when their count equals originalMockList's, so
                // the entry at position belongs to the same row, and only when its type is not
                // empty.
                if (prerollList.size == originalMockList.size && prerollList.get(position)
                        .type.length > 0
                ) {
                    LargeDataHandler.getInstance()
                        ?.setPreRollDataModel1(prerollList.get(position))
                    // The pre-roll model is handed over through LargeDataHandler before the
                    // activity starts; the extras say to continue to the summary afterwards.
                    startActivity(
                        Intent(context, PreRollActivity::class.java)
                            .putExtra("from_screen", "QuaveNorMockNotesFragment")
                            .putExtra("navigation_type", "summary")
                            .putExtra("event_name", "A")
                            .putExtra(
                                "exam_name",
                                originalMockList.get(position)[1].toString()
                            )
                            .putExtra(
                                "summerUrl",
                                originalMockList.get(position)[mockList.get(position).size - 1]
                            )
                    )
                } else {
                    // The URL is read from originalMockList using mockList's row length, so both
                    // lists must keep rows of the same length.
                    startActivity(
                        Intent(requireActivity(), SummaryAnalyticsActivity::class.java)
                            .putExtra("event_name", "A")
                            .putExtra(
                                "exam_name",
                                originalMockList.get(position)[1].toString()
                            )
                            .putExtra(
                                "summerUrl",
                                originalMockList.get(position)[mockList.get(position).size - 1]
                            )
                    )
                }
            } else {
                // Offline: error -1 is posted instead of opening anything.
                viewModel.postError(-1)
            }
        } else if (mockList.get(position).get(0).equals("UP", ignoreCase = true)
            || mockList.get(position).get(mockList.get(position).size - 2)
                .equals("UP", ignoreCase = true)
        ) {
            // "UP" rows show the upgrade dialog, and any exception from it is only logged.
            try {
                DialogManager.getInstance()?.showUpgradeAlertDialog(this, this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (mockList.get(position).get(0).equals("CS", ignoreCase = true)
            || mockList.get(position).get(mockList.get(position).size - 2)
                .equals("CS", ignoreCase = true)
        ) {
        } else {
            // While an exam is running, a confirmation alert is shown instead and the row index is
            // saved for onDataLoaded2.
            if (LargeDataHandler.getInstance()?.examRunning == true) {
                selectedPosition = position
                DialogManager.getInstance()?.showAlertDialog(
                    requireActivity(),
                    this,
                    "Alert",
                    "You are currently attending a test this action will clear the current test \n Are you sure to continue ?",
                    "Yes",
                    "No"
                )
            } else {
                val info =
                    requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val nInfo = info.activeNetworkInfo
                if (nInfo != null && nInfo.isConnected) {
                    // An empty row is skipped without any feedback.
                    if (mockList.get(position).size > 0) {
                        // With the isMockTest argument set, the exam name is at entry 1 and the
                        // analytics label is the mock one; otherwise entry 0 is used.
                        if (arguments?.getBoolean("isMockTest") == true) {
                            examName = mockList.get(position)[1]
                            AnalyticsTracker.getInstance()?.getEventTracker(context,
                                "click_$examName", "mock_test_section_click",
                                "user_testlist_view_events"
                            )
                        } else {
                            examName = mockList.get(position)[0]
                            AnalyticsTracker.getInstance()?.getEventTracker(context,
                                "click_$examName", "other_test_section_click",
                                "user_testlist_view_events"
                            )
                        }
                        // The last entry is the test URL passed to the loader, and it is kept in
                        // examId.
                        examId = mockList[position][mockList.get(position).size - 1]
                        // Marks that a test was started, so a later RefreshTestInfo event makes
                        // this list refetch.
                        isTestStart = true

                        try {
                            // Same pre-roll rule as the "CO" branch, but the pre-roll continues
                            // into the test rather than the summary.
                            if (prerollList.size == originalMockList.size && prerollList.get(
                                    position
                                ).type.length > 0
                            ) {
                                LargeDataHandler.getInstance()
                                    ?.setPreRollDataModel1(prerollList.get(position))
                                startActivity(
                                    Intent(
                                        context,
                                        PreRollActivity::class.java
                                    )
                                        .putExtra("from_screen", "QuaveNorMockNotesFragment")
                                        .putExtra("navigation_type", "test")
                                        .putExtra("com.bundle.exam.name", examName)
                                        .putExtra(AppConstants.testUrlKey, examId)
                                        .putExtra(AppConstants.isTestKey, true)
                                )
                            } else {
                                // Without a pre-roll, the test loader opens directly with the exam
                                // name, URL and isTestKey true.
                                val intent = Intent(
                                    requireContext(),
                                    TestLoaderActivity::class.java
                                )
                                intent.putExtra("com.bundle.exam.name", examName)
                                intent.putExtra(AppConstants.testUrlKey, examId)
                                intent.putExtra(AppConstants.isTestKey, true)
                                requireContext().startActivity(intent)
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    // Offline: error -1 is posted and no test starts.
                    viewModel.postError(-1)
                }
            }
        }
    }

    /**
     * Handles item events that the adapters send through the ItemCallback interface; events of
     * other types are ignored.
     */
    override fun onItemSelected(item: Any) {
        if (item is LiveClassItemClickForUrl) {
            try {
                val url = item.url
                // Only URLs starting with "http" open the sessions screen; null or blank URLs are
                // skipped.
                if (!url.isNullOrBlank() && url.startsWith("http")) {
                    val intent = Intent(
                        requireContext(),
                        EdgeLiveAllSessionsActivity::class.java
                    )
                    // A blank or null name falls back to the "Courses" header.
                    if (item.name.isNullOrBlank()) {
                        intent.putExtra("_ACTION_HEADER", "Courses")
                    } else {
                        intent.putExtra("_ACTION_HEADER", item.name)
                    }
                    intent.putExtra("_LIVE_COURSE_DETAIL_URL", item.url)
                    // Starting with NEW_TASK lets the activity launch from the fragment's context.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    requireContext().startActivity(intent)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else if (item is LiveClassTestItemClickForUrl) {
            try {
                // A blank URL means the item is locked: its buyUrl is saved so onLoadStart opens
                // the upgrade screen for that plan, then the buy dialog is shown.
                if (item.url.isNullOrBlank()) {
                    buyUrl = item.buyUrl
                    DialogManager.getInstance()?.showBuyVideoCourseFragmentDialog(
                        this,
                        this@QuaveNorMockNotesFragment,
                        "Please subscribe to unlock it"
                    )
                } else {
                    // "AV" items start the test loader with isTestKey false; any other
                    // availability opens the summary for the same URL.
                    if (item.available.equals("AV", ignoreCase = true)) {
                        val intent = Intent(
                            requireContext(),
                            TestLoaderActivity::class.java
                        )
                        intent.putExtra("_EXTRA_isFromHome", true)
                        intent.putExtra("from_edge", true)
                        intent.putExtra("com.bundle.exam.name", item.name)
                        intent.putExtra(AppConstants.testUrlKey, item.url)
                        intent.putExtra(AppConstants.isTestKey, false)
                        requireContext().startActivity(intent)
                    } else {
                        val intent = Intent(
                            requireContext(),
                            SummaryAnalyticsActivity::class.java
                        )
                        intent.putExtra("exam_name", item.name)
                        intent.putExtra("summerUrl", item.url)
                        requireContext().startActivity(intent)
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Repeats the test-start path of openMockItem for the row saved in selectedPosition, including
     * the pre-roll check. It needs selectedPosition to have been set by openMockItem, since -1 or
     * a row removed by collapsing would throw.
     */
    override fun onDataLoaded2() {
        if (mockList[selectedPosition].isNotEmpty()) {
            if (arguments?.getBoolean("isMockTest") == true) {
                examName = mockList[selectedPosition][1]
            } else {
                examName = mockList[selectedPosition][0]
            }
            // As in openMockItem, the last entry of the row is the test URL.
            examId = mockList[selectedPosition][mockList[selectedPosition].size - 1]
            isTestStart = true
            try {
                // Pre-roll entries are matched by index only when the counts agree with
                // originalMockList.
                if (prerollList.size == originalMockList.size && prerollList[selectedPosition].type.length > 0) {
                    LargeDataHandler.getInstance()
                        ?.setPreRollDataModel1(prerollList[selectedPosition])
                    startActivity(
                        Intent(context, PreRollActivity::class.java)
                            .putExtra("from_screen", "QuaveNorMockNotesFragment")
                            .putExtra("navigation_type", "test")
                            .putExtra("com.bundle.exam.name", examName)
                            .putExtra(AppConstants.testUrlKey, examId)
                            .putExtra(AppConstants.isTestKey, true)
                    )
                } else {
                    val intent = Intent(requireContext(), TestLoaderActivity::class.java)
                    intent.putExtra("com.bundle.exam.name", examName)
                    intent.putExtra(AppConstants.testUrlKey, examId)
                    intent.putExtra(AppConstants.isTestKey, true)
                    requireContext().startActivity(intent)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Toggles show-more: isChecked true restores every row from originalMockList, and false
     * truncates mockList back to showMorePosition and scrolls back to where the toggle first
     * happened.
     */
    override fun onItemUpdated(position: Int, isChecked: Boolean) {
        try {
            // Only the first toggle after a bind is remembered, so collapsing always returns to
            // that same position.
            if (initialPosition == -100) {
                initialPosition = position
            }
            if (mockAdapter != null) {
                // Expanding refills mockList from the untruncated copy; the adapter reads the same
                // list object.
                if (isChecked) {
                    mockList.clear()
                    mockList.addAll(originalMockList)
                    mockAdapter?.isCollapsed = false
                    mockAdapter?.notifyDataSetChanged()
                } else {
                    // Collapsing needs a real limit smaller than the current row count; once
                    // collapsed, mockList.size equals showMorePosition, so repeating the collapse
                    // does nothing.
                    if (showMorePosition != -100 && showMorePosition != 0 && showMorePosition < mockList.size) {
                        mockList.subList(showMorePosition, mockList.size).clear()
                        mockAdapter?.isCollapsed = true
                        mockAdapter?.notifyDataSetChanged()
                        // The scroll is posted to the main looper, so it runs after the current
                        // message finishes handling the data change.
                        Handler(Looper.getMainLooper()).postDelayed({
                            binding.recycler.scrollToPosition(initialPosition)
                        }, 0)
                    }
                }
            } else if (lessonAdapter != null) {
                // The lesson-adapter branch edits mockList and originalMockList as well, flipping
                // the adapter's expanded flag instead of isCollapsed.
                if (isChecked) {
                    mockList.clear()
                    mockList.addAll(originalMockList)
                    lessonAdapter?.expanded = false
                    lessonAdapter?.notifyDataSetChanged()
                } else {
                    if (showMorePosition != -100 && showMorePosition != 0 && showMorePosition < mockList.size) {
                        mockList.subList(showMorePosition, mockList.size).clear()
                        lessonAdapter?.expanded = true
                        lessonAdapter?.notifyDataSetChanged()
                        Handler(Looper.getMainLooper()).postDelayed({
                            binding.recycler.scrollToPosition(initialPosition)
                        }, 0)
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The dialog, quiz and progress callbacks below take no action in this fragment.
     */
    override fun onResultReceived(result: Boolean, comingFrom: String) {
    }

    override fun onCancel() {
    }

    override fun onPageChanged(position: Int) {
    }

    override fun onSelectionChanged(isSelected: Boolean) {
    }

    /**
     * Used by the footer's tap handler; it shows the refresh layout and fetches without the cache.
     */
    override fun showRefreshing() {
        binding.refresh.visibility = View.VISIBLE
        // true skips the LargeDataHandler cache, so the data comes from the network.
        loadData(true)
    }

    override fun onProgressChanged2(progress: Int) {
    }

    /**
     * Opens the upgrade screen with buyUrl when it is set (from a bind or a locked live-class
     * test), otherwise with paymentUrl.
     */
    override fun onLoadStart() {
        if (!buyUrl.isNullOrBlank()) {
            startActivity(
                Intent(requireActivity(), TestUpgradeActivity::class.java)
                    .putExtra("plan.type", buyUrl)
            )
        } else {
            startActivity(
                Intent(requireActivity(), TestUpgradeActivity::class.java)
                    .putExtra("plan.type", paymentUrl)
            )
        }
    }

    override fun onDismissed() {
    }

    /**
     * The three private keys are shared by newInstance and readArguments; changing one on only one
     * side breaks argument passing.
     */
    companion object {
        const val DEFAULT_MODE = 0
        private const val ARG_FRAGMENT_TYPE = "fragment_type"
        private const val ARG_SUBJECT_URL = "subject_url"
        private const val ARG_TAB_ID = "tab_id"

        /**
         * The parameter names do not match their use: fragmentTitle becomes the fragment type and
         * fragmentType becomes the subject URL read by loadData.
         */
        fun newInstance(
            TAB_ID: String?,
            fragmentType: String?,
            fragmentTitle: Double?,
            cName: String?
        ): QuaveNorMockNotesFragment {
            val fragment = QuaveNorMockNotesFragment()
            val args = Bundle()
            args.putString(ARG_TAB_ID, TAB_ID)
            // fragmentTitle must not be null; the !! throws a NullPointerException before the
            // fragment is returned.
            args.putDouble(ARG_FRAGMENT_TYPE, fragmentTitle!!)
            // Stored under the subject-URL key, so this string becomes the request URL and request
            // id for every fetch.
            args.putString(ARG_SUBJECT_URL, fragmentType)
            // "cname" is read by bindMockData for the adapter name and by the text-lesson tap for
            // the main_type extra.
            args.putString("cname", cName)
            fragment.setArguments(args)
            return fragment
        }
    }
}
