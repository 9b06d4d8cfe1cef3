/*
 * Shows a set of lessons as swipeable pages with one tab per page, taking the lesson model either
 * from a cache keyed by type plus title or from the view model's load of the "url" argument. On a
 * cache hit the pager is built directly in initObservers. Otherwise requestLessonData starts a
 * load, and handleVideoLessonsResponse, wired in initListeners, turns Loading, success and error
 * into a progress dialog, showLessonPager or showErrorState. showLessonPager stores the model in
 * LargeDataHandler and its cache. It then either builds the adapter and tab mediator once, jumping
 * to the page named by "banner_name", or rebuilds them while keeping the current page. Event-bus
 * collectors reload on RefreshLearn and finish the activity on SessionOut, and a restoring flag
 * from saved state skips the banner jump and triggers one RefreshFragment emission.
 */
package app.mock.fragment

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayoutMediator
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.edge.VideoLessonModel
import `in`.quaralix.prep.data.dto.edge.VideoLessonModelResponse
import `in`.quaralix.prep.data.eventbus.RefreshFragment
import `in`.quaralix.prep.data.eventbus.RefreshLearn
import `in`.quaralix.prep.data.eventbus.SessionOut
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.mock.MockViewModel
import dk.MockPagerAdapter
import app.binding.TabViewPagerBinding
import app.jalrinia.AppContainer
import extensions.observe
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import util.configurePager

class BasicLearnFragment : ComponentFragment<TabViewPagerBinding, MockViewModel>() {

    /**
     * True when onCreate found the "savedData" flag in saved state. While set, the banner jump is
     * skipped, and showLessonPager clears it after emitting RefreshFragment.
     */
    var restoring = false
    /**
     * Read from the "isEldeTo" argument. When true the cache is ignored and the lesson data is
     * always requested.
     */
    var eldeTo = false
    /**
     * Null until a pager is first built and again after onDestroyView. showLessonPager uses null
     * to choose the full first build over rebuildLessonPager.
     */
    var lessonAdapter: MockPagerAdapter? = null
    /**
     * Links tabLayout to viewPager2 with autoRefresh off, so tabs are not redrawn when adapter
     * data changes. A new model therefore needs a detach and a new mediator.
     */
    var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Set by a RefreshLearn event so that the following Loading state shows no progress dialog. It
     * is cleared once that load ends in success, error or an exception.
     */
    var needsRefresh: Boolean = false

    override fun initObservers() {
        // Opts into menu callbacks so onOptionsItemSelected receives the refresh action.
        setHasOptionsMenu(true)

        if (arguments != null) {
            // With no arguments, eldeTo stays false.
            eldeTo = requireArguments().getBoolean("isEldeTo")
        }

        // The cache key is type followed by title, e.g. type "video" and title "Intro" give
        // "videoIntro". A null part becomes "null" in the key, the same way on the read and on the
        // write in showLessonPager.
        if(LargeDataHandler.instance?.getCacheOtherTest((requireArguments().getString("type").toString() + requireArguments().getString("title")).toString())!=null && !eldeTo) {
            // The cached object must be a VideoLessonModel or the cast throws. It becomes the
            // shared current model that the adapter and the tab labels below read.
            LargeDataHandler.instance?.videoLessonModel= LargeDataHandler.instance?.getCacheOtherTest(requireArguments().getString("type")+requireArguments().getString("title")) as VideoLessonModel
            // Only "video", "lesson" and "text_lesson" build from cache. Any other type falls
            // through to a fresh request.
            if (requireArguments().getString("type")=="video") {
                if (LargeDataHandler.instance?.videoLessonModel != null) {
                    lessonAdapter = MockPagerAdapter(
                        requireActivity(),
                        LargeDataHandler.instance?.videoLessonModel!!,
                        "video_lesson",
                        requireArguments().getString("title")
                    )
                    binding.viewPager2.adapter = lessonAdapter
                    val viewPager = binding.viewPager2
                    viewPager.configurePager()
                    // Tab i shows the entry at index 2*i of baseLessonsDataList, so page titles
                    // sit at even indices. A non-String entry gives a null label.
                    tabLayoutMediator = TabLayoutMediator(
                        binding.tabLayout, viewPager, false
                    ) { tab, position ->
                        tab.text = LargeDataHandler.instance?.videoLessonModel?.baseLessonsDataList?.get(position * 2) as? String
                    }
                    tabLayoutMediator?.attach()
                    var lessonIndex : Int
                    // An empty or absent banner name leaves the pager on its first page. Otherwise
                    // the name is matched case-insensitively by findLessonIndex, with
                    // defaultPosition used when nothing matches.
                    if (requireArguments().containsKey("banner_name") && requireArguments().getString("banner_name")!!.isNotEmpty()) {
                        try {
                            if (!restoring) {
                                lessonIndex = findLessonIndex(
                                    requireArguments().getString("banner_name"),
                                    LargeDataHandler.instance?.videoLessonModel!!,
                                    "video_lesson"
                                )
                                if (lessonIndex != -1) {
                                    // Passing false jumps straight to the page without a smooth
                                    // scroll.
                                    viewPager.setCurrentItem(lessonIndex, false)
                                } else {
                                    viewPager.setCurrentItem(defaultPosition, false)
                                }
                            }
                        } catch (e: Exception) {

                        }
                    }
                }
            }else if(requireArguments().getString("type")=="lesson"  || requireArguments().getString("type")=="text_lesson") {
                if (LargeDataHandler.instance?.videoLessonModel != null) {
                    // "text_lesson" shares the "lesson" adapter mode. The build otherwise mirrors
                    // the video branch above.
                    lessonAdapter = MockPagerAdapter(
                        requireActivity(),
                        LargeDataHandler.instance?.videoLessonModel!!,
                        "lesson",
                        requireArguments().getString("title")
                    )
                    binding.viewPager2.adapter = lessonAdapter
                    val viewPager = binding.viewPager2
                    viewPager.configurePager()
                    tabLayoutMediator = TabLayoutMediator(
                        binding.tabLayout, viewPager, false
                    ) { tab, position ->
                        tab.text = LargeDataHandler.instance?.videoLessonModel?.baseLessonsDataList?.get(position * 2) as? String
                    }
                    tabLayoutMediator?.attach()
                    var lessonIndex: Int
                    if (requireArguments().containsKey("banner_name") && requireArguments().getString("banner_name")!!.isNotEmpty()) {
                        try {
                            if (!restoring) {
                                lessonIndex = findLessonIndex(
                                    requireArguments().getString("banner_name"),
                                    LargeDataHandler.instance?.videoLessonModel!!,
                                    "lesson"
                                )
                                if (lessonIndex != -1) {
                                    viewPager.setCurrentItem(lessonIndex, false)
                                } else {
                                    viewPager.setCurrentItem(defaultPosition, false)
                                }
                            }
                        } catch (e: Exception) {

                        }
                    }
                }
            } else {
                // A cached model of an unrecognised type is not shown; the data is fetched again
                // and the pager is built in showLessonPager.
                requestLessonData()
            }
        }else{
            // Covers a cache miss and the case where eldeTo is set.
            requestLessonData()
        }


        //Error Listeners
        binding.web.errorLayout.setOnClickListener {
            requestLessonData()
        }

        binding.web.noConnectionLayout.setOnClickListener {
            requestLessonData()
        }

        try {
            viewLifecycleOwner.lifecycleScope.launch {
                AppContainer.eventBusFlow
                    .filterIsInstance<SessionOut>()
                    .collectLatest {
                        // A session-out event anywhere ends the host activity. The collector stops
                        // with the fragment's view lifecycle.
                        requireActivity().finish()
                    }
            }

            // A RefreshLearn event reloads quietly: needsRefresh is set before the request so the
            // Loading state skips the progress dialog.
            viewLifecycleOwner.lifecycleScope.launch {
                AppContainer.eventBusFlow
                    .filterIsInstance<RefreshLearn>()
                    .collectLatest {
                        needsRefresh = true
                        requestLessonData()
                    }
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun initListeners() {
        // Each Resource emitted by videoLessonsLiveData is passed to handleVideoLessonsResponse.
        observe(viewModel.videoLessonsLiveData, ::handleVideoLessonsResponse)
    }

    private fun handleVideoLessonsResponse(resource: Resource<VideoLessonModelResponse>) {
        try {
            // Responses that arrive while the fragment is not added are ignored.
            if (isAdded) {
                if (resource is Resource.Loading) {
                    if (!needsRefresh) {
                        showProgress(getString(R.string.str_please_wait))
                    }
                } else if (resource is Resource.SuccessInstance) {
                    needsRefresh = false
                    dismissProgress()
                    // A success with null data or a null model dismisses the progress but builds
                    // no pager, and the error container is still hidden.
                    resource.data?.videoLessonModelResponse?.let { videoLesson ->
                        showLessonPager(videoLesson)
                    }
                    binding.web.layout.visibility = View.GONE
                } else if (resource is Resource.DataError) {
                    needsRefresh = false
                    dismissProgress()
                    // An error without a code leaves the current views unchanged. A code of -1
                    // selects the no-connection view.
                    resource.errorCode?.let { showErrorState(it.toInt()) }
                }
            }
        } catch (e: Exception) {
            // Any failure while handling a response still clears the refresh flag and dismisses
            // the dialog.
            e.printStackTrace()
            needsRefresh = false
            dismissProgress()
        }
    }

    fun requestLessonData() {

        // Without a "url" argument nothing is requested and no state changes.
        requireArguments().getString("url")?.let { url ->
            viewModel.loadLessonData(url)
        }
    }

    //In case of error we will change the visibility of view
    fun showErrorState(code: Int) {
        // Hides the spinner and shows the error container, then picks one of the two error views
        // by code. For example, -1 shows the no-connection view, and 500 shows the generic error
        // view.
        binding.web.progress.visibility = View.GONE
        binding.web.layout.visibility = View.VISIBLE
        if (code == -1) {      //Connectivity ERROR
            binding.web.noConnectionLayout.visibility = View.VISIBLE
            binding.web.errorLayout.visibility = View.GONE
        } else {
            binding.web.errorLayout.visibility = View.VISIBLE
            binding.web.noConnectionLayout.visibility = View.GONE
        }
    }

    /**
     * Returns the page whose label equals deepLinkId, ignoring case, by scanning the even slots of
     * baseLessonsDataList and halving the matching index. Example: for ["Intro", a, "Basics", b],
     * "basics" matches i = 2 and returns page 1. A null id, a null list, no match, or a non-String
     * label (whose cast exception is caught) all give -1. Both type branches run the same scan.
     */
    fun findLessonIndex(
        deepLinkId: String?,
        lessonModal: VideoLessonModel,
        type: String
    ): Int {
        try {
            deepLinkId?.let { id ->
                if (type == "lesson") {
                    lessonModal.baseLessonsDataList?.let { dataList ->
                        for (i in dataList.indices step 2) {
                            if ((dataList[i] as String).equals(id, ignoreCase = true)) {
                                return i / 2
                            }
                        }
                    }
                } else {
                    lessonModal.baseLessonsDataList?.let { dataList ->
                        for (i in dataList.indices step 2) {
                            if ((dataList[i] as String).equals(id, ignoreCase = true)) {
                                return i / 2
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }

    fun showLessonPager(lessonModalObject: VideoLessonModel) {
        // Once the activity is finishing, nothing here runs, so neither the views nor the cache
        // are touched.
        if (!requireActivity().isFinishing) {
            LargeDataHandler.instance?.videoLessonModel = lessonModalObject
            // Caches under the same type-plus-title key that initObservers reads. A later instance
            // with the same arguments and eldeTo false then builds from this model without a
            // request.
            LargeDataHandler.instance?.setCacheOtherTest((requireArguments().getString("type").toString() + requireArguments().getString("title")).toString(), lessonModalObject)
            if (LargeDataHandler.instance?.videoLessonModel != null) {
                var lessonIndex: Int
                if (requireArguments().getString("type")=="video") {
                    // The banner jump is applied only when the adapter is first built. Later
                    // responses, such as from a refresh, replace the adapter and tabs and keep the page.
                    if (lessonAdapter == null) {
                        lessonAdapter = MockPagerAdapter(
                            requireActivity(),
                            lessonModalObject,
                            "video_lesson",
                            requireArguments().getString("title")
                        )
                        binding.viewPager2.adapter = lessonAdapter
                        val viewPager = binding.viewPager2
                        viewPager.configurePager()
                        lessonAdapter?.notifyDataSetChanged()
                        tabLayoutMediator = TabLayoutMediator(
                            binding.tabLayout, viewPager, false
                        ) { tab, position ->
                            tab.text = lessonModalObject.baseLessonsDataList?.get(position * 2) as? String
                        }
                        tabLayoutMediator?.attach()
                        if (requireArguments().containsKey("banner_name") && requireArguments().getString(
                                "banner_name"
                            )!!.isNotEmpty()
                        ) {
                            try {
                                if (!restoring) {
                                    lessonIndex = findLessonIndex(
                                        requireArguments().getString("banner_name"),
                                        lessonModalObject,
                                        "video_lesson"
                                    )
                                    if (lessonIndex != -1) {
                                        viewPager.setCurrentItem(lessonIndex, false)
                                    } else {
                                        viewPager.setCurrentItem(defaultPosition, false)
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }
                    } else {
                        // The adapter already exists, for example after a refresh, so the new
                        // model is swapped in without moving the page.
                        rebuildLessonPager(lessonModalObject, "video_lesson")
                    }
                }else if(requireArguments().getString("type")=="lesson"  || requireArguments().getString("type")=="text_lesson") {
                    // Same first-build versus rebuild split as the video branch, with
                    // "text_lesson" sharing the "lesson" mode.
                    if (lessonAdapter == null) {
                        lessonAdapter = MockPagerAdapter(
                            requireActivity(),
                            lessonModalObject,
                            "lesson",
                            requireArguments().getString("title")
                        )
                        binding.viewPager2.adapter = lessonAdapter
                        val viewPager = binding.viewPager2
                        viewPager.configurePager()

                        lessonAdapter?.notifyDataSetChanged()

                        tabLayoutMediator = TabLayoutMediator(
                            binding.tabLayout, viewPager, false
                        ) { tab, position ->
                            tab.text = lessonModalObject.baseLessonsDataList?.get(position * 2) as? String
                        }
                        tabLayoutMediator?.attach()
                        if (requireArguments().containsKey("banner_name") && requireArguments().getString(
                                "banner_name"
                            )!!.isNotEmpty()
                        ) {
                            try {
                                if (!restoring) {
                                    lessonIndex = findLessonIndex(
                                        requireArguments().getString("banner_name"),
                                        lessonModalObject,
                                        "lesson"
                                    )
                                    if (lessonIndex != -1) {
                                        viewPager.setCurrentItem(lessonIndex, false)
                                    } else {
                                        viewPager.setCurrentItem(defaultPosition, false)
                                    }
                                }
                            } catch (e: Exception) {

                            }
                        }
                    } else {
                        rebuildLessonPager(lessonModalObject, "lesson")
                    }
                }
                // Runs only for an instance restored from saved state: one RefreshFragment is
                // broadcast and the flag is cleared, so the event goes out once per restore. A
                // restore served from cache in initObservers does not pass here, so the flag stays
                // set there.
                if (restoring) {
                    // The emission runs in its own coroutine because emit suspends. It is not tied
                    // to this fragment's lifecycle.
                    GlobalScope.launch {
                        AppContainer.eventBus.emit(RefreshFragment())
                    }
                    restoring = false
                }
            }
        }
    }

    /**
     * Reads the current page before the adapter swap and restores it afterwards, so a refresh on
     * page 3 lands back on page 3. The old mediator is detached before the new one attaches, so
     * only one mediator drives tabLayout at a time.
     */
    private fun rebuildLessonPager(lessonModalObject: VideoLessonModel, mode: String) {
        val currentPage = binding.viewPager2.currentItem
        tabLayoutMediator?.detach()
        lessonAdapter = MockPagerAdapter(requireActivity(), lessonModalObject, mode, requireArguments().getString("title"))
        binding.viewPager2.adapter = lessonAdapter
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager2, false) { tab, position ->
            tab.text = lessonModalObject.baseLessonsDataList?.get(position * 2) as? String
        }
        tabLayoutMediator?.attach()
        binding.viewPager2.setCurrentItem(currentPage, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {}

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Handle item selection
        return when (item.itemId) {
            // The refresh action reloads with needsRefresh unchanged, so, unlike a RefreshLearn
            // event, it normally shows the progress dialog.
            R.id.action_refresh -> {
                requestLessonData()
                true
            }

            else -> false
        }
    }

    // Flags the saved state so that a recreated fragment knows it is being restored.
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        savedInstanceState.putBoolean("savedData", true)
    }

    override fun getViewModelClass(): Class<MockViewModel> = MockViewModel::class.java

    override fun inflateBinding(): TabViewPagerBinding {
        return TabViewPagerBinding.inflate(layoutInflater)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (arguments != null) {
            requireArguments().containsKey("bundle.wallet.time")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only a recreated instance with the flag present enters restoring mode. A fresh instance
        // keeps it false.
        if (savedInstanceState != null && savedInstanceState.containsKey("savedData")) {
            restoring = savedInstanceState.getBoolean("savedData")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The mediator and adapter are tied to the old view's pager and tab layout. Clearing them
        // makes the next showLessonPager do a full first build, including the banner jump, against
        // the new view.
        tabLayoutMediator?.let {
            if (it.isAttached) {
                it.detach()
            }
            tabLayoutMediator = null
        }
        lessonAdapter = null
    }

    override fun onDestroy() {
        super.onDestroy()
        if (arguments != null) {
            requireArguments().containsKey("bundle.wallet.time")
        }
    }

    companion object {
        /**
         * Page used when the banner name matches no page.
         */
        const val defaultPosition = 0

        /**
         * Builds the argument bundle that the fragment reads. An empty bannerName means no jump,
         * and "com.from.tab" is added only when showText is true.
         */
        fun newInstance(
            type: String,
            title: String,
            url: String,
            bannerName: String,
            showText: Boolean,
            isEldeTo: Boolean
        ): BasicLearnFragment {
            val fragment = BasicLearnFragment()
            val args = Bundle()
            args.putString("banner_name", bannerName)
            args.putString("type", type)
            args.putString("title", title)
            args.putString("url", url)
            args.putBoolean("isEldeTo", isEldeTo)
            if (showText) {
                args.putBoolean("com.from.tab", true)
            }
            fragment.arguments = args
            return fragment
        }
    }

}
