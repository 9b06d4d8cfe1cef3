/*
 * Drives the home tab screen: it sets up a swipe-to-refresh list, hands cached home data to
 * LoadDataCoroutine on a background thread, and reacts to banner taps and list-item callbacks.
 * Banner taps arrive as BannerInfo objects on AppContainer.events, and their numeric type routes
 * them to an activity or to LinkRouter. Item callbacks such as like, vote, rate, hide, unfollow
 * and report become requests on HomeViewModel, and these are sent only while the shared baseUrl is
 * non-blank. Their LiveData responses come back through handler methods that read and advance the
 * shared pendingAction value, so a response can be matched to the step that is waiting for it.
 */
package app.fragment.hilt

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.jalrinia.AppContainer
import extensions.observe
import app.analytics3.AnalyticsTracker
import app.dialogs.AppConstants
import app.dialogs.AppUtils2
import app.dialogs.LinkRouter
import app.dialogs.RecyclerTouchListener
import app.dialogs.ResultActionCallback
import app.home.getMuteUserData
import app.dialogs.SingleEvent
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.discuss.BaseCategoryDiscussResponse
import `in`.quaralix.prep.data.dto.discuss.BaseStringArrayDiscussResponse
import `in`.quaralix.prep.data.dto.discuss.BaseStringDiscussResponse
import `in`.quaralix.prep.data.eventbus.BannerInfo
import `in`.quaralix.prep.data.eventbus.HomeRefresh
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.currentaffairs.CurrentAffairsActivity
import `in`.quaralix.prep.ui.component.discuss.DiscussAuthorPostsActivity
import `in`.quaralix.prep.ui.component.norvinor.NorviNorActivity
import `in`.quaralix.prep.ui.component.feed.FeedDetailViewActivity
import `in`.quaralix.prep.ui.component.flashcards.FlashCardsActivity
import `in`.quaralix.prep.ui.component.home.HomeViewModel
import `in`.quaralix.prep.ui.component.mock.MockFrameActivity
import `in`.quaralix.prep.ui.component.playerview.YoutubeChannelListActivity
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.discuss.ui.CategoryAdapter2
import app.binding.SwipeRefreshBinding
import app.callbacks.HomeListener
import app.callbacks.PlaybackCallback
import adapters.HomeTabAdapter
import java.util.ArrayList
import java.util.Arrays
import java.util.LinkedHashMap

/**
 * Supplies the binding and view-model class to the base class, receives pull-to-refresh, and
 * serves as the item callback for the list. Each callback override is described below by what its
 * body sends, because the bodies do not follow the interface method names.
 */
class HomeFragment : HiltInjectableFragment<SwipeRefreshBinding, HomeViewModel>(),
    SwipeRefreshLayout.OnRefreshListener, ResultActionCallback, PlaybackCallback {
    var binding2: HomeTabAdapter? = null

    /** The buy page of the locked live test last tapped; the subscribe dialog's answer opens it. */
    var buyUrl: String? = null
    /**
     * Backs isActivityScope. It starts true and is not reassigned in this class.
     */
    private var refreshEnabled = true
    /**
     * Post id saved by onRequest, so that handleRatingFlow can ask for that post's ratings once
     * the submit succeeds.
     */
    private var postId = ""
    var firstList = mutableListOf<String>()
    var secondList = mutableListOf<String>()
    /**
     * Plan sent to TestUpgradeActivity by onLoadStart. A blank value makes onLoadStart do nothing.
     */
    private var planType = ""
    /**
     * Set by onDataLoaded and never cleared in this class.
     */
    var isDataLoaded = false

    /**
     * Called by the base class to build the view binding from this fragment's layoutInflater.
     */
    override fun inflateBinding(): SwipeRefreshBinding {
        return SwipeRefreshBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<HomeViewModel> = HomeViewModel::class.java

    /**
     * Passes refreshEnabled to the base class under the name isActivityScope.
     */
    override val isActivityScope: Boolean
        get() = refreshEnabled

    override fun initViews() {
        // The fragment itself handles the pull-down gesture in onRefresh.
        binding.refreshLayout.setOnRefreshListener(this)
        // To set the Animation by using this method
        binding.refreshLayout.setColorSchemeResources(
            R.color.primary_color_dark,
            android.R.color.holo_green_dark,
            android.R.color.holo_orange_dark,
            android.R.color.holo_blue_dark
        )
        // A vertical list with default change animations. No adapter is set here; one is built
        // later on the main thread through updateOnMain.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
    }

    suspend fun updateOnMain(flag: Boolean) {
        // InitAdapterCoroutine works with views, so it runs on the main dispatcher. The caller
        // stays suspended until it returns, and flag is passed through unchanged.
        withContext(Dispatchers.Main) {
            InitAdapterCoroutine(flag, this@HomeFragment).run()
        }
    }

    /** LoadDataCoroutine's hand-over once the lists are filled: the adapter is built on the main thread. */
    suspend fun fetchData(fromCache: Boolean) = updateOnMain(fromCache)

    override fun initObservers() {
        // Loading starts only when LargeDataHandler already holds a home model. With no model,
        // nothing is loaded from here.
        LargeDataHandler.getInstance()?.homeModel?.let {
            // Runs on the IO dispatcher in a new standalone scope, so the load is not bound to the
            // fragment's lifecycle. It reports back through fetchData.
            CoroutineScope(Dispatchers.IO).launch {
                 LoadDataCoroutine(it, this@HomeFragment).run()
            }
        }
        // This try only covers starting the collector. Errors raised while handling a single
        // banner are caught by the inner try, so one failed banner does not stop later ones.
        try {
            lifecycleScope.launch {
                // Collected in lifecycleScope, so collection ends when the fragment's lifecycle is
                // destroyed. collectLatest cancels a previous block that is still suspended when a
                // newer banner arrives.
                AppContainer.events.filter { it is BannerInfo }.collectLatest {
                    val bannerData = (it as BannerInfo)
                    try {
                        // Each banner tap is logged first, with the section name appended to the
                        // event label. Only after that does the type choose a destination.
                        AnalyticsTracker.getInstance2()?.logEvent(requireActivity(),
                            "banner_click","banner_click_" + bannerData.getSectionName(),
                            "basic_olive_events")
                        val bannerType = bannerData.type
                        // Types not listed below, for example 0 or 1, get only the analytics log
                        // and open nothing.
                        when (bannerType) {
                            -11 -> {
                                val FlashCardIntent =
                                    Intent(requireContext(), FlashCardsActivity::class.java).putExtra("name", bannerData.tabName)
                                requireActivity().startActivity(FlashCardIntent)
                            }
                            -10 -> {
                                val intent = Intent(requireContext(), YoutubeChannelListActivity::class.java)
                                requireContext().startActivity(intent)
                            }
                            -9 -> {
                                // Only the exact url text E-Books selects NorviNorActivity; any
                                // other url opens the feed detail screen. Both screens receive the
                                // url as the toolbar title and as the feed title extra, and both
                                // start as a new task.
                                if (bannerData.url == "E-Books") {
                                    val intent = Intent(requireContext(), NorviNorActivity::class.java)
                                    intent.putExtra("toolbar title", bannerData.url)
                                    intent.putExtra("com.feed.titles", bannerData.url)
                                    intent.flags = FLAG_ACTIVITY_NEW_TASK
                                    requireContext().startActivity(intent)
                                } else {
                                    val intent = Intent(requireContext(), FeedDetailViewActivity::class.java)
                                    intent.putExtra("toolbar title", bannerData.url)
                                    intent.putExtra("com.feed.titles", bannerData.url)
                                    intent.flags = FLAG_ACTIVITY_NEW_TASK
                                    requireContext().startActivity(intent)
                                }
                            }
                            -8 -> {
                                // This type, like -6 below, hands off to its switch coroutine in
                                // GlobalScope, which is not tied to this fragment's lifecycle.
                                GlobalScope.launch {
                                    SwitchToDiscussCoroutine().run()
                                }
                            }
                            -7 -> {
                                // Opens current affairs at the fixed AppConstants URL. Nothing
                                // from the banner is passed.
                                startActivity(
                                    Intent(
                                        requireContext(),
                                        CurrentAffairsActivity::class.java
                                    ).putExtra(
                                        "com.from",
                                        "onesignal"
                                    ).putExtra(
                                        "url",
                                        AppConstants.CURRENT_AFFAIRS_APIURL
                                    ).putExtra(
                                        "Title",
                                        "Current Affairs"
                                    ).setFlags(
                                        FLAG_ACTIVITY_NEW_TASK
                                    )
                                )
                            }
                            -6 -> {
                                GlobalScope.launch {
                                    SwitchToTorteRaCoroutine().run()
                                }
                            }
                            -5 -> {
                                // Opens the same current affairs screen as -7, but passes only the
                                // banner's tabName.
                                val CurrentAffairsBannerIntent =
                                    Intent(requireActivity(), CurrentAffairsActivity::class.java).putExtra(
                                        "name",
                                        bannerData.tabName
                                    )
                                requireActivity().startActivity(CurrentAffairsBannerIntent)
                            }
                            -2 -> if (!bannerData.tabName.isBlank()) {
                                val intent = Intent(requireContext(), TestUpgradeActivity::class.java).apply {
                                        putExtra("action_header", "Plans")
                                        putExtra("spec_name", bannerData.tabName)
                                        putExtra("plan.type",bannerData.url)
                                    }
                                requireContext().startActivity(intent)
                            }
                            3 -> {
                                // Opens the item at bannerData.position from the cached
                                // lessonList. Nothing happens when that list is null or empty.
                                if (!LargeDataHandler.getInstance()?.homeModel?.lessonList.isNullOrEmpty()) {
                                    LinkRouter.getInstance()?.openHomeItem(
                                        requireActivity(),
                                        bannerData.position,
                                        LargeDataHandler.getInstance()?.homeModel?.lessonList,
                                        bannerData.tabName
                                    )
                                }
                            }
                            50, 60 -> {
                                // A blank url means the banner points into a cached test list:
                                // type 60 uses testsGrid and type 50 uses testList. A non-blank
                                // url is opened directly in MockFrameActivity for both types.
                                if (bannerData.url.isBlank()) {
                                    if (bannerData.type == 60) {
                                        if (!LargeDataHandler.getInstance()?.homeModel?.testsGrid.isNullOrEmpty()) {
                                            LinkRouter.getInstance()?.openMockItem(
                                                requireActivity(),
                                                bannerData.position,
                                                LargeDataHandler.getInstance()?.homeModel?.testsGrid,
                                                bannerData.tabName
                                            )
                                            return@collectLatest
                                        }
                                    }
                                    if (bannerData.type == 50) {
                                        if (!LargeDataHandler.getInstance()?.homeModel?.testList.isNullOrEmpty()) {
                                            LinkRouter.getInstance()?.openMockItem(
                                                requireActivity(),
                                                bannerData.position,
                                                LargeDataHandler.getInstance()?.homeModel?.testList,
                                                bannerData.tabName
                                            )
                                        }
                                    }
                                } else {
                                    val intent = Intent(requireContext(), MockFrameActivity::class.java)
                                    intent.putExtra("mock_test_url", bannerData.url)
                                    // The mock type joins tabName and sectionName with a hyphen.
                                    // For example, tabName Bank and sectionName English give
                                    // Bank-English. sectionName is also sent as the language
                                    // extra.
                                    intent.putExtra("bundle.mock.type", bannerData.tabName + "-" + bannerData.sectionName)
                                    intent.putExtra("com.title.bundle.language", bannerData.sectionName)
                                    intent.putExtra("com.title.bundle.frame", "mock_test")
                                    // banner_name is added only when tabName has text.
                                    if (!bannerData.tabName.isBlank()) {
                                        intent.putExtra("banner_name", bannerData.tabName)
                                    }
                                    intent.flags = FLAG_ACTIVITY_NEW_TASK
                                    startActivity(intent)
                                }
                            }
                            // Acts only on a blank url and opens from testList. A non-blank url
                            // does nothing for this type.
                            100 -> if (bannerData.url.isBlank()) {
                                if (!LargeDataHandler.getInstance()?.homeModel?.testList.isNullOrEmpty()) {
                                    LinkRouter.getInstance()?.openMockItem(
                                        requireActivity(),
                                        bannerData.position,
                                        LargeDataHandler.getInstance()?.homeModel?.testList,
                                        bannerData.tabName
                                    )
                                }
                            }
                            // Like type 100, but opens from testsGrid.
                            200 -> if (bannerData.url.isBlank()) {
                                if (!LargeDataHandler.getInstance()?.homeModel?.testsGrid.isNullOrEmpty()) {
                                    LinkRouter.getInstance()?.openMockItem(
                                        requireActivity(),
                                        bannerData.position,
                                        LargeDataHandler.getInstance()?.homeModel?.testsGrid,
                                        bannerData.tabName)
                                }
                            }
                            // Opens from lessonsGrid, in the same way type 3 opens from
                            // lessonList.
                            300 -> if (!LargeDataHandler.getInstance()?.homeModel?.lessonsGrid.isNullOrEmpty()) {
                                LinkRouter.getInstance()?.openHomeItem(
                                    requireActivity(),
                                    bannerData.position,
                                    LargeDataHandler.getInstance()?.homeModel?.lessonsGrid,
                                    bannerData.tabName
                                )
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

    override fun initListeners() {
        // Each response LiveData is observed through the fragment's observe helper. Likes and
        // unlikes share one handler because both responses are read as BaseStringDiscussResponse.
        observe(viewModel.cacheUpdateLiveData, { event: SingleEvent<Boolean> ->
            handleCacheUpdateEvent(event)
        })

        observe(viewModel.addLikeLiveData, { resource: Resource<Any?> ->
            handleAddOrRemoveLikeDataResponse(resource)
        })
        observe(viewModel.removeLikeLiveData, { resource: Resource<Any?> ->
            handleAddOrRemoveLikeDataResponse(resource)
        })
        observe(viewModel.submitPostRatingLiveData, { resource: Resource<Any?> ->
            handleSubmitPostRatingResponse(resource)
        })
        observe(viewModel.muteUserLiveData, { resource: Resource<Any?> ->
            handleMuteUserResponse(resource)
        })
        observe(viewModel.addCommentLiveData, { resource: Resource<Any?> ->
            handleAddCommentResponse(resource)
        })
        observe(viewModel.addVoteOnPollLiveData, { resource: Resource<Any?> ->
            handleAddVoteonPollDataResponse(resource)
        })
    }

    private fun handleCacheUpdateEvent(event: SingleEvent<Boolean>) {
        // The cache update starts only when the event still yields unhandled content. It runs in
        // GlobalScope, outside this fragment's lifecycle.
        event.getContentIfNotHandled()?.let {
            GlobalScope.launch {
                CacheUpdateCoroutine().run()
            }
        }
    }

    private fun handleAddOrRemoveLikeDataResponse(resource: Resource<Any?>?) {
        try {
            // Responses that arrive after the fragment is detached are ignored, because the
            // branches below need a context.
            if (isAdded) {
                // A like or unlike shows no progress while loading. A success routes through
                // handleRatingFlow unless a rating submit is still awaiting its response.
                if (resource is Resource.Loading) {
                } else if (resource is Resource.Success) {
                    dismissProgress()
                    // A success with a missing body or a null result dismisses progress but does
                    // not advance any pending step.
                    val apiResponse = resource.data as BaseStringDiscussResponse?
                    if (apiResponse != null && apiResponse.baseStringDiscuss != null && apiResponse.baseStringDiscuss.result != null &&
                        pendingAction != RATINGAPIRETURN) {
                        handleRatingFlow()
                    }
                } else if (resource is Resource.DataError<*>) {
                    dismissProgress()
                    onRatingSubmitFailed()
                } else {
                    dismissProgress()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Second half of the rating flow started by onRequest. A successful submit calls
     * handleRatingFlow, which, while pendingAction is RATINGAPIRETURN, requests the post's
     * ratings.
     */
    private fun handleSubmitPostRatingResponse(resource: Resource<Any?>?) {
        try {
            if (isAdded) {
                if (resource is Resource.Loading) {
                    showProgress("Submitting ratings...")
                } else if (resource is Resource.Success) {
                    dismissProgress()
                    val apiResponse = resource.data as BaseStringDiscussResponse?
                    if (apiResponse != null && apiResponse.baseStringDiscuss != null && apiResponse.baseStringDiscuss.result != null) {
                        handleRatingFlow()
                    }
                } else if (resource is Resource.DataError<*>) {
                    dismissProgress()
                    onRatingSubmitFailed()
                } else {
                    dismissProgress()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles the addComment request, which onPlaybackStarted uses to hide and unhide posts. A
     * success with a result lets handleRatingFlow reset pendingAction from HidePost to 0.
     */
    private fun handleAddCommentResponse(resource: Resource<Any?>?) {
        try {
            if (isAdded) {
                if (resource is Resource.Loading) {
                } else if (resource is Resource.Success) {
                    dismissProgress()
                    val apiResponse = resource.data as BaseStringDiscussResponse?
                    if (apiResponse != null && apiResponse.baseStringDiscuss != null && apiResponse.baseStringDiscuss.result != null) {
                        handleRatingFlow()
                    }
                } else if (resource is Resource.DataError<*>) {
                    dismissProgress()
                    onRatingSubmitFailed()
                } else {
                    dismissProgress()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Response to reportOrMuteUser. An isAuthenticated value of 0 sends the user to login;
     * otherwise the result's type chooses the toast.
     */
    private fun handleMuteUserResponse(resource: Resource<Any?>?) {
        try {
            if (isAdded) {
                if (resource is Resource.Loading) {
                    showProgress("Please wait...")
                } else if (resource is Resource.Success) {
                    dismissProgress()
                    val apiResponse = resource.data as BaseCategoryDiscussResponse?
                    if (apiResponse?.baseCategoryDiscuss?.result?.isAuthenticated == "0") {
                        AppUtils2.getInstance()?.redirectToLogin(requireActivity())
                    } else {
                        val apiResponse2 = resource.data
                        // A null type throws at the non-null assertion and is caught below, so no
                        // toast is shown.
                        apiResponse2?.baseCategoryDiscuss?.result?.let { result ->
                            showActionToast(result.type!!)
                        }
                    }
                } else if (resource is Resource.DataError<*>) {
                    dismissProgress()
                    onRatingSubmitFailed()
                } else {
                    dismissProgress()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * On success this only dismisses progress and leaves pendingAction as onDownload set it. On
     * error, onRatingSubmitFailed resets it to 0.
     */
    private fun handleAddVoteonPollDataResponse(resource: Resource<Any?>?) {
        try {
            if (isAdded) {
                if (resource is Resource.Loading) {
                } else if (resource is Resource.Success) {
                    dismissProgress()
                    val apiResponse = resource.data as BaseStringArrayDiscussResponse?
                    apiResponse?.baseStringArrayDiscuss?.result?.toList()
                } else if (resource is Resource.DataError<*>) {
                    dismissProgress()
                    onRatingSubmitFailed()
                } else {
                    dismissProgress()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This is the shared error path for every response handler. It toasts only when the rating
     * submit was pending, but it always clears pendingAction so a stale step is not resumed later.
     */
    private fun onRatingSubmitFailed() {
        try {
            if (pendingAction == RATINGAPIRETURN) {
                Toast.makeText(context, "Failed to submit ratings.", Toast.LENGTH_SHORT).show()
            }
            pendingAction = 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Advances pendingAction by one step per successful response. Example: onRequest sets 11 and
     * the submit succeeds, so this sets 12 and requests ratings with taskid getratings; the next
     * success here sets 0. The hide, comment and hide-dialog steps go straight to 0. Any other
     * value, such as 2 or 7, is left unchanged.
     */
    private fun handleRatingFlow() {
        try {
            if (pendingAction == RATINGAPIRETURN) {
                val commentParams: MutableMap<String, String?> =
                    hashMapOf(Pair("taskid", "getratings"), Pair("postid", postId))
                pendingAction = RATINGAPISUBMIT
                // If baseUrl is blank, the state still moves to RATINGAPISUBMIT, but no ratings
                // request is sent.
                if (!baseUrl.isNullOrBlank()) {
                    viewModel.getPostRating(baseUrl, commentParams)
                }
            } else if (pendingAction == RATINGAPISUBMIT) {
                pendingAction = 0
            } else if (pendingAction == ADDCOMMENT || pendingAction == HidePost || pendingAction == HidePostDialogClick) {
                pendingAction = 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResultReceived(
        cleared: Boolean,
        comingFrom: String
    ) {
    }

    /**
     * Refresh works by broadcasting a HomeRefresh event rather than reloading here, and
     * onDataLoaded later clears the spinner. With no connected network, the spinner is stopped at
     * once.
     */
    override fun onRefresh() {
        val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        if (activeNetwork != null && activeNetwork.isConnected) {
            try {
                // emit is a suspending call, so it runs in a GlobalScope coroutine. The
                // surrounding try only guards the launch.
                GlobalScope.launch {
                    AppContainer.mutableEvents.emit(HomeRefresh("swipe"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            binding.refreshLayout?.isRefreshing = false
        }
    }

    /**
     * Any type other than these four shows no toast.
     */
    private fun showActionToast(actionType: String) {
        when (actionType) {
            "unfollow" -> Toast.makeText(context, "The user has been unfollowed.", Toast.LENGTH_LONG).show()
            "block" -> Toast.makeText(context, "The user has been blocked.", Toast.LENGTH_LONG).show()
            "abuse" -> Toast.makeText(context, "The post has been reported.", Toast.LENGTH_LONG).show()
            "content" -> Toast.makeText(context, "Content has been reported.", Toast.LENGTH_LONG).show()
        }
    }

    override fun onSelectionChanged(selected: Boolean) {}
    /**
     * Stops the spinner that onRefresh left running, but only if it is still showing.
     */
    fun onDataLoaded() {
        isDataLoaded = true
        if (binding.refreshLayout.isRefreshing) binding.refreshLayout.isRefreshing = false
    }

    override fun onReset() {}

    override fun onPageChanged(pageIndex: Int) {}

    override fun onPermissionsResult(
        requestCode: Int,
        categoryNames: Array<String>,
        grantResults: Int
    ) {
    }

    /**
     * Hides or unhides a post: hide true sends taskid hidepost, and false sends unhidepost. The
     * request goes through addComment, so its reply reaches handleAddCommentResponse, which clears
     * HidePost.
     */
    override fun onPlaybackStarted(postid: String, position: Int, hide: Boolean) {
        try {
            pendingAction = HidePost
            // An insertion-ordered map, so taskid comes before postid when the parameters are
            // iterated.
            val hideParams: MutableMap<String, String> = LinkedHashMap()
            if (hide) {
                hideParams["taskid"] = "hidepost"
            } else {
                hideParams["taskid"] = "unhidepost"
            }
            hideParams["postid"] = postid
            if (!baseUrl.isNullOrBlank()) {
                viewModel.addComment(baseUrl, hideParams)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shares the given link as plain text through the system chooser. If starting the chooser
     * fails, the failure is logged to analytics under a fixed tag.
     */
    override fun onPaused(postLink: String) {
        try {
            val sendIntent = Intent(Intent.ACTION_SEND)
            sendIntent.type = "text/plain"
            sendIntent.putExtra(Intent.EXTRA_TEXT, postLink)
            startActivity(Intent.createChooser(sendIntent, "Share via..."))
        } catch (e: Exception) {
            e.printStackTrace()
            AnalyticsTracker.getInstance2()?.logException(
                context,
                "HomeTabFragment",
                "catchAll",
                "startShareIntent"
            )
        }
    }

    /**
     * Unfollows the given user at once, with no dialog and an empty reason. postid and the flags
     * are not sent.
     */
    override fun onProgress(
        postid: String,
        ref_id: Int,
        userId: String,
        isPlaying: Boolean
    ) {
        try {
            reportOrMuteUser(userId,"", "unfollow", "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the block dialog for this user. The request is sent only after a reason is chosen and
     * submitted.
     */
    override fun onStateChanged(
        postid: String,
        position: Int,
        userId: String,
        isPlaying: Boolean,
    ) {
        try {
            showBlockUserDialog(postid, position, userId, "block")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the author's posts screen unless the activity is finishing. The author id is passed as
     * text, along with the caller tag homeTabFragment.
     */
    override fun onRenamed(author: String, authorId: String) {
        try {
            if (!requireActivity().isFinishing) {
                val postIntent = Intent(
                    requireActivity(),
                    DiscussAuthorPostsActivity::class.java
                )
                postIntent.putExtra("_EXTRA_AUTHOR_ID", "" + authorId)
                postIntent.putExtra("_EXTRA_AUTHOR_NAME", author)
                postIntent.putExtra("_CALL_FROM", "homeTabFragment")
                requireActivity().startActivity(postIntent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onMuted(isMuted: Boolean) {}

    /**
     * Removes the like on the given post. The reply goes through the like handler, which calls
     * handleRatingFlow unless a rating submit is pending.
     */
    override fun onWarning(postID: String) {
        try {
            val commentParams: MutableMap<String, String?> =
                hashMapOf(Pair("taskid", "removelike"), Pair("postid", postID))
            if (!baseUrl.isNullOrBlank()) {
                viewModel.removeLike(baseUrl, commentParams)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Votes for an option in a poll. pendingAction is set to VOTEAPI before the request, and the
     * item position is sent to the view model with it.
     */
    override fun onDownload(
        postID: String,
        option: String,
        position: Int,
        localCallback: HomeListener
    ) {
        try {
            pendingAction = VOTEAPI
            val request: MutableMap<String, String?> =
                hashMapOf(
                    Pair("taskid", "addvote"),
                    Pair("postid", postID),
                    Pair("option", option)
                )
            if (!baseUrl.isNullOrBlank()) {
                viewModel.addVoteOnPoll(baseUrl, request, position)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Likes the given post. Unlike onDownload and onRequest, it leaves pendingAction unchanged.
     */
    override fun onFinished(postID: String) {
        try {
            val commentParams: MutableMap<String, String?> =
                hashMapOf(Pair("taskid", "addlike"), Pair("postid",
                        postID))
            if (!baseUrl.isNullOrBlank()) {
                viewModel.addLike(baseUrl, commentParams)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts the rating flow. pendingAction and postId are saved before sending, so
     * handleRatingFlow can fetch this post's ratings once the submit succeeds.
     */
    override fun onRequest(
        postID: String,
        allRatings: String,
        localCallback: HomeListener
    ) {
        try {
            pendingAction = RATINGAPIRETURN
            postId = postID
            val uploadParams: MutableMap<String, String?> =
                hashMapOf(
                    Pair("taskid", "addratings"),
                    Pair("postid", postID),
                    Pair("rating", allRatings)
                )
            if (!baseUrl.isNullOrBlank()) {
                viewModel.submitPostRating(baseUrl, uploadParams)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the report dialog. A post with an image is reported as content, otherwise as abuse;
     * reportOrMuteUser sends both as type abuse.
     */
    override fun onComplete(
        postID: String,
        position: Int,
        userId: String,
        isPlaying: Boolean,
        postContent: String?,
        hasImage: Boolean,
    ) {
        try {
            if (hasImage) {
                showBlockUserDialog(postID, position, userId, "content")
            } else {
                showBlockUserDialog(postID, position, userId, "abuse")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the plan page with the fixed label Subscribe Now, but only when planType has text.
     */
    override fun onLoadStart() {
        if (!planType.isNullOrBlank()) {
            val intent = Intent(requireContext(), TestUpgradeActivity::class.java).apply {
                    putExtra("spec_name", "Subscribe Now")
                    putExtra("plan.type",planType)
                }
            requireContext().startActivity(intent)
        }
    }

    /**
     * Builds and shows a cancellable dialog for blocking or reporting. The title follows type
     * (block, abuse or content); any other type leaves the title empty.
     */
    private fun showBlockUserDialog(
        postid: String,
        postPosition: Int,
        userId: String,
        type: String
    ) {
        val blockBuilder = AlertDialog.Builder(
            requireActivity(),
            R.style.CustomTheme
        ).create()
        // Holds at most one reason, the row tapped last. The submit button reads it.
        val blockReasons = ArrayList<String>()
        val blockUserLayout = LayoutInflater.from(requireContext()).inflate(R.layout.block_user_popup, null)
        val categoryRecyclerView = blockUserLayout.findViewById<RecyclerView>(R.id.rl_category)
        val reason = blockUserLayout.findViewById<View>(R.id.et_reason)
        val tvast = blockUserLayout.findViewById<TextView>(R.id.tv_ask_doubt)
        try {
            var title = ""
            when (type) {
                "block" -> title = "Block User"
                "abuse" -> title = "Report User"
                "content" -> title = "Report Content"
            }
            tvast.text = title
        } catch (e: Exception) {
            e.printStackTrace()
        }
        categoryRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        val items = ArrayList(Arrays.asList("Hate speech or symbols", "Nudity or sexual activity", "Bullying or harassment", "Scam or fraud", "False Information", "Promotes terrorism", "Irrelevant or inappropriate"))
        val delegate = CategoryAdapter2(requireActivity(), items)
        categoryRecyclerView.adapter = delegate
        // A tap marks the row as selected in the adapter and replaces the held reason with that
        // row's text. For example, tapping row 3 holds Scam or fraud.
        categoryRecyclerView.addOnItemTouchListener(RecyclerTouchListener(requireActivity(), categoryRecyclerView, object : RecyclerTouchListener.ClickListener {
            override fun onClick(view1: View?, position: Int) {
                delegate.selectedPosition = position
                delegate.notifyDataSetChanged()
                blockReasons.clear()
                blockReasons.add(items[position])
            }

            override fun onLongClick(view: View?, position: Int) {}
        }))
        // The dialog closes only when a reason has been chosen. With none, dialogSubmit returns
        // early and the dialog stays open.
        blockUserLayout.findViewById<Button>(R.id.btn_submit).setOnClickListener {
                dialogSubmit(blockReasons, postid, postPosition, userId, type, reason)
                if (blockReasons.isNotEmpty()) blockBuilder.dismiss() }
        blockBuilder.setView(blockUserLayout)
        blockBuilder.setCanceledOnTouchOutside(true)
        blockBuilder.setCancelable(true)
        blockBuilder.show()
    }

    /**
     * Sends only the first held reason, with an empty optional text. Nothing is sent when no
     * reason is held.
     */
    private fun dialogSubmit(
        blockReasons: ArrayList<String>,
        postid: String,
        postPosition: Int,
        userId: String,
        type: String,
        reason: View
    ) { // report
        if (blockReasons.isEmpty()) {
            return
        }
        reportOrMuteUser(userId, blockReasons[0], type, "")
    }

    /**
     * Sends a muteuser request for author subs when a network is connected, and otherwise shows a
     * toast. Example: type content with reason Scam or fraud sends taskid muteuser, the authorid,
     * type abuse, reason Scam or fraud and an empty optionaltext. unfollow sends no reason, and an
     * unknown type sends no type key.
     */
    fun reportOrMuteUser(
        subs: String?,
        reason: String,
        type: String,
        report_string: String
    ) {
        try {
            val cm =
                requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetworkInfo
            if (activeNetwork != null && activeNetwork.isConnected) {
                val commentParams: MutableMap<String, String?> =
                    hashMapOf(Pair("taskid", "muteuser"), Pair("authorid", subs))
                // The display name from the cached home model is added under key c only when it is
                // present.
                if (LargeDataHandler.getInstance()?.homeModel != null) {
                    if (LargeDataHandler.getInstance()?.homeModel?.dispname != null) {
                        commentParams["c"] = LargeDataHandler.getInstance()?.homeModel?.dispname
                    }
                }
                when (type) {
                    "block" -> {
                        commentParams["type"] = "block"
                        commentParams["reason"] = reason
                        commentParams["optionaltext"] = report_string
                    }
                    "unfollow" -> commentParams["type"] = "unfollow"
                    "abuse" -> {
                        commentParams["type"] = "abuse"
                        commentParams["reason"] = reason
                        commentParams["optionaltext"] = report_string
                    }
                    "content" -> {
                        commentParams["type"] = "abuse"
                        commentParams["reason"] = reason
                        commentParams["optionaltext"] = report_string
                    }
                }
                // Set before sending. If the request fails, onRatingSubmitFailed resets it to 0.
                pendingAction = 7
                if (!baseUrl.isNullOrBlank()) {
                    viewModel.getMuteUserData(baseUrl, commentParams,type)
                }
            } else {
                Toast.makeText(context, "No internet connection", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * These values live in the companion, so baseUrl and pendingAction are shared by every
     * HomeFragment instance. They also survive a fragment being recreated within the same process.
     */
    companion object {
        /**
         * Step codes compared against pendingAction by handleRatingFlow and onRatingSubmitFailed.
         */
        private const val VOTEAPI = 2
        private const val ADDCOMMENT = 5
        private const val RATINGAPIRETURN = 11
        private const val RATINGAPISUBMIT = 12
        private const val HidePost = 17
        private const val HidePostDialogClick = 181
        /**
         * Every request method in this class skips sending while this is blank.
         */
        var baseUrl = ""
        // Request whose response is awaited; read when the response arrives
        var pendingAction = 0
    }
}
