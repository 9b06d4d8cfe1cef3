/*
 * Shows one page of text or video lessons, chosen by the "type" argument, using rows read from the
 * shared video lesson model in LargeDataHandler. An optional description becomes the adapter's
 * first row, so tap positions are shifted by one before they index lessonRows. Depending on a
 * row's status column, a tap opens a web view, opens the video player or shows an upgrade dialog;
 * this fragment is the dialog's callback, and onLoadStart opens the upgrade screen. Swipe refresh
 * emits a RefreshLearn event only when a network is connected, and each RefreshFragment event
 * reloads the rows only while the list is still empty. The arguments set in newInstance must be
 * present before initObservers, onResume or loadLessons run, because each of them reads those
 * arguments.
 */
package app.mock.fragment

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.adapter.HomeSectionAdapter
import app.binding.RefreshListBinding
import app.jalrinia.AppContainer
import app.analytics3.AnalyticsTracker
import app.crop.MiscUtils
import app.dialogs.DialogManager
import app.dialogs.RecyclerTouchListener
import app.dialogs.ResultActionCallback
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.eventbus.RefreshFragment
import `in`.quaralix.prep.data.eventbus.RefreshLearn
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.lesson.LessonWebViewActivity
import `in`.quaralix.prep.ui.component.mock.MockViewModel
import `in`.quaralix.prep.ui.component.playerview.VideoActivity
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import java.util.regex.Pattern

class LessonListFragment : HomeComponentFragment<RefreshListBinding, MockViewModel>(), SwipeRefreshLayout.OnRefreshListener,
        ResultActionCallback {

    private var paymentUrl: String? = null
    private var buyUrl: String? = null
    /**
     * Each inner list is one lesson row of string columns. The adapter and the click handler share
     * this list, and it is filled only while it is empty, so a reload does not add the rows twice.
     */
    private var lessonRows: ArrayList<ArrayList<String>>? = ArrayList()
    private var adapter: HomeSectionAdapter? = null

    /**
     * When this is non-blank, adapter position 0 is the description header rather than a lesson.
     */
    private var mockDescription: String? = null

    override fun getViewModelClass(): Class<MockViewModel> = MockViewModel::class.java

    override fun inflateBinding(): RefreshListBinding {
        // The view is inflated with no parent and its child views are looked up one by one to
        // build the binding.
        val view = layoutInflater.inflate(R.layout.fragment_base_learn, null, false)
        // Id reported when a required child view is missing
        var missingId = R.id.recycler_view_mock
        val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view_mock)
        if (list != null) {
            missingId = R.id.swipe_container
            val refresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipe_container)
            if (refresh != null) {
                return RefreshListBinding(view as LinearLayout, list, refresh)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initObservers() {
        binding.list.addOnItemTouchListener(RecyclerTouchListener(activity, binding.list,
                object : RecyclerTouchListener.RecyclerClickListener {
                    override fun onItemClick(view: View,
                                             position: Int) {
                        // A mutable copy, so the header offset can be removed from it.
                        var position = position
                        try {
                            // The first row is the description header when a description is shown
                            if (!mockDescription.isNullOrBlank() && position == 0) {
                                return
                            }

                            if (!mockDescription.isNullOrBlank())
                                // Example: with a description shown, tapping adapter position 3
                                // reads lessonRows[2].
                                position--

                            if (arguments?.getString("type") ?: "" == "lesson") {

                                // Text lesson rows keep the status code in column 2, the name in
                                // column 0 and the URL in column 3. Only the AV and CO codes open
                                // the lesson.
                                if ("AV".equals(lessonRows!![position][2], ignoreCase = true) || "CO".equals(lessonRows!![position][2], ignoreCase = true)) {

                                    AnalyticsTracker.getInstance2()?.logItemEvent(requireActivity(),  "click_" + lessonRows!![position][0], "click_text_lesson", "user_lesson_view_events")

                                    startActivity(Intent(activity, LessonWebViewActivity::class.java).putExtra("main_type",
                                            arguments?.getString("main_type"))
                                            .putExtra("url",lessonRows!![position][3])
                                            .putExtra("nameOfOtherText",lessonRows!![position][0])
                                    )

                                } else if ("UP".equals(lessonRows!![position][2], ignoreCase = true)) {
                                    // This fragment is passed as the dialog's callback, so the
                                    // dialog's actions arrive in onLoadStart and the other
                                    // overrides below.
                                    DialogManager.getInstance()?.showUpgradeAlertDialog(
                                            this@LessonListFragment, this@LessonListFragment)
                                } else if ("CS".equals(lessonRows!![position][2], ignoreCase = true)) {
                                }

                            } else if (arguments?.getString("type") ?: "" == "video_lesson") {
                                // Video rows use a different layout: the status code is in column
                                // 0, the name in column 1 and the URL in column 4.
                                if ("AV".equals(lessonRows!![position][0], ignoreCase = true) || "CO".equals(lessonRows!![position][0], ignoreCase = true)) {

                                    AnalyticsTracker.getInstance2()?.logItemEvent(requireActivity(),  "click_" + lessonRows!![position][1], "click_video_lesson", "user_lesson_view_events")

                                    startActivity(Intent(activity, VideoActivity::class.java)
                                            .putExtra("url", lessonRows!![position][4]))

                                } else if ("UP".equals(lessonRows!![position][0], ignoreCase = true)) {
                                    DialogManager.getInstance()?.showUpgradeAlertDialog(
                                            this@LessonListFragment, this@LessonListFragment)
                                } else if ("CS".equals(lessonRows!![position][0], ignoreCase = true)) {
                                }
                        }
                    } catch (e1: IndexOutOfBoundsException) {
                    }
                    }

                    override fun onItemLongClick(view: View, position: Int) {

                    }
                }))
        // Rows are loaded before the event subscription starts, so the first RefreshFragment event
        // reloads only if this load found no data.
        loadLessons()
        try {
            lifecycleScope.launch {
                // collectLatest cancels a handler that is still running when a newer event
                // arrives. The collection ends when the lifecycleScope is cancelled.
                AppContainer.events.filterIsInstance<RefreshFragment>().collectLatest {
                    if (lessonRows?.size == 0) {
                        loadLessons()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initViews() {
        // Pulling this layout calls onRefresh below.
        binding.swiperefreshEmptyText?.setOnRefreshListener(this@LessonListFragment)
        binding.swiperefreshEmptyText?.setColorSchemeResources(
                R.color.primary_color_dark,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark)
        binding.list?.setHasFixedSize(true)
        binding.list.layoutManager = LinearLayoutManager(activity)
    }

    override fun onResume() {
        super.onResume()
        // Logs a view event on every resume. The event name is "video_lesson" for video lessons
        // and "text_lesson" for any other type.
        if (requireArguments().getString("type") == "video_lesson") {
            requireArguments().getString("title")?.let {
                AnalyticsTracker.getInstance2()
                        ?.logItemEvent(requireContext(),
                                it,
                                "video_lesson",
                                "user_lesson_view_events")
            }

        } else requireArguments().getString("title")?.let {
            AnalyticsTracker.getInstance2()
                    ?.logItemEvent(requireContext(),
                            it,
                            "text_lesson",
                            "user_lesson_view_events")
        }
    }

    /**
     * Sets the payment links and description from the model, attaches a new adapter, and fills
     * lessonRows only if it is empty. An out-of-range section index is caught and ignored, which
     * leaves the list empty.
     */
    fun loadLessons() {
        try {
            if (binding.swiperefreshEmptyText != null) {
                // The refresh spinner is cleared whenever the lessons are reloaded.
                binding.swiperefreshEmptyText!!.isRefreshing = false
            }

            if (requireArguments().getString("type") == "video_lesson") {
                AnalyticsTracker.getInstance2()?.logSelectContent(requireActivity(), "Video_Lesson", "view_page")
                LargeDataHandler.getInstance()?.videoLessonModel?.let {
                    paymentUrl = it.paymentUrl
                    buyUrl = it.buyUrl
                    mockDescription = it.mockDescriptionText
                    // Example: "Intro\nPart" becomes "Intro\n\nPart". Descriptions of four
                    // characters or fewer are left unchanged.
                    if (mockDescription != null && mockDescription!!.length > 4) {
                        val p: Pattern = Pattern.compile("\n")
                        val m = p.matcher(mockDescription)
//Replace every Linebreak with two Linebreaks
                        val str1 = m.replaceAll("\n\n")
                        mockDescription = str1
                    }
                }
                // A missing description is passed to the adapter as an empty string.
                adapter = HomeSectionAdapter(requireActivity(), lessonRows!!, 1, mockDescription ?: "")

                // The adapter holds lessonRows itself, so the addAll below only needs
                // notifyDataSetChanged to show the new rows.
                binding.list?.adapter = adapter
                if (lessonRows!!.size == 0) {
                    val data = LargeDataHandler.getInstance()?.videoLessonModel
                    data?.let {
                        if (it.baseLessonsList != null) {
                            // The section index is 2 * position + 1. For example, position 2 reads
                            // entry 5 of baseLessonsList. The entry is cast unchecked to a list of
                            // string rows.
                            lessonRows!!.addAll(it.baseLessonsList?.get(requireArguments().getInt("position") + 1 + requireArguments()
                                .getInt("position")) as ArrayList<ArrayList<String>>)
                            adapter?.notifyDataSetChanged()
                        }
                    }

                }
            } else if (requireArguments().getString("type") == "lesson") {
                AnalyticsTracker.getInstance2()?.logSelectContent(requireActivity(), "Lesson", "view_page")
                LargeDataHandler.getInstance()?.videoLessonModel?.let {
                    paymentUrl = it.paymentUrl
                    buyUrl = it.buyUrl
                    mockDescription = it.mockDescriptionText
                    if (mockDescription != null && mockDescription!!.length > 4) {
                        val p: Pattern = Pattern.compile("\n")
                        val m = p.matcher(mockDescription)
//Replace every Linebreak with two Linebreaks
                        val str1 = m.replaceAll("\n\n")
                        mockDescription = str1
                    }
                }
                // Text lessons use adapter mode 2, while video lessons use mode 1.
                adapter = HomeSectionAdapter(requireActivity(), lessonRows!!, 2, mockDescription ?: "")
                binding.list?.adapter = adapter

                if (lessonRows!!.size == 0) {
                    val data = LargeDataHandler.getInstance()?.videoLessonModel
                    if (data?.baseLessonsDataList != null) {
                        // Uses the same 2 * position + 1 index, but reads baseLessonsDataList
                        // instead.
                        lessonRows!!.addAll(data.baseLessonsDataList!![requireArguments().getInt("position") + 1
                                + requireArguments()
                        .getInt("position")] as ArrayList<ArrayList<String>>)
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
        } catch (e1: IndexOutOfBoundsException) {
        }
    }

    override fun onSelectionChanged(selected: Boolean) {

    }

    override fun onResultReceived(success: Boolean, comingFrom: String) {

    }

    override fun onRefresh() {
        val cm = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or one that is not connected, means no refresh event is sent.
        val networkInfo = cm.activeNetworkInfo
        val isConnected = networkInfo != null && networkInfo.isConnected
        if (isConnected) {
            // emit suspends, so it runs in a coroutine. The reload itself is triggered elsewhere,
            // by whoever collects RefreshLearn.
            GlobalScope.launch {
                AppContainer.mutableEvents.emit(RefreshLearn())
            }
        }

        // The spinner is stopped straight away, whether or not an event was emitted.
        binding.swiperefreshEmptyText?.isRefreshing = false

    }

    override fun onPageChanged(page: Int) {
    }

    override fun onLoadStart() {
        // buyUrl is used when it is set, otherwise paymentUrl. Both stay null if loadLessons found
        // no model.
        requireActivity().startActivity(
                Intent(activity, TestUpgradeActivity::class.java).putExtra("plan.type",
                        buyUrl ?: paymentUrl))
    }
    override fun onReset() {

    }

    companion object {
        @JvmStatic
        fun newInstance(position: Int, title: String?, type: String?, mainType: String?): LessonListFragment {
            // "position" is later read with getInt and "title" with getString. "type" selects
            // "lesson" or "video_lesson" handling, and "main_type" is forwarded to the lesson web
            // view.
            val b = MiscUtils.buildBundle(
                    "position", position, "title", title)
            b.putString("type", type)
            b.putString("main_type", mainType)
            return LessonListFragment().apply {
                arguments = b
            }
        }
    }
}
