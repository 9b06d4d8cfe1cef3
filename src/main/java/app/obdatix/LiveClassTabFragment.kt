/*
 * Shows one tab of live-class courses in a vertical list and routes taps on its rows to other
 * screens. initViews must run first, because it gives the RecyclerView its layout manager.
 * initObservers then reads the course group chosen by the "position" argument from the shared
 * LargeDataHandler model and hands it to a LiveClassAdapter. The adapter's click lambda opens a
 * course's session list or a test, or it shows a subscribe dialog. In that last case buyUrl is the
 * state shared with onLoadStart, which later opens the upgrade screen with it.
 */
package app.obdatix

import android.content.Intent
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.RecyclerBinding2
import app.dialogs.AppConstants
import app.dialogs.DialogManager
import app.dialogs.ResultActionCallback
import app.liveclass.LiveClassAdapter
import app.ui.base.BaseFragment
import androidx.viewbinding.ViewBindings
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.home.LiveCourseModel
import `in`.quaralix.prep.data.eventbus.LiveClassItemClickForUrl
import `in`.quaralix.prep.data.eventbus.LiveClassTestItemClickForUrl
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import `in`.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity

class LiveClassTabFragment : BaseFragment<RecyclerBinding2, EdgeViewModel>(),
    ResultActionCallback {
    /**
     * Backing list that each initObservers call refills with the selected group's courses.
     */
    private var courseList = mutableListOf<LiveCourseModel>()
    var courseAdapter: LiveClassAdapter? = null
    /**
     * Returned by isActivityScope; nothing in this class changes it from true.
     */
    var pagingEnabled = true
    /**
     * Set only when a locked test row is tapped, and read by onLoadStart; a null or blank value
     * makes onLoadStart do nothing.
     */
    var buyUrl: String? = ""
    /**
     * Fills the list only when the shared model, the fragment arguments, the "position" key, the
     * course groups and the chosen group's data are all present; if any is missing, the list is
     * left as it was.
     */
    override fun initObservers() {
        try {
            val model = LargeDataHandler.getInstance()?.liveClassDataModel
            val bundle = arguments
            if (model != null && bundle != null) {
                if (bundle.containsKey("position")) {
                    val courses = model.courses
                    if (courses != null) {
                        // The group index comes from the tab's arguments; an index outside courses
                        // throws, and the outer catch only logs it.
                        val position: Int = bundle.getInt("position")
                        val data = courses[position]?.data
                        if (data != null) {
                            // Clearing before adding keeps a repeated call from appending the same
                            // courses twice.
                            courseList.clear()
                            courseList.addAll(data)
                            // The adapter and its click handling are built only on the first call;
                            // later calls just refill courseList and notify the existing adapter.
                            if (courseAdapter == null) {
                                courseAdapter = LiveClassAdapter(
                                    requireContext(), courseList, model.subscriptionData,
                                    false, "LiveClassNewFragment"
                                ) { event ->
                                    if (event is LiveClassItemClickForUrl) {
                                        // Each click branch has its own try/catch, so a failing
                                        // launch is logged without affecting the list.
                                        try {
                                            val url = event.url
                                            if (url != null && !url.isBlank() && event.url.contains(
                                                    "http"
                                                )
                                            ) {
                                                val intent = Intent(
                                                    requireContext(),
                                                    EdgeLiveAllSessionsActivity::class.java
                                                )
                                                // The screen header falls back to "Courses" when the
                                                // row has no usable name.
                                                if (event.name.isNullOrBlank()) {
                                                    intent.putExtra(
                                                        "_ACTION_HEADER",
                                                        "Courses"
                                                    )
                                                } else {
                                                    intent.putExtra(
                                                        "_ACTION_HEADER",
                                                        event.name
                                                    )
                                                }

                                                intent.putExtra(
                                                    "_LIVE_COURSE_DETAIL_URL",
                                                    event.url
                                                )
                                                // The start is made through the context with a
                                                // new-task flag rather than through the fragment's
                                                // own activity stack.
                                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                                requireContext().startActivity(intent)
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    } else if (event is LiveClassTestItemClickForUrl) {
                                        try {
                                            val url = event.url
                                            // A test row with a URL is treated as unlocked; one
                                            // with a null or blank URL takes the subscribe path
                                            // below.
                                            if (url != null && !url.isBlank()) {
                                                // The comparison ignores case, so "av" and "Av" also
                                                // open the test loader; any other value, including
                                                // null, opens the summary analytics screen with the
                                                // same URL.
                                                if (event.available.equals(
                                                        "AV",
                                                        true
                                                    )
                                                ) {
                                                    val intent = Intent(
                                                        requireContext(),
                                                        TestLoaderActivity::class.java
                                                    )
                                                    intent.putExtra("_EXTRA_isFromHome", true)
                                                    intent.putExtra("from_edge", true)
                                                    intent.putExtra("com.bundle.exam.name", event.name)
                                                    intent.putExtra(
                                                        AppConstants.testUrlKey,
                                                        event.url
                                                    )
                                                    // The test URL and the test flag are passed under
                                                    // AppConstants keys, while the other extras use
                                                    // literal keys.
                                                    intent.putExtra(AppConstants.isTestKey, false)
                                                    requireContext().startActivity(intent)
                                                } else {
                                                    val intent = Intent(
                                                        requireContext(),
                                                        SummaryAnalyticsActivity::class.java
                                                    )
                                                    intent.putExtra("exam_name", event.name)
                                                    intent.putExtra("summerUrl", event.url)
                                                    requireContext().startActivity(intent)
                                                }
                                            } else {
                                                // The buy link is stored before the dialog opens, so
                                                // onLoadStart can use it later.
                                                buyUrl = event.buyUrl
                                                // The fragment is passed twice, once as the host and
                                                // once as the callback that receives onLoadStart and
                                                // onResultReceived.
                                                DialogManager.getInstance()
                                                    ?.showBuyVideoCourseFragmentDialog(
                                                        this@LiveClassTabFragment,
                                                        this@LiveClassTabFragment,
                                                        "Please subscribe to unlock it"
                                                    )
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                                // The adapter is attached only when it is first created.
                                binding.recyclerView.adapter = courseAdapter
                            } else {
                                courseAdapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initViews() {
        // Fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL, false
        )
    }

    /**
     * Reports pagingEnabled as the base class's activity-scope flag.
     */
    override val isActivityScope: Boolean
        get() = this.pagingEnabled

    override fun getViewModelClass(): Class<EdgeViewModel> {
        return EdgeViewModel::class.java
    }

    override fun initListeners() {
    }

    override fun onPageChanged(position: Int) {
    }

    override fun onReset() {
    }

    /**
     * Inflates the layout and binds it by hand, looking up the parent RelativeLayout and then the
     * RecyclerView by ID.
     */
    override fun inflateBinding(): RecyclerBinding2 {
        val view = layoutInflater.inflate(R.layout.fragment_edge_live_class_tab, null, false)
        // missingId always holds the ID currently being looked up, so the exception names the
        // first view that was absent. For example, if the parent is found but the list is not, the
        // message names rv_tab_live_class.
        var missingId = R.id.rl_tab_liveclass_parent
        val parentLayout =
            ViewBindings.findChildViewById(view, R.id.rl_tab_liveclass_parent) as RelativeLayout?
        if (parentLayout != null) {
            missingId = R.id.rv_tab_live_class
            val recyclerView =
                ViewBindings.findChildViewById(view, R.id.rv_tab_live_class) as RecyclerView?
            if (recyclerView != null) {
                // The root view is cast to RelativeLayout, so the layout's root must be of that
                // type.
                return RecyclerBinding2(view as RelativeLayout, parentLayout, recyclerView)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResultReceived(flag: Boolean, comingFrom: String) {
    }

    /**
     * Opens the upgrade screen with the stored buy link, but only after a locked test tap has set
     * buyUrl to a non-blank value.
     */
    override fun onLoadStart() {
        if (!buyUrl.isNullOrBlank()) {
            val intent = Intent(requireContext(), TestUpgradeActivity::class.java)
            intent.putExtra("spec_name", "Subscribe Now")
            intent.putExtra("plan.type", buyUrl)
            requireContext().startActivity(intent)
        }
    }

    override fun onSelectionChanged(isSelected: Boolean) {

    }

    

    companion object {
        const val INITIAL_TAB = 0
    }
}
