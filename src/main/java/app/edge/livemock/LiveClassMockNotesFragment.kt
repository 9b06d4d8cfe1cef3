/*
 * Shows one entry of a live course, chosen by its position in the cached course description, as
 * either a list of mock tests or a list of lesson notes. setupViews reads the course description
 * and the entry's type from LargeDataHandler. loadData then either rebinds a response cached for
 * that position or asks the view model for it, tagging the request with an identifier and a
 * pending flag. Observed responses are filtered by that identifier, and bindMockData or
 * bindVideoLessonData fill the row lists and attach a new adapter. Row clicks turn adapter
 * positions into list indexes and open test, summary, web or lesson screens based on status codes
 * in each row, and a refresh event from the event bus refetches the mock list.
 */
package app.edge.livemock

import app.adapter.HomeSectionAdapter
import app.adapter.HomeTabAdapter
import app.analytics3.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import databinding.FragmentAllSessionMockNotesBinding
import app.binding.DualLayoutBinding
import app.dialogs.AppConstants
import app.dialogs.DialogManager
import app.dialogs.ItemCallback
import app.dialogs.QuizViewCallback
import app.dialogs.RecyclerTouchListener
import app.dialogs.ResultActionCallback
import events.AppEventBus
import extensions.observe
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.edge.LiveCourseDescriptionModel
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
import `in`.quaralix.prep.ui.component.preroll.PreRollActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity
import `in`.quaralix.prep.ui.component.webview.WebActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import app.zenranix.ActivityActionClickListener

/**
 * Fragment whose binding is typed as a plain ViewBinding, so every view access casts it to
 * FragmentAllSessionMockNotesBinding. It is the refresh listener and is also handed to adapters
 * and dialogs as their result, item and quiz callback. All list state lives in the fields below.
 */
class LiveClassMockNotesFragment : BaseVmFragment<EdgeViewModel, ViewBinding>(), SwipeRefreshLayout.OnRefreshListener,
    ResultActionCallback ,ItemCallback,QuizViewCallback {
    /**
     * Read once from LargeDataHandler in setupViews. classinfo[position] supplies the entry's
     * identifier at index 1 and its type, as a Double, at index 2. While it stays null, itemType
     * stays -1.0 and nothing is loaded.
     */
    private var courseDescription: LiveCourseDescriptionModel?=null
    override fun getViewModelClass(): Class<EdgeViewModel> = EdgeViewModel::class.java
    /**
     * Copied from the mock response. Only while it is 0 do rows with status AV open in WebActivity
     * instead of going through the test flow.
     */
    private var useNewApp=0
    companion object{
        const val contentMode=0
        /**
         * Creates the fragment with its arguments. _POSITION picks the classinfo entry, cname
         * names the course for the adapters and the lesson screen, and the category and type
         * strings are stored with them.
         */
        fun newInstance(position: Int, filterCategory: String, type:String, courseName:String):LiveClassMockNotesFragment{
            val f=LiveClassMockNotesFragment()
            val bundle=Bundle()
            bundle.putInt("_POSITION",position)
            bundle.putString("_FILTERED_CATEGORY",filterCategory)
            bundle.putString("_type",type)
            bundle.putString("cname",courseName)
            f.arguments=bundle
            return f
        }
    }
    /**
     * Labels for the show-more row, passed to HomeTabAdapter unchanged.
     */
    private var showMoreText: List<String>? =null
    /**
     * Adapter for the mock list (type 1.0). It is rebuilt on every bindMockData and is checked
     * first in onItemUpdated.
     */
    private var mockAdapter: HomeTabAdapter?=null
    /**
     * Adapter for lesson rows (type 2.0), rebuilt on every bindVideoLessonData.
     */
    private var lessonAdapter: HomeSectionAdapter?=null
    /**
     * Index into courseDescription.classinfo, taken from the _POSITION argument. Its string form
     * is also the key of this entry's cached response in LargeDataHandler.
     */
    private var position=0
    /**
     * Entry type from classinfo[position][2]. A value of 1.0 selects the mock branches of loadData
     * and the click handler, and 2.0 selects the lesson branches. The starting -1.0 matches
     * neither, so nothing loads and row taps do nothing.
     */
    private var itemType=-1.0
    /**
     * Rows the mock adapter shows. When showMore is active it holds only the first showMore rows
     * of allSessionList, so it is always a prefix of that list, and any index into it also
     * addresses allSessionList and preRollList.
     */
    private var sessionList=ArrayList<List<String>>()
    /**
     * Full row list from the last mock response. It is used to restore sessionList on expand and
     * to read the name and URL for CO rows.
     */
    private var allSessionList=ArrayList<List<String>>()
    /**
     * Pre-roll entries that run parallel to allSessionList. They are used only when both lists
     * have the same size.
     */
    private var preRollList=ArrayList<PreRollDataModel>()
    /**
     * Adapter position to scroll back to after a collapse. -100 means nothing is recorded yet, and
     * each bind resets it so the next onItemUpdated records a fresh one.
     */
    private var pendingIndex=-100
    /**
     * Plan value onLoadStart falls back to when buyUrl is blank.
     */
    private var paymentUrl=""
    /**
     * Plan value onLoadStart prefers. It is set from the mock or lesson response and overwritten
     * when a locked test is tapped.
     */
    private var buyUrl: String? =""
    /**
     * Pre-mock tabs, post-mock tabs and banner data. Whether each of them is empty decides how
     * many header and footer rows surround the session rows in the click mapping.
     */
    private var premockTabs=ArrayList<HomeTabModel>()
    private var postmockTabs=ArrayList<HomeTabModel>()
    private var bannerData=ArrayList<Map<String,String>>()
    /**
     * Description text. When it is not blank it adds one header row, so click positions shift by
     * one.
     */
    private var mockDescription=""
    /**
     * Number of rows shown before the show-more row. -100 or 0 means the list is not truncated and
     * no show-more row is counted.
     */
    private var showMore=-100
    /**
     * Lesson rows: column 0 is the name, column 2 the status and column 3 the URL.
     */
    private var lessonList= ArrayList<List<String>>()
    /**
     * Identifier of the latest mock request. Loading and success responses carrying another
     * instanceIdentifier, or none, are ignored.
     */
    private var mockIdentifier=""
    /**
     * True from the moment a mock fetch is issued until its success or error arrives. Errors that
     * arrive while it is false are dropped.
     */
    private var mockRequestPending=false
    /**
     * Identifier and pending flag for the lesson notes request, used the same way as the mock
     * pair.
     */
    private var notesIdentifier=""
    private var notesRequestPending=false
    /**
     * Result callback that has no effect here.
     */
    override fun onResultReceived(isSuccess: Boolean, comingFrom: String) {
        
    }

    /**
     * Opens TestUpgradeActivity with buyUrl when it is set, otherwise with paymentUrl. For
     * example, a null buyUrl with paymentUrl p sends p, and buyUrl b sends b whatever paymentUrl
     * is.
     */
    override fun onLoadStart() {
        if (buyUrl.isNullOrBlank()){
            startActivity(Intent(requireActivity(), TestUpgradeActivity::class.java).putExtra("plan.type", paymentUrl))
        }else{
            startActivity(Intent(requireActivity(), TestUpgradeActivity::class.java).putExtra("plan.type", buyUrl))

        }
       
    }


    /**
     * Switches between three screens, and always hides the progress layout and stops the refresh
     * spinner. s true with retryOption false shows the list, s true with retryOption true shows
     * the no-items view, and s false shows the no-internet view whatever retryOption is. If an
     * exception occurs, for example because the binding is not available, it is printed and the
     * remaining view changes are skipped.
     */
    fun setLoadingState(s:Boolean,retryOption:Boolean){
        try{
            if(s){
                if(retryOption){
                    (binding as FragmentAllSessionMockNotesBinding).swipeContainer.visibility=View.GONE
                    (binding as FragmentAllSessionMockNotesBinding).rlDataContainer.visibility=View.GONE
                    (binding as FragmentAllSessionMockNotesBinding).rlNoInternet.visibility=View.GONE
                    (binding as FragmentAllSessionMockNotesBinding).rlNoitems.visibility=View.VISIBLE
                }else{
                    (binding as FragmentAllSessionMockNotesBinding).swipeContainer.visibility=View.VISIBLE
                    (binding as FragmentAllSessionMockNotesBinding).rlDataContainer.visibility=View.VISIBLE
                    (binding as FragmentAllSessionMockNotesBinding).rlNoInternet.visibility=View.GONE
                    (binding as FragmentAllSessionMockNotesBinding).rlNoitems.visibility=View.GONE
                }
            }else{
                (binding as FragmentAllSessionMockNotesBinding).swipeContainer.visibility=View.GONE
                (binding as FragmentAllSessionMockNotesBinding).rlDataContainer.visibility=View.GONE
                (binding as FragmentAllSessionMockNotesBinding).rlNoInternet.visibility=View.VISIBLE
                (binding as FragmentAllSessionMockNotesBinding).rlNoitems.visibility=View.GONE
            }
            (binding as FragmentAllSessionMockNotesBinding).rlProgressLayout.visibility=View.GONE
            (binding as FragmentAllSessionMockNotesBinding).swipeContainer.isRefreshing=false
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * Applies a mock response. It shows the list and caches the response, and for a type 1.0 entry
     * it refills every mock field and attaches a new HomeTabAdapter. It is called by the success
     * handler and by the cache path of loadData.
     */
    fun bindMockData(data: MockSingleDataModel) {
        setLoadingState(true,false)
        // Clears the scroll target so the next collapse records a new one.
        pendingIndex=-100
        val b=arguments
        if(b!=null){
            val i1=b.getInt("_POSITION")
            // The type is read from the course description, not from itemType. The as Double cast
            // throws when the entry or its type is missing, the caller's try/catch absorbs the
            // exception, and nothing is bound.
            val type=courseDescription?.classinfo?.get(i1)?.get(2)as Double
            // Caches the response under the position string, but only once the mock map exists in
            // LargeDataHandler. loadData reads it back on later loads that are not refreshes.
            LargeDataHandler.getInstance()?.let {
                if(it.getLiveClassMockDataMap1()!=null){
                    LargeDataHandler.getInstance()?.addLiveClassMockData(i1.toString(),data)
                }
            }
            // Only mock entries are filled. For any other type the response is still cached and
            // the list view shown, but the adapter is left unchanged.
            if(type==1.0){
                // Both row lists are rebuilt from the same data, so sessionList starts as a full
                // copy before the truncation below.
                sessionList.clear()
                allSessionList.clear()
                preRollList.clear()
                data.mockListDataList?.let {
                    sessionList.addAll(it)
                    allSessionList.addAll(it)
                }
                data.preroll?.let {
                    preRollList.addAll(it)
                }
                useNewApp=data.usenewapp
                // Each optional field keeps its earlier value when the response leaves it out, so
                // a refresh never blanks a URL or description that arrived before.
                data.paymentUrl?.let {
                    paymentUrl=it
                }
                data.buyUrl?.let {
                    buyUrl=it
                }
                data.mockDescriptionText?.let {
                    mockDescription=it
                }
                // Banner data is handed to the outgoing adapter and copied into bannerData, which
                // the new adapter and the click mapping both use.
                data.bannerData?.let {
                    mockAdapter?.summaryItems=it
                    bannerData.clear()
                    bannerData.addAll(it)
                }
                // Sections of type edge or upcomingedge have their itemList passed to
                // setLiveClassList together with their heading. map returns the same items. If an
                // exception occurs partway, data.postmock keeps its old list, but items before the
                // failure have already been processed.
                data.postmock?.let {
                    try{
                        val processed = it.map { item ->
                            if (item.type == "edge" || item.type == "upcomingedge") {
                                item.itemList?.let { itemList ->
                                    item.setLiveClassList(itemList,item.heading)
                                }
                            }
                            item
                        }
                        data.postmock = processed
                    }catch (e:Exception){e.printStackTrace()}

                }
                // Same processing for the pre-mock sections.
                data.premock?.let {
                    try{
                        val processed = it.map { item ->
                            if (item.type == "edge" || item.type == "upcomingedge") {
                                item.itemList?.let { itemList ->
                                    item.setLiveClassList(itemList,item.heading)
                                }
                            }
                            item
                        }
                        data.premock = processed
                    }catch (e:Exception){e.printStackTrace()}

                }

                // The processed tabs are copied into premockTabs and postmockTabs. The new adapter
                // receives these lists, and the click mapping checks whether they are empty.
                data.premock?.let {
                    mockAdapter?.primaryTabs=it
                    premockTabs.clear()
                    premockTabs.addAll(it)

                }
                data.postmock?.let {
                    mockAdapter?.secondaryTabs=it
                    postmockTabs.clear()
                    postmockTabs.addAll(it)

                }
                // Truncates the visible rows when showMore is a real count below the row total.
                // For example, showMore 5 with 8 rows keeps rows 0 to 4 in sessionList while
                // allSessionList keeps all 8. showMore 8 or more with 8 rows keeps every row and
                // resets showMore to -100.
                try{
                    val x=data.showMore
                    if(x!=-100 && x!=0 && x<sessionList.size){
                        showMore=x
                        sessionList.subList(x,sessionList.size).clear()
                    }else {
                        showMore=-100
                        mockAdapter?.statusCode=-100
                    }
                }catch (e:java.lang.Exception){
                    e.printStackTrace()
                }
                // showmoretext may be null, and it is passed to the adapter as it is.
                try{
                    showMoreText=data.showmoretext
                }catch (e:java.lang.Exception){
                    e.printStackTrace()
                }

                // A new adapter is built on every bind, with this fragment as both callbacks, the
                // row and tab lists, the description, showMore, and the course name from cname. A
                // fixed fallback name is used when cname is absent.
                if(arguments?.getString("cname")!=null){
                    mockAdapter= HomeTabAdapter(requireContext(),requireActivity(), this,"liveClassAllSessionMockNotesFragment", arguments?.getString("cname")!!,premockTabs,postmockTabs,this,sessionList,mockDescription,showMore,showMoreText,bannerData)
                }else{
                    mockAdapter= HomeTabAdapter(requireContext(),requireActivity(), this,"liveClassAllSessionMockNotesFragment","PrepHub",premockTabs,postmockTabs,this,sessionList,mockDescription,showMore,showMoreText,bannerData)
                }

                (binding as FragmentAllSessionMockNotesBinding).rvLiveClass.adapter=mockAdapter


            }
        }
    }

    /**
     * Applies a lesson response. It shows the list and caches the response, and for a type 2.0
     * entry it sets the URLs and description and attaches a new HomeSectionAdapter.
     */
    fun bindVideoLessonData(data: VideoLessonModel) {
        setLoadingState(true,false)
        pendingIndex=-100
        val b=arguments
        if(b!=null){
            val i1=b.getInt("_POSITION")
            // Same precondition as in bindMockData: the entry's type must be present and be a
            // Double.
            val type=courseDescription?.classinfo?.get(i1)?.get(2)as Double
            // Cached under the position string only when the notes map exists, for the cache path
            // of loadData.
            LargeDataHandler.getInstance()?.let {
                if(it.getLiveClassNotesDataMap1()!=null){
                    LargeDataHandler.getInstance()?.addLiveClassNotesData(i1.toString(),data)
                }
            }
            if(type==2.0){

                data.paymentUrl?.let {
                    paymentUrl=it
                }
                data.buyUrl?.let {
                    buyUrl=it
                }


                data.mockDescriptionText?.let {
                    mockDescription=it
                }


                // Descriptions longer than four characters have each line break doubled, so a
                // single break between two lines becomes a blank line. Shorter text is left
                // unchanged.
                if(mockDescription.length > 4){
                    mockDescription = mockDescription.replace("\n","\n\n")
                }
                // The adapter is attached before the rows are added. The notify call after
                // lessonList is filled updates it.
                lessonAdapter= HomeSectionAdapter(requireContext(),lessonList,2,mockDescription)
                (binding as FragmentAllSessionMockNotesBinding).rvLiveClass.adapter=lessonAdapter

                // Rows are taken only while lessonList is empty, so later binds, pull-to-refresh
                // included, keep the rows from the first one.
                if(lessonList.size==0) {
                    data.baseLessonsDataList?.let {
                        @Suppress("UNCHECKED_CAST")
                        lessonList.addAll(it[1] as List<List<String>>)
                        lessonAdapter?.notifyDataSetChanged()
                    }
                }

            }
        }
    }

    /**
     * Called by the adapter to expand the truncated list (isView true) or collapse it. Expanding
     * refills sessionList from allSessionList. Collapsing cuts it back to showMore rows and
     * scrolls to pendingIndex, which is the position passed in the first call after the last bind.
     * For example, with showMore 5 and 8 rows, a first call with i=6 that expands records 6 and
     * shows 8 rows, and a later collapse with any i keeps 5 rows and scrolls to 6.
     */
    override fun onItemUpdated(i: Int, isView: Boolean) {
        try{
            if(pendingIndex==-100){
                pendingIndex=i
            }
            // The mock adapter takes precedence. The lesson branch runs only when no mock adapter
            // has been created.
            if(mockAdapter!=null){
                if(isView){
                    sessionList.clear()
                    sessionList.addAll(allSessionList)
                    mockAdapter?.isCollapsed=false
                    mockAdapter?.notifyDataSetChanged()
                }else{
                    // A collapse happens only when showMore is a real count that is still below
                    // the current row count, so a second collapse in a row does nothing.
                    if(showMore!=-100 && showMore!=0 && showMore<sessionList.size){
                        sessionList.subList(showMore,sessionList.size).clear()
                        mockAdapter?.isCollapsed=true
                        mockAdapter?.notifyDataSetChanged()
                        // The scroll is posted to the main looper so that it runs after this call
                        // returns and the adapter change has been issued.
                        val handler = Handler(Looper.getMainLooper())
                        val scrollToPending = Runnable {
                            (binding as FragmentAllSessionMockNotesBinding).rvLiveClass.scrollToPosition(pendingIndex)
                        }

                        handler.postDelayed(scrollToPending, 0)
                    }                }
            }else if(lessonAdapter!=null){
                // The lesson branch also changes sessionList, not lessonList, and sets expanded
                // instead of isCollapsed. It uses the same truncation rule.
                if(isView){
                    sessionList.clear()
                    sessionList.addAll(allSessionList)
                    lessonAdapter?.expanded=false
                    lessonAdapter?.notifyDataSetChanged()
                }else{
                    if(showMore!=-100 && showMore!=0 && showMore<sessionList.size){
                        sessionList.subList(showMore,sessionList.size).clear()
                        lessonAdapter?.expanded=true
                        lessonAdapter?.notifyDataSetChanged()
                        val handler = Handler(Looper.getMainLooper())
                        val scrollToPending = Runnable {
                            (binding as FragmentAllSessionMockNotesBinding).rvLiveClass.scrollToPosition(pendingIndex)
                        }
                        handler.postDelayed(scrollToPending, 0)
                    }
                }
            }
        }catch (e:java.lang.Exception){
            e.printStackTrace()
        }
    }

    /**
     * Pull-to-refresh keeps the swipe container visible and reloads with ptr true, which skips the
     * cache and always asks the view model.
     */
    override fun onRefresh() {
        (binding as FragmentAllSessionMockNotesBinding).swipeContainer.visibility=View.VISIBLE
        loadData(true)
    }

    /**
     * Inflates the layout and builds the binding by hand, checking each required child in turn.
     * The no-internet child is wrapped in DualLayoutBinding, and the root RelativeLayout fills two
     * slots of the binding.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_all_session_mock_notes, null, false)
        // id of the view that is looked up last, reported when it is missing
        var id = R.id.no_internet_layout
        val noInternetView = ViewBindings.findChildViewById<View>(view, R.id.no_internet_layout)
        if (noInternetView != null) {
            val noInternetLayout = noInternetView as LinearLayout
            val noInternetBinding = DualLayoutBinding(noInternetLayout, noInternetLayout)
            val rootLayout = view as RelativeLayout
            id = R.id.rl_data_container
            val rlDataContainer = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_data_container)
            if (rlDataContainer != null) {
                id = R.id.rl_no_internet
                val rlNoInternet = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_no_internet)
                if (rlNoInternet != null) {
                    id = R.id.rl_noitems
                    val rlNoitems = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_noitems)
                    if (rlNoitems != null) {
                        id = R.id.rl_progress_layout
                        val rlProgressLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_progress_layout)
                        if (rlProgressLayout != null) {
                            id = R.id.rv_live_class
                            val rvLiveClass = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_live_class)
                            if (rvLiveClass != null) {
                                id = R.id.swipe_container
                                val swipeContainer = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipe_container)
                                if (swipeContainer != null) {
                                    return FragmentAllSessionMockNotesBinding(rootLayout, noInternetBinding, rootLayout,
                                        rlDataContainer, rlNoInternet, rlNoitems, rlProgressLayout, rvLiveClass, swipeContainer)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails. The resource name of the ID recorded last goes into
        // the NullPointerException message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Subscribes to both response streams. Each handler filters by its own identifier and pending
     * flag.
     */
    override fun observeData() {
        observe(viewModel.mockSingleData, ::handleMockSingleDataResponse)
        observe(viewModel.videoLessonData, ::handleVideoLessonDataResponse)
    }

    /**
     * Handles mock responses only while the fragment is attached. Loading and success states count
     * only when their instanceIdentifier equals mockIdentifier. A matching success clears the
     * pending flag and binds the payload if there is one, and a success with null data only clears
     * the flag.
     */
    private fun handleMockSingleDataResponse(resource: Resource<MockSingleDataModelResponse>) {
        try {
            if (isAdded) {
                if (resource is Resource.LoadingInstance) {
                    if (resource.instanceIdentifier?.equals(mockIdentifier) == true) {
                        (binding as FragmentAllSessionMockNotesBinding).rlProgressLayout.visibility = View.VISIBLE
                    }
                } else if (resource is Resource.SuccessInstance) {
                    if (resource.instanceIdentifier?.equals(mockIdentifier) == true) {
                        mockRequestPending = false
                        resource.data?.mockSingleDataModelResponse?.let {
                            bindMockData(it)
                        }
                    }
                } else if (resource is Resource.DataError) {
                    // An error while this slot's request is pending switches to the no-internet
                    // view. When the device is offline, -1
                    // is reported in place of the server code. Nothing is reported when the error
                    // code is null.
                    if (!mockRequestPending) return
                    // The flag is cleared before the no-internet view is shown, so repeated error
                    // emissions for one request are reported only once.
                    mockRequestPending = false
                    setLoadingState(false, true)
                    val activeNetworkInfo = (requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                    if (!(activeNetworkInfo != null && activeNetworkInfo.isConnected)) {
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
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Lesson counterpart of the mock handler, keyed by notesIdentifier and notesRequestPending.
     */
    private fun handleVideoLessonDataResponse(resource: Resource<VideoLessonModelResponse>) {
        try {
            if (isAdded) {
                if (resource is Resource.LoadingInstance) {
                    if (resource.instanceIdentifier?.equals(notesIdentifier) == true) {
                        (binding as FragmentAllSessionMockNotesBinding).rlProgressLayout.visibility = View.VISIBLE
                    }
                } else if (resource is Resource.SuccessInstance) {
                    if (resource.instanceIdentifier?.equals(notesIdentifier) == true) {
                        notesRequestPending = false
                        resource.data?.videoLessonModelResponse?.let {
                            bindVideoLessonData(it)
                        }
                    }
                } else if (resource is Resource.DataError) {
                    // Errors are not matched by identifier; only the pending flag decides.
                    // Clearing the flag first turns a repeated error for the same request into a
                    // no-op.
                    if (!notesRequestPending) return
                    notesRequestPending = false
                    setLoadingState(false, true)
                    // With no connected active network, -1 is posted instead of the server code. A
                    // null errorCode posts nothing in either case.
                    val activeNetworkInfo = (requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                    if (!(activeNetworkInfo != null && activeNetworkInfo.isConnected)) {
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
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Connects pull-to-refresh to this fragment and gives the list a fixed-size vertical layout.
     * Adapters are attached later by the bind methods.
     */
    override fun setupRecyclerView() {
        (binding as FragmentAllSessionMockNotesBinding).swipeContainer.setOnRefreshListener(this)
        (binding as FragmentAllSessionMockNotesBinding).swipeContainer.setColorSchemeResources(
            R.color.primary_color_dark,
            android.R.color.holo_green_dark,
            android.R.color.holo_orange_dark,
            android.R.color.holo_blue_dark
        )
        (binding as FragmentAllSessionMockNotesBinding).rvLiveClass.setHasFixedSize(true)
        (binding as FragmentAllSessionMockNotesBinding).rvLiveClass.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }
    /**
     * Loads the entry's data according to its type. With ptr false, a response cached for this
     * position is rebound and no request is sent. With ptr true, or when nothing is cached, the
     * identifier is taken from classinfo[position][1], the pending flag is set and the view model
     * fetch starts. Any other itemType does nothing.
     */
    fun loadData(ptr: Boolean){
        try{
            if(itemType==1.0){
                val i1=position
                if(!ptr) {
                    // The cache path needs both a non-empty map and an entry under this position's
                    // string. A map that holds only other positions falls through to the fetch.
                    if (!LargeDataHandler.getInstance()?.getLiveClassMockDataMap1().isNullOrEmpty()) {
                        if (LargeDataHandler.getInstance()?.getLiveMockSingleData(i1.toString()) != null) {
                            LargeDataHandler.getInstance()?.getLiveMockSingleData(i1.toString())
                                ?.let {
                                    bindMockData(it)
                                }
                            return
                        }
                    }
                }
                // toString turns a missing identifier into the text null instead of failing, and
                // that text is then both sent with the request and used to match the responses.
                mockIdentifier=courseDescription?.classinfo?.get(i1)?.get(1).toString()
                // The flag is set before the fetch so that any error for this request is reported.
                mockRequestPending=true
                viewModel.fetchMockSingleData(mockIdentifier)

            }else if(itemType==2.0){
                val i1=position
                if(!ptr){
                    if(!LargeDataHandler.getInstance()?.getLiveClassNotesDataMap1().isNullOrEmpty()){
                        if(LargeDataHandler.getInstance()?.getLiveNotesSingleData(i1.toString())!=null){
                            LargeDataHandler.getInstance()?.getLiveNotesSingleData(i1.toString())?.let {
                                bindVideoLessonData(it)
                            }
                            return
                        }
                    }
                }
                // Same steps for lesson notes, using notesIdentifier and notesRequestPending.
                notesIdentifier=courseDescription?.classinfo?.get(i1)?.get(1).toString()
                notesRequestPending=true
                viewModel.fetchVideoLessonData(notesIdentifier)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }


    /**
     * Handles item events raised by adapters. A live class event opens the course detail screen. A
     * test event either offers the subscription dialog or opens the test or its summary.
     */
    override fun onItemSelected(`object`:Any) {
        if(`object` is LiveClassItemClickForUrl){
            try{
                val model = `object`
                // Only non-blank URLs that start with http open the course screen; other events
                // are ignored. The header falls back to Courses when the name is blank.
                if(!(model.url==null || model.url!!.isBlank()) && model.url!!.startsWith("http")){

                    val intent = Intent(requireContext(), EdgeLiveAllSessionsActivity::class.java)
                    if((model.name==null || model.name!!.isBlank())) {
                        intent.putExtra("_ACTION_HEADER", "Courses")
                    } else {
                        intent.putExtra("_ACTION_HEADER", model.name)
                    }
                    intent.putExtra("_LIVE_COURSE_DETAIL_URL", model.url)
                    requireContext().startActivity(intent)
                }
            }catch (e:Exception){e.printStackTrace()}
        }else if(`object` is LiveClassTestItemClickForUrl){
            try{
                val model = `object`
                // A blank URL marks a locked test. Its buyUrl is stored for onLoadStart before the
                // subscription dialog opens, with this fragment passed as both dialog callbacks.
                if((model.url==null || model.url!!.isBlank())) {
                    buyUrl=model.buyUrl
                    DialogManager.getInstance()?.showBuyVideoCourseFragmentDialog(this, this, "Please subscribe to unlock it")

                }else{
                    // An availability of AV, in any letter case, opens the test loader in non-test
                    // mode with the edge flag. Any other value opens the summary screen for that
                    // URL.
                    if (model.available.equals("AV", ignoreCase = true)) {
                        val intent = Intent(requireContext(), TestLoaderActivity::class.java)
                        intent.putExtra("_EXTRA_isFromHome", true)
                        intent.putExtra("from_edge", true)
                        intent.putExtra("com.bundle.exam.name", model.name)
                        intent.putExtra(AppConstants.testUrlKey, model.url)
                        intent.putExtra(AppConstants.isTestKey, false)
                        requireContext().startActivity(intent)
                    } else {
                        val intent = Intent(requireContext(), SummaryAnalyticsActivity::class.java)
                        intent.putExtra("exam_name", model.name)
                        intent.putExtra("summerUrl", model.url)
                        requireContext().startActivity(intent)
                    }
                }
            }catch (e:Exception){e.printStackTrace()}
        }
    }
    /**
     * Row index saved when the running-exam alert holds back a click. onDismiss2 needs it to be
     * set, since -1 is not a valid index.
     */
    var selectedIndex=-1;
    /**
     * Exam name and URL of the last chosen row, filled by the click handler or by onDismiss2
     * before a test starts.
     */
    var selectedExamName=""
    var selectedSummaryUrl=""
    /**
     * Continues a test launch after the running-exam alert, using the saved row. The name is
     * column 1 when isMockTest is set and column 0 otherwise, and the URL is the last column. An
     * empty row does nothing.
     */
    override fun onDismiss2() {
        if(sessionList[selectedIndex].isNotEmpty()){
            selectedExamName = if(arguments?.getBoolean("isMockTest") == true){
                sessionList[selectedIndex][1]
            }else{
                sessionList[selectedIndex][0]
            }
            selectedSummaryUrl=sessionList[selectedIndex][sessionList[selectedIndex].size-1]
            try{
                // The pre-roll screen is used only when preRollList lines up with allSessionList
                // and the entry has a non-empty type. Otherwise the test loader opens directly in
                // test mode.
                if(preRollList.size==allSessionList.size && preRollList[selectedIndex].type.length>0){
                    LargeDataHandler.getInstance()?.setPreRollDataModel1(preRollList[selectedIndex])
                    startActivity(Intent(requireActivity(), PreRollActivity::class.java).putExtra("from_screen", "LiveClassAllSessionMockNotesFragment").putExtra("navigation_type", "test").putExtra("com.bundle.exam.name", selectedExamName).putExtra(AppConstants.testUrlKey,selectedSummaryUrl).putExtra(AppConstants.isTestKey,true))
                }else{
                    val intent = Intent(requireContext(), TestLoaderActivity::class.java)
                    intent.putExtra("com.bundle.exam.name", selectedExamName)
                    intent.putExtra(AppConstants.testUrlKey, selectedSummaryUrl)
                    intent.putExtra(AppConstants.isTestKey, true)
                    requireContext().startActivity(intent)
                }

            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }


    /**
     * Prepares the screen in this order: course description, position, entry type, first load,
     * no-internet tap action, row click listener, then the refresh event collector. itemType must
     * be set before loadData, because loadData branches on it.
     */
    override fun setupViews() {
        courseDescription = LargeDataHandler.getInstance()?.getLiveCourseDetailsModel()
        if(arguments!=null){
            position=arguments!!.getInt("_POSITION")
        }
        arguments?.getString("_FILTERED_CATEGORY")
        try{
            if(courseDescription!=null && courseDescription?.classinfo!=null){
                // Any failure here, such as a missing entry or a type that is not a Double, leaves
                // itemType at -1.0, so loadData and row taps do nothing.
                itemType=courseDescription?.classinfo?.get(position)?.get(2)as Double
            }
        } catch (e:Exception){e.printStackTrace()}

        // A non-refresh load, so a response cached by an earlier instance for this position is
        // shown without sending a request.
        loadData(false)
        (binding as FragmentAllSessionMockNotesBinding).rlNoInternet.setOnClickListener(ActivityActionClickListener(this,3))

        (binding as FragmentAllSessionMockNotesBinding).rvLiveClass.addOnItemTouchListener(
            RecyclerTouchListener(requireActivity(), (binding as FragmentAllSessionMockNotesBinding).rvLiveClass, object: RecyclerTouchListener.RecyclerClickListener {
                // Maps a tapped adapter position to a row index. The adapter lays out header rows,
                // then the sessionList rows, then footer rows. Non-empty premock tabs, non-empty
                // banner data and a non-blank description add one header each, and an active
                // show-more and non-empty postmock tabs add one footer each. Taps on headers or
                // footers return, and any other index is reduced by the number of headers. For
                // example, with all three headers, showMore 5 and postmock tabs, the headers are 0
                // to 2, the rows 3 to 7 and the footers 8 and 9, so a tap at 4 becomes row 1.
                override fun onItemClick(view: View, position: Int) {
                    // list index of the clicked row once header rows are skipped
                    var index = position
                    if(itemType==1.0){
                        // Postmock tabs are present, so the last position is a footer, and with
                        // show-more active the last two positions are.
                        if(postmockTabs.isNotEmpty()){
                            if(premockTabs.isEmpty()){
                                if(bannerData.isNotEmpty()){
                                    if(mockDescription.isNotBlank()){
                                        if(showMore!=-100 && showMore!=0){
                                            if(index==sessionList.size+4-1) return
                                            if(index==sessionList.size+3-1) return
                                            if(index==1) return
                                            if(index==0) return
                                        }else{
                                            if(index==sessionList.size+3-1) return
                                            if(index==1) return
                                            if(index==0) return
                                        }
                                        // Two headers here: banner and description.
                                        index-=2
                                    }else{
                                        if(showMore!=-100 && showMore!=0){
                                            if(index==sessionList.size+3-1) return
                                            if(index==sessionList.size+2-1) return
                                            if(index==0) return
                                        }else{
                                            if(index==sessionList.size+2-1) return
                                            if(index==0) return
                                        }
                                        // One header: the banner.
                                        index--
                                    }
                                }else{
                                    if(mockDescription.isNotBlank()){
                                        if(showMore!=-100 && showMore!=0){
                                            if(index==sessionList.size+3-1) return
                                            if(index==sessionList.size+2-1) return
                                            if(index==0) return
                                        }else{
                                            if(index==sessionList.size+2-1) return
                                            if(index==0) return
                                        }
                                        // One header: the description.
                                        index--
                                    }else{
                                        // No headers, so positions already equal row indexes and
                                        // only the footers are filtered out.
                                        if(showMore!=-100 && showMore!=0){
                                            if(index==sessionList.size+2-1) return
                                            if(index==sessionList.size+1-1) return
                                        }else if(index==sessionList.size+1-1){
                                            return
                                        }
                                    }
                                }
                            }else{
                                if(bannerData.isEmpty()){
                                    if(mockDescription.isNotBlank()){
                                        if(showMore!=-100 && showMore!=0){
                                            if(index==sessionList.size+4-1) return
                                            if(index==sessionList.size+3-1) return
                                            if(index==1) return
                                            if(index==0) return
                                        }else{
                                            if(index==sessionList.size+3-1) return
                                            if(index==1) return
                                            if(index==0) return
                                        }
                                        // Premock tabs and the description make two headers.
                                        index-=2
                                    }else{
                                        if(showMore!=-100 && showMore!=0){
                                            if(index==sessionList.size+3-1) return
                                            if(index==sessionList.size+2-1) return
                                            if(index==0) return
                                        }else{
                                            if(index==sessionList.size+2-1) return
                                            if(index==0) return
                                        }
                                        // Premock tabs alone make one header.
                                        index--
                                    }
                                }else{
                                    if(mockDescription.isBlank()){
                                        if(showMore!=-100 && showMore!=0){
                                            if(index==sessionList.size+4-1) return
                                            if(index==sessionList.size+3-1) return
                                            if(index==1) return
                                            if(index==0) return
                                        }else{
                                            if(index==sessionList.size+3-1) return
                                            if(index==1) return
                                            if(index==0) return
                                        }
                                        // Premock tabs and banner make two headers.
                                        index-=2
                                    }else{
                                        if(showMore!=-100 && showMore!=0){
                                            if(index==sessionList.size+5-1) return
                                            if(index==sessionList.size+4-1) return
                                            if(index==2) return
                                            if(index==1) return
                                            if(index==0) return
                                        }else{
                                            if(index==sessionList.size+4-1) return
                                            if(index==2) return
                                            if(index==1) return
                                            if(index==0) return
                                        }
                                        // All three headers are present.
                                        index-=3
                                    }
                                }
                            }
                        }else{
                            // No postmock tabs, so the only possible footer is the show-more row.
                            if(premockTabs.isEmpty()){
                                if(bannerData.isNotEmpty()){
                                    if(mockDescription.isNotBlank()){
                                        if(showMore!=-100 && showMore!=0){
                                            if(index==sessionList.size+3-1) return
                                            if(index==1) return
                                            if(index==0) return
                                        }else if(index==0 || index==1){
                                            return
                                        }
                                        index-=2
                                    }else{
                                        if(showMore!=-100 && showMore!=0){
                                            if(index==sessionList.size+2-1) return
                                            if(index==0) return
                                        }else if(index==0){
                                            return
                                        }
                                        index--
                                    }
                                }else{
                                    if(mockDescription.isNotBlank()){
                                        if(showMore!=-100 && showMore!=0){
                                            if(index==sessionList.size+2-1) return
                                            if(index==0) return
                                        }else if(index==0){
                                            return
                                        }
                                        index--
                                    }else{
                                        // No headers here, and at most the show-more footer.
                                        if(showMore!=-100 && showMore!=0 && index==sessionList.size+1-1){
                                            return
                                        }
                                    }
                                }
                            }else{
                                if(bannerData.isEmpty()){
                                    if(mockDescription.isNotBlank()){
                                        if(showMore!=-100 && showMore!=0){
                                            if(index==sessionList.size+3-1) return
                                            if(index==1) return
                                            if(index==0) return
                                        }else if(index==0 || index==1){
                                            return
                                        }
                                        index-=2
                                    }else{
                                        if(showMore!=-100 && showMore!=0){
                                            if(index==sessionList.size+2-1) return
                                            if(index==0) return
                                        }else if(index==0){
                                            return
                                        }
                                        index--
                                    }
                                }else{
                                    if(mockDescription.isBlank()){
                                        if(showMore!=-100 && showMore!=0){
                                            if(index==sessionList.size+3-1) return
                                            if(index==1) return
                                            if(index==0) return
                                        }else if(index==0 || index==1){
                                            return
                                        }
                                        index-=2
                                    }else{
                                        if(showMore!=-100 && showMore!=0){
                                            if(index==sessionList.size+4-1) return
                                            if(index==2) return
                                            if(index==1) return
                                            if(index==0) return
                                        }else if(index==0 || index==1 || index==2){
                                            return
                                        }
                                        index-=3
                                    }
                                }
                            }
                        }
                        // Mock rows are checked for a status code both in column 0 and in the
                        // second-to-last column, and the URL is always in the last column. i
                        // points at the second-to-last column.
                        val size = sessionList[index].size
                        val list = sessionList[index]
                        val i = size - 2
                        // AV rows open in WebActivity while useNewApp is 0. The title is column 0
                        // when AV is in the second-to-last column, or column 1 when AV is in
                        // column 0.
                        if("AV".equals(list[i], ignoreCase = true) && useNewApp==0){
                            startActivity(Intent(requireActivity(), WebActivity::class.java)
                                .putExtra("web_url", sessionList[index][size-1]).putExtra("ForceReload", true)
                                .putExtra("action_header", sessionList[index][0]))
                        }else if("AV".equals(sessionList[index][0], ignoreCase = true) && useNewApp==0){
                            startActivity(Intent(requireActivity(), WebActivity::class.java)
                                .putExtra("web_url", sessionList[index][size-1]).putExtra("ForceReload", true)
                                .putExtra("action_header", sessionList[index][1]))
                        }else if(!"CO".equals(sessionList[index][0], ignoreCase = true)
                            && !"CO".equals(sessionList[index][i], ignoreCase = true)){
                            if(!"UP".equals(sessionList[index][0], ignoreCase = true)
                                && !"UP".equals(sessionList[index][i], ignoreCase = true)){
                                if(!"CS".equals(sessionList[index][0], ignoreCase = true)
                                    && !"CS".equals(sessionList[index][i], ignoreCase = true)){
                                    // While another exam is running, the row index is saved and an
                                    // alert is shown. onDismiss2 later resumes the launch for that
                                    // row.
                                    if(LargeDataHandler.getInstance()?.getExamRunning() == true){
                                        selectedIndex = index
                                        DialogManager.getInstance()?.showAlertDialog(requireActivity(), this@LiveClassMockNotesFragment, "Alert",
                                            "You are currently attending a test this action will clear the current test \n Are you sure to continue ?",
                                            "Yes", "No")
                                    }else{
                                        val activeNetworkInfo = (requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                                        // Offline taps post -1 instead of starting the test.
                                        if(activeNetworkInfo != null && activeNetworkInfo.isConnected){
                                            if(size > 0){
                                                // isMockTest picks column 1 or column 0 as the exam
                                                // name. The name is also part of the analytics
                                                // event, which is click_ followed by the name.
                                                if(arguments?.getBoolean("isMockTest") == true){
                                                    selectedExamName = sessionList[index][1]
                                                    AnalyticsTracker.getInstance()?.logEvent(requireActivity(), "click_$selectedExamName",
                                                        "mock_test_section_click", "user_testlist_view_events")
                                                }else{
                                                    selectedExamName = sessionList[index][0]
                                                    AnalyticsTracker.getInstance()?.logEvent(requireActivity(), "click_$selectedExamName",
                                                        "other_test_section_click", "user_testlist_view_events")
                                                }
                                                selectedSummaryUrl = sessionList[index][size - 1]
                                                try{
                                                    // Same pre-roll rule as in onDismiss2, with
                                                    // navigation type test.
                                                    if(preRollList.size==allSessionList.size && preRollList[index].type.length>0){
                                                        LargeDataHandler.getInstance()?.setPreRollDataModel1(preRollList[index])
                                                        startActivity(Intent(requireActivity(), PreRollActivity::class.java)
                                                            .putExtra("from_screen", "LiveClassAllSessionMockNotesFragment")
                                                            .putExtra("navigation_type", "test")
                                                            .putExtra("com.bundle.exam.name", selectedExamName)
                                                            .putExtra(AppConstants.testUrlKey, selectedSummaryUrl).putExtra(AppConstants.isTestKey, true))
                                                    }else{
                                                        val intent = Intent(requireContext(), TestLoaderActivity::class.java)
                                                        intent.putExtra("com.bundle.exam.name", selectedExamName)
                                                        intent.putExtra(AppConstants.testUrlKey, selectedSummaryUrl)
                                                        intent.putExtra(AppConstants.isTestKey, true)
                                                        requireContext().startActivity(intent)
                                                    }
                                                }catch (e:Exception){
                                                    e.printStackTrace()
                                                }
                                            }
                                        }else{
                                            viewModel.postError(-1)
                                        }
                                    }
                                }
                            }else{
                                try{
                                    DialogManager.getInstance()?.showUpgradeAlertDialog(this@LiveClassMockNotesFragment, this@LiveClassMockNotesFragment)
                                }catch (e:Exception){
                                    e.printStackTrace()
                                }
                            }
                        }else{
                            // CO rows need a connection and open the summary. When a pre-roll
                            // entry exists, they go through the pre-roll screen with navigation
                            // type summary. The name and URL come from the same row in
                            // allSessionList.
                            val activeNetworkInfo = (requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                            if(activeNetworkInfo != null && activeNetworkInfo.isConnected){
                                if(preRollList.size==allSessionList.size && preRollList[index].type.length>0){
                                    LargeDataHandler.getInstance()?.setPreRollDataModel1(preRollList[index])
                                    startActivity(Intent(requireActivity(), PreRollActivity::class.java)
                                        .putExtra("from_screen", "LiveClassAllSessionMockNotesFragment")
                                        .putExtra("navigation_type", "summary").putExtra("event_name", "A")
                                        .putExtra("exam_name", allSessionList[index][1].toString())
                                        .putExtra("summerUrl", allSessionList[index][size-1]))
                                }else{
                                    startActivity(Intent(requireActivity(), SummaryAnalyticsActivity::class.java)
                                        .putExtra("event_name", "A")
                                        .putExtra("exam_name", allSessionList[index][1].toString())
                                        .putExtra("summerUrl", allSessionList[index][size-1]))
                                }
                            }else{
                                viewModel.postError(-1)
                            }
                        }
                    }else if(itemType==2.0){
                        // In the lesson list a non-blank description is the only header row, so
                        // position 0 is ignored and later positions shift down by one.
                        if(mockDescription.isNotBlank() && index==0){
                            return
                        }
                        if(mockDescription.isNotBlank()){
                            index--
                        }
                        // The status is in column 2. AV and CO rows open the lesson web view when
                        // online, with the name from column 0 and the URL from column 3. UP rows
                        // show the upgrade dialog, and other values do nothing.
                        if(!"AV".equals(lessonList[index][2], ignoreCase = true) && !"CO".equals(lessonList[index][2], ignoreCase = true)){
                            if("UP".equals(lessonList[index][2], ignoreCase = true)){
                                DialogManager.getInstance()?.showUpgradeAlertDialog(this@LiveClassMockNotesFragment, this@LiveClassMockNotesFragment)
                            }else{
                                "CS".equals(lessonList[index][2], ignoreCase = true)
                            }
                        }else{
                            val activeNetworkInfo = (requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                            if(activeNetworkInfo != null && activeNetworkInfo.isConnected){
                                AnalyticsTracker.getInstance()?.logEvent(requireActivity(), "click_" + lessonList[index][0],
                                    "click_text_lesson", "user_lesson_view_events")
                                val intent = Intent(requireActivity(), LessonWebViewActivity::class.java)
                                startActivity(intent.putExtra("main_type", arguments?.getString("cname"))
                                    .putExtra("url", lessonList[index][3])
                                    .putExtra("nameOfOtherText", lessonList[index][0]))
                            }else{
                                // Offline lesson taps post -1.
                                viewModel.postError(-1)
                            }
                        }
                    }

                }

                // Long presses are ignored.
                override fun onItemLongClick(view: View?, position: Int) {

                }
            })
        )
        // If the collector fails to start, the error is printed and setup still completes.
        try{
            launchObserveData()
        }catch (e:Exception){e.printStackTrace()}
    }

    /**
     * Collects RefreshTestInfo events in the fragment's lifecycle scope, and collectLatest cancels
     * a block still running when a newer event arrives. Only an attached, visible mock entry
     * refetches. It uses classinfo[position][1] as the new mockIdentifier and sets the pending
     * flag so that errors from this fetch are shown.
     */
    private fun launchObserveData() {
        lifecycleScope.launch {
            AppEventBus.events
                .filterIsInstance<RefreshTestInfo>()
                .collectLatest {
                    try {
                        if (itemType == 1.0 && isAdded) {
                            if (isVisible) {
                                arguments?.let {
                                    val i1 = it.getInt("_POSITION")
                                    courseDescription?.let { model ->
                                        model.classinfo?.let { classinfo ->
                                            classinfo[i1]?.let { classInfo ->
                                                classInfo[1]?.let { id ->
                                                    mockIdentifier = id as String
                                                    // An identifier that is not a String throws at the
                                                    // cast above, and the exception is printed without
                                                    // starting a fetch.
                                                    mockRequestPending = true
                                                    viewModel.fetchMockSingleData(mockIdentifier)
                                                }
                                            }
                                        }

                                    }

                                }



                            }
                        }
                    } catch (e: Exception) {e.printStackTrace()

                    }
                }
        }
    }

    /**
     * Dialog cancel needs no action.
     */
    override fun onCancel() {
    }

    /**
     * Toggle changes are ignored.
     */
    fun onToggleChanged(enabled: Boolean) {
    }

    /**
     * Progress updates are ignored.
     */
    override fun onProgressChanged2(position: Int) {
    }

    /**
     * No action when loading finishes.
     */
    override fun onDataLoaded() {
    }

    /**
     * Negative dialog answers need no action.
     */
    fun onDialogNegative() {
    }

    /**
     * Close taps need no action.
     */
    fun onCloseClicked() {
    }

    /**
     * Tab changes are ignored.
     */
    fun onTabChanged(index: Int) {
    }
}
