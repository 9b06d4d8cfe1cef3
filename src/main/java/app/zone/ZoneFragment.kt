/*
 * Hosts one zone tab: it shows the list of zone content for the url stored in its arguments and
 * turns user actions on posts (likes, ratings, votes, reports, mutes, hide/unhide, shares) into
 * view-model requests. Zone data arrives through the activity-scoped `ZoneViewModel`.
 * `showZoneData` reshapes the tab list on an IO coroutine and then hands it, with this fragment,
 * to `ZonePassApiDataListCoroutine` on the Default dispatcher. Post actions record a numeric code
 * in the companion's `pendingAction`. The view-model observers then read that code through
 * `fetchRatings` and `showRatingFailure`, so a rating submit can chain into a ratings fetch. Every
 * request is skipped while the companion's `userId` is blank.
 */
package app.zone

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.analytics3.AnalyticsTracker
import app.binding.ListScreenBinding3
import app.callbacks.HomeListener
import app.callbacks.PlaybackCallback
import app.clicks2.SwitchClickListener
import app.dialogs.AppConstants
import app.dialogs.AppUtils2
import app.dialogs.DialogManager
import app.dialogs.RecyclerTouchListener
import app.dialogs.ResultActionCallback
import app.discuss.ui.CategoryAdapter2
import extensions.observe
import app.search.callbacks.ReportSubmitClickListener
import app.ui.clicks.ClickActionListener
import adapters.HomeTabAdapter
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.discuss.BaseCategoryDiscussResponse
import `in`.quaralix.prep.data.dto.discuss.BaseStringDiscussResponse
import `in`.quaralix.prep.data.dto.home.HomeTabModel
import `in`.quaralix.prep.data.dto.zone.ZoneDataModel
import `in`.quaralix.prep.data.eventbus.LiveClassItemClickForUrl
import `in`.quaralix.prep.data.eventbus.LiveClassTestItemClickForUrl
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import `in`.quaralix.prep.ui.component.discuss.DiscussAuthorPostsActivity
import `in`.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity
import `in`.quaralix.prep.ui.component.zone.ZoneViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * Acts as the swipe-refresh listener, and as the result and playback callback handed to dialogs
 * and click listeners; the playback and result methods below are reused as post-action hooks.
 */
class ZoneFragment : ZoneBaseFragment(), SwipeRefreshLayout.OnRefreshListener, ResultActionCallback,PlaybackCallback {

    companion object {
        /**
         * Both values go into the argument bundle, so they survive recreation; only "zone_url" is
         * read in this class, to pick this tab's results and to build the load request.
         */
        fun newInstance(zoneUrl:String,zoneKey:String): ZoneFragment {
            val fragment = ZoneFragment()
            val bundle = Bundle()
            bundle.putString("zone_url",zoneUrl)
            bundle.putString("zoneKey",zoneKey)
            fragment.arguments = bundle
            return fragment
        }
        /**
         * Static entry points that forward a live-class or live-test click to the given fragment
         * instance.
         */
        fun openLiveCourse(zoneFragment:ZoneFragment,liveClassItemClickForUrl: LiveClassItemClickForUrl){
            zoneFragment.openLiveCourse(liveClassItemClickForUrl)
        }
        fun openLiveTest(zoneFragment:ZoneFragment,liveClassTestItemClickForUrl: LiveClassTestItemClickForUrl){
            zoneFragment.openLiveTest(liveClassTestItemClickForUrl)
        }
        // last request sent: 2 vote, 7 user action, 11 rating, 12 rating refresh, 17 hide/unhide post
        var pendingAction = 0
        /**
         * Companion state is shared by every ZoneFragment instance; while it is blank, each like,
         * rating, vote, mute and hide request is silently skipped.
         */
        var userId = ""
    }
    // The zone tabs share the activity's view model: results carry their zone url, and add-zone taps reach the activity.
    override val isActivityScope get() = true
    /**
     * Returned by `isFirstLoad`; this class never changes it.
     */
    private var firstLoad = true
    /**
     * Filled from element index 2 of each free-test entry in `observeData`; `dailyFreeTestIds` is
     * filled the same way from the daily free tests.
     */
    private val freeTestIds: MutableList<String> = ArrayList()
    private val dailyFreeTestIds: MutableList<String> = ArrayList()
    /**
     * Set from a locked live test in `openLiveTest`, then read by `onLoadStart` when the subscribe
     * dialog calls back.
     */
    var buyUrl: String? = ""

    /**
     * Post whose ratings were just submitted; `fetchRatings` uses it to request the refreshed
     * ratings.
     */
    private var postId = ""
    var viewModelFactory: HomeTabAdapter? = null

    /**
     * Any failure, such as a detached fragment making `requireContext` throw, is caught and only
     * printed.
     */
    fun openLiveCourse(model: LiveClassItemClickForUrl) {
        try {
            if (!model.url.isNullOrBlank()) {
                // Only urls starting with "http" open the sessions screen; any other non-blank url
                // is ignored.
                if (model.url?.startsWith("http") == true) {
                    val intent = Intent(requireContext(), EdgeLiveAllSessionsActivity::class.java)
                    if (model.name.isNullOrBlank()) {
                        intent.putExtra("_ACTION_HEADER", "Courses")
                    } else {
                        intent.putExtra("_ACTION_HEADER", model.name)
                    }
                    intent.putExtra("_LIVE_COURSE_DETAIL_URL", model.url)
                    // The activity is started from the fragment's context, so it is given its own
                    // task flag.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    requireContext().startActivity(intent)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A blank url means the test is locked: the buy url is kept and a subscribe dialog is shown.
     * Otherwise the availability flag picks between taking the test and viewing its summary.
     */
    fun openLiveTest(model: LiveClassTestItemClickForUrl) {
        try {
            if (!model.url.isNullOrBlank()) {
                // The match is case-insensitive, so "av" also opens the test loader; any other
                // value opens the analytics summary for the same url.
                if (model.available.equals("AV", true)) {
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
            } else {
                // Stored before the dialog opens, because the dialog calls back into `onLoadStart`
                // on this fragment, which reads it.
                buyUrl = model.buyUrl
                // This fragment is passed twice, once as the owner and once as the callback that
                // receives the dialog's action.
                DialogManager.getInstance()?.showBuyVideoCourseFragmentDialog(this, this, "Please subscribe to unlock it")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dialog callback for the subscribe prompt; with no stored buy url it does nothing.
     */
    override fun onLoadStart() {
        if (!buyUrl.isNullOrBlank()) {
            val intent = Intent(requireContext(), TestUpgradeActivity::class.java)
            intent.putExtra("spec_name", "Subscribe Now")
            intent.putExtra("plan.type", buyUrl)
            requireContext().startActivity(intent)
        }
    }

    /**
     * The base class keeps this as `binding`; `getBinding` casts it back to this type.
     */
    override fun inflateBinding(): ViewBinding {
        return ListScreenBinding3.inflate(layoutInflater,null,false)
    }

    /**
     * Runs on an IO coroutine, so the two id lists are rebuilt off the main thread while the click
     * listeners below are set at once.
     */
    override fun observeData() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // A null handler, home model or list skips that list and leaves its previous ids
                // untouched.
                LargeDataHandler.getInstance()?.homeModel?.freeTests?.let { freeTests ->
                    freeTestIds.clear()
                    for(data in freeTests){
                        // Entries are positional; an entry whose index 2 is not a String throws,
                        // and the catch below reports the load as failed.
                        data?.get(2)?.let { freeTestIds.add(it as String)}
                    }
                }
                LargeDataHandler.getInstance()?.homeModel?.testsdailyfree?.let { dailyFreeTests ->
                    dailyFreeTestIds.clear()
                    for(data in dailyFreeTests){
                        data?.get(2)?.let { dailyFreeTestIds.add(it as String)}
                    }
                }
                // `true` means the id lists were read; the catch path passes `false` so the next
                // step can still run.
                loadFreeTestLists(true)
            }catch (e:Exception){
                e.printStackTrace()
                // Reached for any exception in either list, including a failed cast.
                loadFreeTestLists(false)
            }
        }


        // The numbers are action codes read by the listener classes; their meaning lives in those
        // classes.
        getBinding().errorLayout.setOnClickListener(SwitchClickListener(this,17))
        getBinding().retryButton.setOnClickListener(ClickActionListener(this,13))
    }



    /**
     * Each observer works only while the fragment is added and swallows its own exceptions, so one
     * bad payload does not stop later updates.
     */
    override fun observeViewModel() {
        observe(getViewModel().zoneData){ resource ->
            try {
                if(isAdded) {
                    if (resource is Resource.LoadingInstance) {
                        // The view model is shared by all zone tabs, so loading and success states
                        // are acted on only when their identifier equals this tab's url.
                        if(resource.instanceIdentifier.equals(arguments?.getString("zone_url"))) {
                            getBinding().progressBar.visibility = View.VISIBLE
                        }
                    } else if (resource is Resource.SuccessInstance) {
                        if(resource.instanceIdentifier.equals(arguments?.getString("zone_url"))) {
                            getBinding().progressBar.visibility = View.GONE
                            getBinding().swipeRefresh.isRefreshing = false
                            resource.data?.let{dataResponse ->
                                dataResponse.zoneDataModelResponse?.let { showZoneData(it) }
                            }
                        }
                    }else if (resource is Resource.DataError) {
                        // Errors carry no identifier check here, so any tab observing this data
                        // shows its error layout on a failed load.
                        getBinding().swipeRefresh.isRefreshing = false
                        getBinding().progressBar.visibility = View.GONE
                        getBinding().errorLayout.visibility = View.VISIBLE
                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

        // Adding and removing a like share one handler, because both results have the same
        // response shape.
        observe(getViewModel().likeResult) { resource ->
            handleLikeResponse(resource)
        }
        observe(getViewModel().removeLikeResult) { resource ->
            handleLikeResponse(resource)
        }
        // The ratings submit started by `onRequest` lands here; success moves the `pendingAction`
        // chain forward.
        observe(getViewModel().submitPostRatingResult) { resource ->
            try {
                if(isAdded) {
                    if (resource is Resource.Loading) {
                        showProgress("Submitting ratings...")
                    } else if (resource is Resource.Success) {
                        dismissProgress()
                        resource.data?.let {
                            it.baseStringDiscuss?.let {
                                if (it.result != null) {
                                    // With `pendingAction` 11 this sends the ratings fetch; in
                                    // other states it only resets or leaves the code as it is.
                                    fetchRatings()
                                }
                            }
                        }
                    } else if (resource is Resource.DataError) {
                        dismissProgress()
                        showRatingFailure()
                    } else {
                        dismissProgress()
                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

        observe(getViewModel().muteUserResult){resource ->
            try {
                if(isAdded) {
                    if (resource is Resource.Loading) {
                        showProgress("Please wait...")
                    } else if (resource is Resource.Success) {
                        dismissProgress()
                        // A result that reports the user as not authenticated sends them to login
                        // instead of confirming the action.
                        if (resource.data?.baseCategoryDiscuss?.result?.isAuthenticated == "0") {
                            AppUtils2.getInstance()?.redirectToLogin(requireActivity())
                        } else {
                            // The returned type picks the toast; a null type throws here and is
                            // caught below, so nothing is shown.
                            resource.data?.baseCategoryDiscuss?.result?.let { showActionResult(it.type!!) }
                        }
                    } else if (resource is Resource.DataError) {
                        dismissProgress()
                        showRatingFailure()
                    } else {
                        dismissProgress()
                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }


        observe(getViewModel().addCommentResult){ resource->
            try {
                if (isAdded) {
                    // Loading states are ignored here, so hide/unhide requests show no progress
                    // dialog.
                    if (resource !is Resource.Loading) {
                        if (resource is Resource.Success<*>) {
                            dismissProgress()
                            resource.data?.let{dataResponse ->
                                dataResponse.baseStringDiscuss?.let {
                                    if (it.result != null) {
                                        fetchRatings()
                                    }
                                }
                            }
                        } else if (resource is Resource.DataError<*>) {
                            dismissProgress()
                            showRatingFailure()
                        } else {
                            dismissProgress()
                        }
                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

        // Poll vote results only close the progress dialog; failures go through the shared failure
        // handler, which resets `pendingAction`.
        observe(getViewModel().addVoteResult){ resource ->
            try {
                if (isAdded) {
                    if (resource !is Resource.Loading) {
                        if (resource is Resource.Success<*>) {
                            dismissProgress()
                            resource.data?.let{dataResponse ->
                                dataResponse.baseStringArrayDiscuss?.let {
                                    it.result?.let {result ->
                                        result.toList()
                                    }
                                }
                            }
                        } else if (resource is Resource.DataError<*>) {
                            dismissProgress()
                            showRatingFailure()
                        } else {
                            dismissProgress()
                        }
                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }


    /**
     * Interface callbacks that this screen does not use.
     */
    override fun onPermissionsResult(requestCode: Int, categoryNames: Array<out String>, i3: Int) {
       //not required
    }

    override fun onResultReceived(refresh: Boolean, comingFrom: String) {
    }

    override fun onSelectionChanged(refresh: Boolean) {
        //not required
    }
    override fun onMuted(refresh: Boolean) {
        //not required
    }

    /**
     * Sets the refresh listener and spinner colours, and gives the list a vertical linear layout.
     */
    override fun setupViews() {
        getBinding().swipeRefresh.setOnRefreshListener(this)
        getBinding().swipeRefresh.setColorSchemeResources(
            R.color.primary_color_dark,
            android.R.color.holo_green_dark,
            android.R.color.holo_orange_dark,
            android.R.color.holo_blue_dark
        )

        // The list's own size does not depend on its adapter contents, which lets RecyclerView
        // skip relayouts on item changes.
        getBinding().recyclerView.setHasFixedSize(true)
        getBinding().recyclerView.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
    }

    override fun onPageChanged(position: Int) {
        //not required
    }

    /**
     * Retries by loading again with `loadMore` set to true.
     */
    fun onRetry() {
        loadZoneData(true)
    }

    /**
     * Pulling to refresh stops the spinner at once and only raises `refreshRequested`; no load is
     * started here.
     */
    override fun onRefresh() {
        if (getBinding().swipeRefresh.isRefreshing) {
            getBinding().swipeRefresh.isRefreshing = false
        }
        refreshRequested = true
    }


    override fun onReset() {
        //not required
    }

    override fun getViewModelClass(): Class<ZoneViewModel> {
        return ZoneViewModel::class.java
    }

    /**
     * Lets the base class ask whether this tab has loaded yet.
     */
    override fun isFirstLoad(): Boolean {
        return firstLoad
    }

    /**
     * Throws if the base class was given a binding of another type.
     */
    fun getBinding(): ListScreenBinding3 {
        return binding as ListScreenBinding3
    }


    /**
     * The outer switch to Main adds nothing, because the body runs in the inner Default context;
     * the call returns once `load` finishes.
     */
    private suspend fun loadZonePassData(loaded:Boolean,zoneModel: ZoneDataModel?) {
        withContext(Dispatchers.Main) {

            withContext(Dispatchers.Default) {
                val zonePassCallCoroutine = ZonePassApiDataListCoroutine(loaded,zoneModel,this@ZoneFragment)
                zonePassCallCoroutine.load()
            }
        }
    }
    /**
     * Same dispatch pattern as `loadZonePassData`; `loaded` tells the next step whether the
     * free-test id lists were read.
     */
    private suspend fun loadFreeTestLists(loaded:Boolean) {
        withContext(Dispatchers.Main) {

            withContext(Dispatchers.Default) {
                val zoneFreeTestsAddedCoroutine = ZoneFreeTestsAddedCoroutine(loaded,this@ZoneFragment)
                zoneFreeTestsAddedCoroutine.load()
            }
        }
    }

    /**
     * Handles both like and unlike results: success with a result advances the rating chain
     * through `fetchRatings`, and failure resets it through `showRatingFailure`.
     */
    private fun handleLikeResponse(resource:Resource<*>) {
        try {
            if (isAdded) {
                if (resource is Resource.Loading<*>) {
                } else if (resource is Resource.Success<*>) {
                    dismissProgress()
                    resource.data?.let{dataResponse ->
                        (dataResponse as BaseStringDiscussResponse).baseStringDiscuss?.let {
                            if (it.result != null) {
                                fetchRatings()
                            }
                        }
                    }
                } else if (resource is Resource.DataError<*>) {
                    dismissProgress()
                    showRatingFailure()
                } else {
                    dismissProgress()
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Does nothing when the fragment has no "zone_url" argument.
     */
    fun loadZoneData(loadMore:Boolean) {
        val url = arguments?.getString("zone_url")
        url?.let {zoneUrl ->
            val viewmodel = getViewModel()
            // Launched in the view model's scope, so the load is tied to the view model's lifetime
            // rather than this fragment's view.
            viewmodel.viewModelScope.launch {
                val zoneDataCoroutine = ZoneDataCoroutine(loadMore,viewmodel,zoneUrl)
                zoneDataCoroutine.load()
            }
        }

    }

    /**
     * Views are updated on the calling thread; reshaping the data happens on an IO coroutine.
     */
    fun showZoneData(data: ZoneDataModel) {
        getBinding().errorLayout.visibility = View.GONE
        getBinding().recyclerView.visibility = View.VISIBLE

        getBinding().swipeRefresh.visibility = View.VISIBLE
        getBinding().swipeRefresh.isRefreshing = false
        // The tab list is copied into a new list, with live-class items prepared on the way, and
        // the copy replaces the original inside the same model.
        CoroutineScope(Dispatchers.IO).launch{
            try {
                data.let { data ->
                    data.homeTabList?.let {
                        val homeTabList:MutableList<HomeTabModel> = ArrayList()
                        for(model in it){
                            // Only "edge" and "upcomingedge" tabs get their item list and heading
                            // passed to `setLiveClassList`; other tabs are copied as they are.
                            if(model.type == "edge" || model.type == "upcomingedge"){
                                model.itemList?.let { it1 -> model.setLiveClassList(it1,model.heading) }


                            }
                            homeTabList.add(model)
                        }
                        data.homeTabList = homeTabList
                        // Runs only when the model has a tab list; a null list ends the work here
                        // with nothing passed on.
                        loadZonePassData(true,data)
                    }

                }
            }catch (e:Exception){
                e.printStackTrace()
                // On any failure the next step still runs, but with `false` and no model.
                loadZonePassData(false,null)
            }
        }

    }

    /**
     * The `content` flag picks the report type: true opens "Report Content", false opens "Report
     * User".
     */
    override fun onComplete(postID: String, pos: Int, userId: String, flag: Boolean, comment: String?, content: Boolean) {
        try {
            if(content) {
                showReportDialog(postID, pos, userId, "content")
            }else{
                showReportDialog(postID, pos, userId, "abuse")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends an "addlike" request; `pendingAction` is left as it is, so what `fetchRatings` does on
     * success depends on the last action recorded.
     */
    override fun onFinished(postID: String) {
        try {
            val map = mapOf(
                "taskid" to "addlike",
                "postid" to postID
            )
            if (!userId.isNullOrBlank()) {
                getViewModel().addLike(userId, map)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts the rating chain: code 11 and the post id are stored first, so the submit result can
     * fetch that post's ratings.
     */
    override fun onRequest(postID: String, allRatings: String, localCallback: HomeListener) {
        try {
            pendingAction = 11
            postId = postID
            val map = mapOf(
                "taskid" to "addratings",
                "postid" to postID,
                "rating" to allRatings
            )
            if (!userId.isNullOrBlank()) {
                getViewModel().submitPostRating(userId, map)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Records code 2 and sends the chosen poll option together with the list position.
     */
    override fun onDownload(postID: String, option: String, pos: Int, localCallback: HomeListener) {
        try {
            pendingAction = 2
            val map = mapOf(
                "taskid" to "addvote",
                "postid" to postID,
                "option" to option
            )
            if (!userId.isNullOrBlank()) {
                getViewModel().addVoteOnPoll(userId, map, pos)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the report dialog in "block" mode for the given post and user.
     */
    override fun onStateChanged(postid: String, pos: Int, userId: String, flag: Boolean) {
        try {
            showReportDialog(postid, pos, userId, "block")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shares the post link as plain text through the system chooser.
     */
    override fun onPaused(postLink: String) {
        try{
            val sendIntent = Intent(Intent.ACTION_SEND)
            sendIntent.type = "text/plain"
            sendIntent.putExtra(Intent.EXTRA_TEXT, postLink)
            startActivity(Intent.createChooser(sendIntent, "Share via..."))
        }catch (e:Exception){
            e.printStackTrace()
            // A failure to open the chooser is recorded as an analytics select-item event.
            AnalyticsTracker.getInstance()?.logSelectItem(
                    context,
                    "ZoneFragment",
                    "catchAll",
                    "startShareIntent"
            )
        }
    }

    /**
     * Skipped while the hosting activity is finishing.
     */
    override fun onRenamed(author: String, authorId: String) {
        try {
            if (!requireActivity().isFinishing) {
                val intent = Intent(requireActivity(), DiscussAuthorPostsActivity::class.java)
                // Concatenating with the empty string passes the id as a String extra.
                intent.putExtra("_EXTRA_AUTHOR_ID", "" + authorId)
                intent.putExtra("_EXTRA_AUTHOR_NAME", author)
                intent.putExtra("_CALL_FROM", "homeTabFragment")
                requireActivity().startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The callback's `userId` parameter hides the companion field here, so it is sent as the
     * author to unfollow, while the request itself goes out under the companion's `userId`.
     */
    override fun onProgress(postid: String, pos: Int, userId: String, flag: Boolean) {
        try {
            submitUserAction(userId, "", "unfollow", "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends a "removelike" request; like `onFinished`, it does not change `pendingAction`.
     */
    override fun onWarning(postID: String) {
        try {
            val map = mapOf(
                "taskid" to "removelike",
                "postid" to postID
            )
            if (!userId.isNullOrBlank()) {
                getViewModel().removeLike(userId, map)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Records code 17. True sends "hidepost" and false sends "unhidepost"; both use the comment
     * request, whose success resets the code through `fetchRatings`.
     */
    override fun onPlaybackStarted(postid: String, pos: Int, flag: Boolean) {
        try {
            pendingAction = 17
            val map = mutableMapOf<String,String>()
            if (flag) {
                map["taskid"] = "hidepost"
            } else {
                map["taskid"] = "unhidepost"
            }
            map["postid"] = postid
            if (!userId.isNullOrBlank()) {
                getViewModel().addComment(userId, map)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * `code` is the user id given by the caller; `type` sets the title and is passed on to the
     * submit listener with the selection and reason field.
     */
    private fun showReportDialog(postid: String, pos: Int, code: String, type: String){
        val dialog: AlertDialog = AlertDialog.Builder(requireActivity(), R.style.CustomTheme).create()
        // Holds at most one category: each tap clears it and then adds the tapped item.
        val selectedCategories: MutableList<String> = ArrayList()
        val inflater = LayoutInflater.from(requireContext())
        val convertView = inflater.inflate(R.layout.block_user_popup, null)
        val rvCategory: RecyclerView = convertView.findViewById(R.id.rl_category)
        val etReason: EditText = convertView.findViewById(R.id.et_reason)
        var tvPopuptitle: TextView = convertView.findViewById(R.id.tv_ask_doubt)
        try {
            // An unknown type leaves the title empty.
            tvPopuptitle.text =
                when (type) {
                    "content" -> "Report Content"
                    "block" -> "Block User"
                    "abuse" -> "Report User"
                    else -> ""
                }
        }catch (e:Exception){
            e.printStackTrace()
        }
        rvCategory.layoutManager = LinearLayoutManager(requireContext())
        val items: List<String> = listOf("Hate speech or symbols",
                "Nudity or sexual activity",
                "Bullying or harassment",
                "Scam or fraud",
                "False Information",
                "Promotes terrorism",
                "Irrelevant or inappropriate")
        val adapter = CategoryAdapter2(requireActivity(), items)
        rvCategory.adapter = adapter
        rvCategory.addOnItemTouchListener(
                RecyclerTouchListener(requireActivity(),
                        rvCategory,
                        object : RecyclerTouchListener.RecyclerClickListener {
                            override fun onItemClick(view: View, position: Int) {
                                // The adapter is told which row is selected and redraws everything
                                // to mark it.
                                adapter.selectedPosition = position
                                adapter.notifyDataSetChanged()
                                selectedCategories.clear()
                                selectedCategories.add(items[position])
                            }

                            override fun onItemLongClick(view: View, position: Int) {
                                //not required
                            }

                        }))

        val btnSubmit:Button = convertView.findViewById(R.id.btn_submit)
        // The selection list and reason field are wrapped in references, so the listener reads
        // what the user picked at the moment of the click, not at dialog creation.
        val submit = ReportSubmitClickListener(this, Ref.ObjectRef<Any>().apply { element = selectedCategories }, postid, pos, code, type, Ref.ObjectRef<Any>().apply { element = etReason }, 1)
        // The dialog closes only if a category was chosen; with none it stays open after the
        // listener runs.
        btnSubmit.setOnClickListener { submit.onClick(it); if (selectedCategories.isNotEmpty()) dialog.dismiss() }

        dialog.setView(convertView)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
    }
    /**
     * With no active network it only shows a toast; otherwise it builds a "muteuser" request for
     * the author `code` and sends it with code 7.
     */
    fun submitUserAction(code: String, reason: String, request: String, opt: String) {
        try {
            val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                Toast.makeText(context, "No internet connection", Toast.LENGTH_SHORT).show()
            } else {
                val map: MutableMap<String, String> = mutableMapOf(
                        "taskid" to "muteuser",
                        "authorid" to code)
                // The display name is added under key "c" only when the home model has one.
                LargeDataHandler.getInstance()?.homeModel?.dispname?.let {
                        map["c"] = it
                }
                // "content" is sent with type "abuse", so content and user reports share a server
                // type; an unknown request adds no type, reason or text.
                when(request) {

                    "unfollow" -> map["type"] = "unfollow"

                    "abuse" -> {
                        map["type"] = "abuse"
                        map["reason"] = reason
                        map["optionaltext"] = opt
                    }

                    "block" -> {
                        map["type"] = "block"
                        map["reason"] = reason
                        map["optionaltext"] = opt
                    }

                    "content" -> {
                        map["type"] = "abuse"
                        map["reason"] = reason
                        map["optionaltext"] = opt
                    }
                    else -> {
                        //not required
                    }
                }
                pendingAction = 7
                if (!userId.isNullOrBlank()) {
                    // The original request name is passed as well; the server result's type later
                    // picks the confirmation toast.
                    getViewModel().muteUser(userId, map,request)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Only these four types show a confirmation; any other type shows nothing.
     */
    fun showActionResult(type: String) {
        when (type) {
            "unfollow" -> Toast.makeText(context, "The user has been unfollowed.", Toast.LENGTH_LONG).show()
            "abuse" -> Toast.makeText(context, "The post has been reported.", Toast.LENGTH_LONG).show()
            "block" -> Toast.makeText(context, "The user has been blocked.", Toast.LENGTH_LONG).show()
            "content" -> Toast.makeText(context, "Content has been reported.", Toast.LENGTH_LONG).show()
        }
    }
    /**
     * Called from the failure branch of every result observer in this class, whatever action
     * caused the failure.
     */
    fun showRatingFailure() {
        try {
            // Only a failed ratings submit (11) shows a toast. Every failure resets the state to 0,
            // so a late success will not chain to another request.
            if (pendingAction == 11)
                Toast.makeText(context, "Failed to submit ratings.", Toast.LENGTH_SHORT).show()
            pendingAction = 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Moves the `pendingAction` chain on after a successful result. Example: rating a post sets
     * 11, the submit success lands here and sends "getratings" for `postId` with code 12, and the
     * next call resets it to 0.
     */
    fun fetchRatings() {
        try {
            if (pendingAction == 11) {
                val map = mapOf(
                    "taskid" to "getratings",
                    "postid" to postId
                )
                // Set before the request is sent, so a result that arrives quickly finds the chain
                // already at 12 and does not send the fetch again.
                pendingAction = 12
                if (!userId.isNullOrBlank()) {
                    getViewModel().getPostRating(userId, map)
                }
            } else if (pendingAction == 12) {
                pendingAction = 0
            } else if (pendingAction == 5 || pendingAction == 17 || pendingAction == 181) {
                pendingAction = 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
