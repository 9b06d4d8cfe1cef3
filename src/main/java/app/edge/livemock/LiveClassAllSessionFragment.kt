/*
 * Shows one entry's live class sessions, filtered by subject, and routes a tap on a session to the
 * matching screen or action. readArgumentsAndBind stores the entry index and category from the
 * arguments, then calls populateClassList. populateClassList reads the course model held by
 * LargeDataHandler, keeps the matching rows in classInfoList and hands them to a
 * LiveSessionAdapter. The adapter's click callback checks the course's premium flag and link, then
 * calls handleItemClick. handleItemClick picks a branch by a one-letter type code, which may start
 * an activity, send a log, post a view-model event or run navigation JSON.
 */
package app.edge.livemock

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter.LiveSessionAdapter
import app.analytics3.AnalyticsTracker
import app.binding.DualLayoutBinding
import app.binding.RecyclerLayoutBinding2
import app.dialogs.AppConstants
import app.dialogs.DialogManager
import app.dialogs.DialogResultListener
import app.zenranix.ActivityActionClickListener
import events.SingleEvent
import `in`.quaralix.prep.App
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.edge.LiveCourseDescriptionModel
import `in`.quaralix.prep.data.eventbus.LiveClassData
import `in`.quaralix.prep.data.eventbus.Navigater
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import `in`.quaralix.prep.ui.component.discuss.DiscussCustomCategoryActivity
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel
import `in`.quaralix.prep.ui.component.mock.MockFrameActivity
import `in`.quaralix.prep.ui.component.playerview.ImpartusWebViewActivity
import `in`.quaralix.prep.ui.component.playerview.VideoActivity
import `in`.quaralix.prep.ui.component.playerview.YoutubeVideoListActivity
import `in`.quaralix.prep.ui.component.testsection.solution.SolutionModuleActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity
import `in`.quaralix.prep.ui.component.webview.NormalWebViewActivity
import navigation.NavigationController
import org.json.JSONObject
import androidx.viewbinding.ViewBindings

/**
 * Fragment displaying all live class sessions of one entry, filtered by category.
 */
class LiveClassAllSessionFragment : BaseLiveClassFragment(), DialogResultListener {

    override fun getViewModelClass(): Class<EdgeViewModel> = EdgeViewModel::class.java

    /**
     * Rows shown by the adapter, each a List<Any> whose element 0 is compared with the subject
     * filter and element 1 is used as the item name in analytics event names. populateClassList
     * clears and refills this same list instance before notifying an adapter that already exists.
     */
    var classInfoList: MutableList<List<Any>> = mutableListOf()
    var adapter: LiveSessionAdapter? = null
    /**
     * Index into the course model's classinfo list, read from the "_POSITION" argument. A value of
     * -1 makes populateClassList skip loading rows.
     */
    var position: Int = INITIAL_POSITION
    var liveCourseDetails: LiveCourseDescriptionModel? = null
    /**
     * Subject filter from the "_FILTERED_CATEGORY" argument. Any value containing "all subjects",
     * in any case, disables filtering.
     */
    var filterCategory: String = ""

    companion object {
        const val INITIAL_POSITION = 0
    }

    override val showHeader: Boolean
        get() = true

    /**
     * Inflates the layout and looks up each child by id, so a missing view fails here at once with
     * a NullPointerException naming the resource, instead of failing later on first use. The
     * no-internet layout is passed as both arguments of DualLayoutBinding.
     */
    override fun createViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_liveclass_all_session, null, false)

        val noInternetLayout = ViewBindings.findChildViewById(view, R.id.no_internet_layout) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.no_internet_layout)}")

        return RecyclerLayoutBinding2(
            view as RelativeLayout,
            DualLayoutBinding(noInternetLayout, noInternetLayout),
            view,
            ViewBindings.findChildViewById(view, R.id.rl_data_container) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.rl_data_container)}"),
            ViewBindings.findChildViewById(view, R.id.rl_no_internet) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.rl_no_internet)}"),
            ViewBindings.findChildViewById(view, R.id.rl_noitems) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.rl_noitems)}"),
            ViewBindings.findChildViewById(view, R.id.rl_progress_layout) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.rl_progress_layout)}"),
            ViewBindings.findChildViewById(view, R.id.rv_liveclass_all_session) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.rv_liveclass_all_session)}")
        )
    }

    /**
     * Both arguments must be read before populateClassList runs, because it uses position and
     * filterCategory. getInt returns 0 when "_POSITION" is absent, so the first entry is shown by
     * default.
     */
    override fun readArgumentsAndBind() {
        arguments?.let { bundle ->
            position = bundle.getInt("_POSITION")
        }

        arguments?.getString("_FILTERED_CATEGORY")?.let {
            filterCategory = it
        }

        populateClassList()

        (binding as RecyclerLayoutBinding2).btnAddSubject.setOnClickListener(ActivityActionClickListener(this, 2))
    }

    /**
     * Sets up a fixed-size vertical list. The adapter is attached later by populateClassList.
     */
    override fun setupRecyclerView() {
        (binding as RecyclerLayoutBinding2).rvMockReviewList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }
    }

    /**
     * Runs the whole load inside one try, so a failure anywhere, such as a bad cast or a missing
     * index, is only printed and leaves the list as it was. If LargeDataHandler has no instance or
     * no model, liveCourseDetails becomes null and nothing further happens, including the scroll
     * to the top.
     */
    fun populateClassList() {
        try {
            liveCourseDetails = LargeDataHandler.getInstance()?.liveCourseDetailsModel

            liveCourseDetails?.let { details ->
                if (position != -1) {
                    @Suppress("UNCHECKED_CAST")
                    val classinfoByDate = details.classinfo?.get(position)?.get(1) as List<List<Any>>
                    classInfoList.clear()

                    // Filter by category
                    val filtered = if (filterCategory.lowercase().contains("all subjects")) {
                        classinfoByDate
                    } else {
                        // Keeps a row only when its element 0, lowercased, equals the lowercased
                        // filter. With the filter "Maths", a row "maths" is kept and a row
                        // "mathematics" is dropped.
                        classinfoByDate.filter { classInfo ->
                            val subject = (classInfo[0] as String).lowercase()
                            subject.startsWith(filterCategory.lowercase()) &&
                                    subject == filterCategory.lowercase()
                        }
                    }

                    classInfoList.addAll(filtered)

                    // An empty result calls setLoadingState(true, true), which hides the empty
                    // view and the add-subject button and shows the mock-type button. The adapter
                    // is neither created nor notified in that case.
                    if (classInfoList.isEmpty()) {
                        setLoadingState(true, true)
                    } else {
                        // The adapter is only created or refreshed when the "_type" argument is
                        // present. That value is passed to the adapter as its type.
                        arguments?.getString("_type")?.let { type ->
                            try {
                                if (classInfoList.isNotEmpty()) {
                                    if (adapter == null) {
                                        // The adapter is built once and reuses this callback for
                                        // every later refresh. The callback receives the clicked
                                        // row's data: index 3 is the item type, 7 the link or
                                        // value, 1 the title and 10 the user agent, which it
                                        // passes to handleItemClick.
                                        adapter = LiveSessionAdapter(requireContext(), classInfoList, type) { meta, clickResponse ->
                                            try {
                                                liveCourseDetails?.let { courseDetails ->
                                                    if (clickResponse.isNotEmpty()) {
                                                        when {
                                                            // Premium check
                                                            courseDetails.premium == 0 || courseDetails.premium == 1 -> {
                                                                if (clickResponse[7] != "") {
                                                                    // Has URL, proceed
                                                                    handleItemClick(
                                                                        clickResponse[3].toString(),
                                                                        clickResponse[7],
                                                                        clickResponse[1].toString(),
                                                                        clickResponse[10].toString(),
                                                                        clickResponse
                                                                    )
                                                                } else if (courseDetails.premium == 0 && clickResponse[7] == "") {
                                                                    // Premium but no URL - show subscription
                                                                    courseDetails.paymentinfo?.let { paymentInfo ->
                                                                        if ((paymentInfo[3] as String).length > 4) {
                                                                            // Both the host and the result listener are this
                                                                            // fragment, so the dialog's answer arrives in
                                                                            // onResultReceived.
                                                                            DialogManager.getInstance()?.showBuyVideoCourseFragmentDialog(
                                                                                this@LiveClassAllSessionFragment,
                                                                                this@LiveClassAllSessionFragment,
                                                                                "Please subscribe to unlock it"
                                                                            )
                                                                        } else {
                                                                            // Used when the plan string at paymentinfo index 3
                                                                            // has four or fewer characters. In that case the
                                                                            // error goes to the view model instead of showing
                                                                            // the purchase dialog.
                                                                            viewModel.postError(-114)
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }

                                                // Analytics tracking
                                                val sharedPreferences = requireContext().getSharedPreferences("record_event", Context.MODE_PRIVATE)
                                                sharedPreferences.edit()
                                                // The flag defaults to true, so the first click
                                                // after the preference is created logs the content
                                                // event. The flag is then written false with a
                                                // synchronous commit, so later clicks skip the event
                                                // until the "record_event" preferences are cleared.
                                                // This runs for every click, whichever branch above
                                                // was taken.
                                                if (sharedPreferences.getBoolean("entry_liveclass", true)) {
                                                    AnalyticsTracker.getInstance()?.logContentEvent(
                                                        App.getAppContext(),
                                                        "LIVE CLASS CLICK",
                                                        "selected_course",
                                                        "LiveClassStart"
                                                    )
                                                    requireContext().getSharedPreferences("record_event", Context.MODE_PRIVATE).edit().apply {
                                                        putBoolean("entry_liveclass", false)
                                                        commit()
                                                    }
                                                }
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        }
                                        (binding as RecyclerLayoutBinding2).rvMockReviewList.adapter = adapter
                                    } else {
                                        // On later loads the adapter already exists, so
                                        // classInfoList has been refilled in place and the adapter
                                        // is only told that its data changed.
                                        adapter?.notifyDataSetChanged()
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // Runs after the adapter step whenever rows were found, even when "_type"
                        // is absent and no adapter was set. setLoadingState(true, false) shows the
                        // empty view and hides both buttons.
                        setLoadingState(true, false)
                    }
                }
                (binding as RecyclerLayoutBinding2).rvMockReviewList.scrollToPosition(0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Publishes the data through the view model's live-class events. Only the "P" branch of
     * handleItemClick calls this.
     */
    fun postClassData(classData: LiveClassData) {
        viewModel.getLiveClassEvents().value = SingleEvent(classData)
    }

    /**
     * Maps three cases to view visibility. (true, true) shows only the mock-type button. (true,
     * false) shows only the empty view. With false, only the add-subject button shows. The
     * add-subject row container is hidden in all three cases.
     */
    fun setLoadingState(state: Boolean, isFromApiResponse: Boolean) {
        try {
            if (state) {
                if (isFromApiResponse) {
                    (binding as RecyclerLayoutBinding2).empty.visibility = View.GONE
                    (binding as RecyclerLayoutBinding2).btnAddSubject.visibility = View.GONE
                    (binding as RecyclerLayoutBinding2).btnMockType.visibility = View.VISIBLE
                } else {
                    (binding as RecyclerLayoutBinding2).empty.visibility = View.VISIBLE
                    (binding as RecyclerLayoutBinding2).btnAddSubject.visibility = View.GONE
                    (binding as RecyclerLayoutBinding2).btnMockType.visibility = View.GONE
                }
            } else {
                (binding as RecyclerLayoutBinding2).empty.visibility = View.GONE
                (binding as RecyclerLayoutBinding2).btnAddSubject.visibility = View.VISIBLE
                (binding as RecyclerLayoutBinding2).btnMockType.visibility = View.GONE
            }
            (binding as RecyclerLayoutBinding2).rlAddSubjest.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the upgrade screen only when the plan string at paymentinfo index 3 is longer than
     * four characters, the same test the click callback uses before offering a subscription. The
     * plan string is passed in "plan.type". Nothing happens if the model or its payment info is
     * null.
     */
    override fun onLoadStart() {
        try {
            liveCourseDetails?.paymentinfo?.let { paymentInfo ->
                if ((paymentInfo[3] as String).length > 4) {
                    val intent = Intent(requireContext(), TestUpgradeActivity::class.java).apply {
                        putExtra("liveclass", true)
                        putExtra("plan.type", paymentInfo[3] as String)
                    }
                    requireContext().startActivity(intent)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Left empty; this fragment takes no action when a session starts.
     */
    override fun onSessionStart() {
    }

    /**
     * Left empty; there is no state to reset here.
     */
    override fun onReset() {
    }

    /**
     * Parses the navigater's json into a JSONObject and hands it to a new NavigationController.
     * Malformed JSON throws JSONException, which is caught and printed, so navigation is silently
     * skipped.
     */
    fun handleNavigation(navigater: Navigater) {
        try {
            val navigationController = NavigationController()
            navigationController.navigateTo(JSONObject(navigater.json), requireContext())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun handleItemClick(
        itemType: String,
        value: Any,
        title: String,
        userAgent: String?,
        classInfo: List<Any>
    ) {
        // Decodes the title as URL text, then strips HTML, e.g. "A+%26amp%3B+B" becomes "A &amp;
        // B" and then "A & B". If either step throws, the method returns without opening anything,
        // whatever the item type.
        val encodedTitle = try {
            if (Build.VERSION.SDK_INT >= 24) {
                Html.fromHtml(java.net.URLDecoder.decode(title, "UTF-8"), Html.FROM_HTML_MODE_LEGACY).toString()
            } else {
                Html.fromHtml(java.net.URLDecoder.decode(title, "UTF-8")).toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        // Each branch has its own try, so a failure opening one item is printed and does not
        // affect other clicks. Branches that log analytics do so either before or after the
        // launch. If the logging comes after and the launch throws, no event is recorded.
        when (itemType) {
            "A" -> {
                try {
                    val intent = Intent(requireContext(), SummaryAnalyticsActivity::class.java).apply {
                        putExtra("exam_name", encodedTitle)
                        putExtra("event_name", "A")
                        putExtra("summerUrl", value.toString())
                    }
                    requireContext().startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            "I" -> {
                try {
                    AnalyticsTracker.getInstance()?.logItemEvent(
                        requireContext(),
                        "click_${classInfo[1] as String}",
                        "click_impartus_video",
                        "live_class_events"
                    )
                    if (userAgent.isNullOrBlank()) {
                        val intent = Intent(requireContext(), ImpartusWebViewActivity::class.java).apply {
                            putExtra("web_url", value.toString())
                            putExtra("action_header", encodedTitle)
                            putExtra("from_liveclass", true)
                        }
                        requireContext().startActivity(intent)
                    } else {
                        val intent = Intent(requireContext(), ImpartusWebViewActivity::class.java).apply {
                            putExtra("web_url", value.toString())
                            putExtra("action_header", encodedTitle)
                            putExtra("useragent", userAgent)
                            putExtra("from_liveclass", true)
                        }
                        requireContext().startActivity(intent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            "Y" -> {
                // The log must be sent first. If submitLiveClassLog throws, the method returns and
                // no video is opened. The value is passed through Html.toHtml, so characters such
                // as '<' or '&' arrive escaped.
                try {
                    val params = mapOf(
                        "c" to encodedTitle,
                        "v" to Html.toHtml(SpannableStringBuilder(value.toString()))
                    )
                    viewModel.submitLiveClassLog(params)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }

                try {
                    // Uses the nullable context, so when the fragment is detached the launch call
                    // is skipped. The requireContext call for the log then throws, which falls
                    // through to the browser fallback.
                    val intent = Intent(context, YoutubeVideoListActivity::class.java).apply {
                        putExtra("video_id", "${classInfo[11]}")
                        putExtra("from_liveclass", true)
                        putExtra("video_name", classInfo[1].toString())
                        putExtra("channel_id", "0")
                        // Removes ".0" so a course id that arrives as a double is sent as a whole
                        // number. For example, 42.0 gives "42.0" and then "42".
                        putExtra("course_id", classInfo[12].toString().replace(".0", ""))
                    }
                    context?.startActivity(intent)
                    AnalyticsTracker.getInstance()?.logItemEvent(
                        requireContext(),
                        "click_${classInfo[1] as String}",
                        "click_youtube",
                        "live_class_events"
                    )
                } catch (e: Exception) {
                    // Any failure above, such as a missing index 11 or 12 in classInfo or an
                    // activity that cannot be started, opens the raw value as a URI with
                    // ACTION_VIEW in a new task. The same YouTube click event is then logged.
                    try {
                        e.printStackTrace()
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(value.toString())).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        startActivity(intent)
                        AnalyticsTracker.getInstance()?.logItemEvent(
                            requireContext(),
                            "click_${classInfo[1] as String}",
                            "click_youtube",
                            "live_class_events"
                        )
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                    }
                }
            }

            "W" -> {
                // The same user-agent rule applies as in "I". Here the click is logged only after
                // the activity starts.
                try {
                    if (userAgent.isNullOrBlank()) {
                        val intent = Intent(requireContext(), NormalWebViewActivity::class.java).apply {
                            putExtra("web_url", value.toString())
                            putExtra("action_header", encodedTitle)
                            putExtra("from_liveclass", true)
                        }
                        requireContext().startActivity(intent)
                    } else {
                        val intent = Intent(requireContext(), NormalWebViewActivity::class.java).apply {
                            putExtra("web_url", value.toString())
                            putExtra("action_header", encodedTitle)
                            putExtra("useragent", userAgent)
                            putExtra("from_liveclass", true)
                        }
                        requireContext().startActivity(intent)
                    }
                    AnalyticsTracker.getInstance()?.logItemEvent(
                        requireContext(),
                        "click_${classInfo[1] as String}",
                        "click_webview",
                        "live_class_events"
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            "T" -> {
                // Logs the click, then plays the value as a video URL.
                try {
                    AnalyticsTracker.getInstance()?.logItemEvent(
                        requireContext(),
                        "click_${classInfo[1] as String}",
                        "click_olive_video",
                        "live_class_events"
                    )
                    val intent = Intent(requireContext(), VideoActivity::class.java).apply {
                        putExtra("url", value.toString())
                        putExtra("from_liveclass", true)
                    }
                    requireContext().startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            "S" -> {
                // A blank value opens nothing and logs nothing.
                try {
                    if (value.toString().isNotBlank()) {
                        val intent = Intent(requireContext(), SolutionModuleActivity::class.java).apply {
                            putExtra("url", value.toString())
                            putExtra("from_liveclass", true)
                            putExtra("action_header", encodedTitle)
                        }
                        requireContext().startActivity(intent)
                        AnalyticsTracker.getInstance()?.logItemEvent(
                            requireContext(),
                            "click_${classInfo[1] as String}",
                            "click_test_solution_view",
                            "live_class_events"
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            "Q" -> {
                // Starts the test loader with the value as the test URL, and isTestKey set to
                // false.
                try {
                    val intent = Intent(requireContext(), TestLoaderActivity::class.java).apply {
                        putExtra("_EXTRA_isFromHome", true)
                        putExtra("from_edge", true)
                        putExtra("com.bundle.exam.name", encodedTitle)
                        putExtra(AppConstants.testUrlKey, value.toString())
                        putExtra(AppConstants.isTestKey, false)
                    }
                    requireContext().startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            "E" -> {
                // The value must be a list of at least three strings: index 0 is the mock URL,
                // index 1 a mode flag and index 2 a name that is also sent as the language. A
                // blank URL returns without opening anything. A value that is not a list throws a
                // cast exception and is only printed.
                try {
                    val data = value as List<String>
                    if (data[0].isBlank()) return

                    // This local position holds the "_type" argument, not the position field. For
                    // example, data[2] "Hindi" and "_type" "3" give the mock type "Hindi_3".
                    val position = arguments?.getString("_type") ?: ""
                    val mockIntent: Intent?

                    if (data[1] == "0") {
                        mockIntent = Intent(requireContext(), MockFrameActivity::class.java).apply {
                            putExtra("mock_test_url", data[0])
                            putExtra("bundle.mock.type", "${data[2]}_$position")
                            putExtra("com.title.bundle.language", data[2])
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            putExtra("com.title.bundle.frame", "mock_test")
                            putExtra("from_liveclass", true)
                        }
                        requireContext().startActivity(mockIntent)
                        AnalyticsTracker.getInstance()?.logItemEvent(
                            requireContext(),
                            "click_${classInfo[1] as String}",
                            "click_mock_test",
                            "live_class_events"
                        )
                    } else {
                        mockIntent = Intent(requireContext(), MockFrameActivity::class.java).apply {
                            putExtra("mock_test_url", data[0])
                            putExtra("otherTest", true)
                            putExtra("nameOfOtherText", data[2])
                            putExtra("bundle.mock.type", "${data[2]}_$position")
                            putExtra("com.title.bundle.language", data[2])
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            putExtra("com.title.bundle.frame", "mock_test")
                            putExtra("from_liveclass", true)
                        }
                        requireContext().startActivity(mockIntent)
                        AnalyticsTracker.getInstance()?.logItemEvent(
                            requireContext(),
                            "click_${classInfo[1] as String}",
                            "click_other_test",
                            "live_class_events"
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            "D" -> {
                // Opens the discussion screen only for a non-blank category id.
                try {
                    if (value.toString().isNotBlank()) {
                        val intent = Intent(requireContext(), DiscussCustomCategoryActivity::class.java).apply {
                            putExtra("_EXTRA_TITLE", encodedTitle)
                            putExtra("_EXTRA_CATEGORY_ID", value.toString())
                        }
                        requireContext().startActivity(intent)
                        AnalyticsTracker.getInstance()?.logItemEvent(
                            requireContext(),
                            "click_${classInfo[1] as String}",
                            "click_discuss_view",
                            "live_class_events"
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            "P" -> {
                // Does not start an activity itself. It posts the value as a LiveClassData with an
                // empty second field through the view model, then logs a download click.
                try {
                    postClassData(LiveClassData(value.toString(), ""))
                    AnalyticsTracker.getInstance()?.logItemEvent(
                        requireContext(),
                        "click_${classInfo[1] as String}",
                        "click_download",
                        "live_class_events"
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                try {
                    handleNavigation(Navigater(itemType))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Result from the purchase dialog shown by the click callback. It is ignored, so the list is
     * not reloaded after a purchase.
     */
    override fun onResultReceived(result: Boolean, comingFrom: String) {
    }

    /**
     * Left empty; selection changes do not affect this list.
     */
    override fun onSelectionChanged(selected: Boolean) {
    }

    /**
     * Left empty; page changes do not reload rows. The entry index is read only from the
     * arguments.
     */
    override fun onPageChanged(position: Int) {
    }
}
