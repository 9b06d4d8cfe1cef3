/*
 * Runs a keyword search over posts and lets the user act on the results from the same screen.
 * Typed text, or text from the speech recognizer, goes to ZoneViewModel.searchPosts, and the
 * observed zoneDetails result is turned into a visibility state by setViewState. Successful data
 * is handed to UseSearchDataJob on the main thread. The callback overrides (like, rating, poll
 * vote, hide, report, block, unfollow, share, author page) each build a query map keyed by
 * "taskid" and send it to the view model along with the companion zoneId; every override except
 * searchPosts skips the call when zoneId is blank. The companion pendingAction records the last
 * action sent, and fetchRatings and onRatingFailed read it when a result comes back.
 */
package `in`.quaralix.prep.ui.component.search

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.google.android.material.appbar.AppBarLayout

import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.discuss.BaseStringDiscussResponse
import `in`.quaralix.prep.data.dto.discuss.BaseStringArrayDiscussResponse
import `in`.quaralix.prep.data.dto.discuss.BaseCategoryDiscussResponse
import `in`.quaralix.prep.data.dto.zone.ZoneDataModel
import `in`.quaralix.prep.data.dto.zone.ZoneDataModelResponse
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.discuss.DiscussAuthorPostsActivity
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity
import `in`.quaralix.prep.ui.component.zone.ZoneViewModel

import app.discuss.ui.CategoryAdapter2
import app.analytics3.AnalyticsTracker
import app.ui.base.BaseActivity
import app.search.callbacks.ReportSubmitClickListener
import app.callbacks.HomeListener
import app.callbacks.PlaybackCallback
import databinding.ActivitySearchKeywordBinding
import extensions.observe
import app.dialogs.AppUtils2
import app.dialogs.RecyclerTouchListener
import app.dialogs.ResultActionCallback
import app.dialogs.SnackbarUtils
import app.search.callbacks.PassChangedListJob
import app.search.callbacks.UseSearchDataJob

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchActivity : BaseActivity<ActivitySearchKeywordBinding, ZoneViewModel>(), SwipeRefreshLayout.OnRefreshListener, ResultActionCallback,
    PlaybackCallback {
    /**
     * Plan passed to TestUpgradeActivity by onLoadStart. It starts empty, so onLoadStart does
     * nothing until something assigns it.
     */
    var planType = ""
    /**
     * Set by onRequest (the ratings submit) and read by fetchRatings for the follow-up getratings call.
     */
    var currentPostId = ""

    override fun getViewModelClass() = ZoneViewModel::class.java

    /**
     * Builds the binding by hand. missingId is updated before each lookup, so when a lookup
     * returns null the exception names the first view that is absent. The lookups are nested, so
     * all seventeen child views must exist before a binding is returned.
     */
    override fun inflateBinding(): ActivitySearchKeywordBinding {
        val view = layoutInflater.inflate(R.layout.activity_search_keyword, null, false)
        var missingId = R.id.appBar
        val appBar = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appBar)
        if (appBar != null) {
            missingId = R.id.btn_buy_now
            val btnBuyNow = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btn_buy_now)
            if (btnBuyNow != null) {
                missingId = R.id.etv_searchview
                val etvSearchview = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.etv_searchview)
                if (etvSearchview != null) {
                    missingId = R.id.iv_mic
                    val ivMic = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_mic)
                    if (ivMic != null) {
                        missingId = R.id.iv_search
                        val ivSearch = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_search)
                        if (ivSearch != null) {
                            missingId = R.id.ll_no_results
                            val llNoResults = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_no_results)
                            if (llNoResults != null) {
                                missingId = R.id.ll_try_again_layer
                                val llTryAgainLayer =
                                    ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_try_again_layer)
                                if (llTryAgainLayer != null) {
                                    missingId = R.id.ll_welcome
                                    val llWelcome = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_welcome)
                                    if (llWelcome != null) {
                                        missingId = R.id.pb_progress
                                        val pbProgress =
                                            ViewBindings.findChildViewById<ProgressBar>(view, R.id.pb_progress)
                                        if (pbProgress != null) {
                                            missingId = R.id.rl_buy_layout
                                            val rlBuyLayout =
                                                ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_buy_layout)
                                            if (rlBuyLayout != null) {
                                                missingId = R.id.rl_parent_layer
                                                val rlParentLayer = ViewBindings.findChildViewById<RelativeLayout>(
                                                    view, R.id.rl_parent_layer
                                                )
                                                if (rlParentLayer != null) {
                                                    // The cast throws ClassCastException if the layout's
                                                    // root is not a RelativeLayout. The root is passed
                                                    // twice below: once as the binding's root and once
                                                    // as a named view field.
                                                    val rootLayout = view as RelativeLayout
                                                    missingId = R.id.rv_search
                                                    val rvSearch =
                                                        ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_search)
                                                    if (rvSearch != null) {
                                                        missingId = R.id.swipe_container
                                                        val swipeContainer =
                                                            ViewBindings.findChildViewById<SwipeRefreshLayout>(
                                                                view, R.id.swipe_container
                                                            )
                                                        if (swipeContainer != null) {
                                                            missingId = R.id.toolbar
                                                            val toolbar =
                                                                ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                                                            if (toolbar != null) {
                                                                missingId = R.id.tv_offer_text
                                                                val tvOfferText =
                                                                    ViewBindings.findChildViewById<AppCompatTextView>(
                                                                        view, R.id.tv_offer_text
                                                                    )
                                                                if (tvOfferText != null) {
                                                                    missingId = R.id.view_shadow
                                                                    val viewShadow =
                                                                        ViewBindings.findChildViewById<View>(
                                                                            view, R.id.view_shadow
                                                                        )
                                                                    if (viewShadow != null) {
                                                                        return ActivitySearchKeywordBinding(
                                                                            rootLayout, appBar, btnBuyNow,
                                                                            etvSearchview, ivMic, ivSearch,
                                                                            llNoResults, llTryAgainLayer, llWelcome,
                                                                            pbProgress, rlBuyLayout, rlParentLayer,
                                                                            rootLayout, rvSearch, swipeContainer,
                                                                            toolbar, tvOfferText, viewShadow
                                                                        )
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one of the nested lookups above returned null. missingId then
        // holds the id of that view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Sets up pull-to-refresh, the vertical results list and the mic button, then attaches the
     * text listeners. The field is cleared before setupListeners adds the TextWatcher, so clearing
     * it here does not start a search.
     */
    override fun initViews() {
        binding.apply {
            swipeContainer.setOnRefreshListener(this@SearchActivity)
            swipeContainer.setColorSchemeResources(
                R.color.primary_color_dark,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark
            )
            // The list's own size does not change with its adapter contents, so RecyclerView can
            // skip some layout passes.
            rvSearch.setHasFixedSize(true)
            val linearLayoutManager = LinearLayoutManager(this@SearchActivity, LinearLayoutManager.VERTICAL, false)
            rvSearch.layoutManager = linearLayoutManager
            etvSearchview.setText("")
            ivMic.setOnClickListener {
                // Voice search; the spoken text comes back in onActivityResult
                val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                // Request code 0 is the value onActivityResult checks to recognize the speech
                // result.
                startActivityForResult(intent, 0)
            }
        }
        setupListeners()
    }

    /**
     * Wires the search field, the delayed keyboard popup and the try-again layer. initViews calls
     * it after the field has been cleared.
     */
    fun setupListeners() {
        binding.etvSearchview.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Every change that leaves text in the field sends a new search right away; no delay
            // or deduplication is applied. Clearing the field shows the welcome layer instead,
            // because setViewState is called with isLoading true.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().isNotEmpty()) {
                    searchPosts(s.toString())
                } else {
                    setViewState(
                        true,
                        isRefreshing = false,
                        isSearching = false,
                        hasResults = false,
                        showNoResults = false
                    )
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // After 500 ms the soft keyboard is shown and the field takes focus. Handler() posts to
        // the looper of the thread that calls setupListeners.
        Handler().postDelayed({
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInputFromWindow(binding.llWelcome.applicationWindowToken,
                InputMethodManager.SHOW_FORCED, 0)
            binding.etvSearchview.requestFocus()
        }, 500)

        // Tapping try-again goes through onRefresh. That repeats the search for the current text
        // only when the device is online.
        binding.llTryAgainLayer.setOnClickListener {
            onRefresh()
        }
    }

    /**
     * Maps each view-model stream to its handler. The add-like and remove-like results share one
     * handler, and error messages are shown as snackbars on the root view.
     */
    override fun initObservers() {
        val zoneViewModel = viewModel
        SnackbarUtils.observeSnackbar(binding.root, this, zoneViewModel.errorMessage, 0)
        observe(zoneViewModel.zoneDetails) { result -> handleSearchDataResponse(result) }
        observe(zoneViewModel.likeResult) { result -> handleAddOrRemoveLikeDataResponse(result) }
        observe(zoneViewModel.removeLikeResult) { result -> handleAddOrRemoveLikeDataResponse(result) }
        observe(zoneViewModel.submitPostRatingResult) { result -> handleSubmitPostRatingResponse(result) }
        observe(zoneViewModel.muteUserResult) { result -> handleMuteUserResponse(result) }
        observe(zoneViewModel.addCommentResult) { result -> handleAddCommentResponse(result) }
        observe(zoneViewModel.addVoteResult) { result -> handleAddVoteonPollDataResponse(result) }
    }

    /**
     * Turns the search request's Resource into a screen state. Nothing happens once the activity
     * is finishing, and a null or other result falls to the empty else branch.
     */
    private fun handleSearchDataResponse(result: Resource<*>?) {
        try {
            if (!this.isFinishing) {
                when (result) {
                    is Resource.Loading -> {
                        // A pull-to-refresh keeps the swipe container visible (isSearching true)
                        // and hides the centre progress bar. A search started by typing shows the
                        // progress bar and hides the container instead.
                        if (binding.swipeContainer.isRefreshing) {
                            setViewState(
                                false,
                                isRefreshing = true,
                                isSearching = true,
                                hasResults = false,
                                showNoResults = false
                            )
                        } else {
                            setViewState(
                                false,
                                isRefreshing = true,
                                isSearching = false,
                                hasResults = false,
                                showNoResults = false
                            )
                        }
                    }

                    is Resource.Success -> {
                        // Success with a null response, or with a null inner model, leaves the
                        // loading state as it is.
                        val response = result.data as ZoneDataModelResponse?
                        response?.zoneDataModelResponse?.let { dataModel ->
                            CoroutineScope(Dispatchers.IO).launch {
                                loadZoneData(dataModel, false)
                            }
                        }
                    }
                    is Resource.DataError -> {
                        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val activeNetwork = cm.activeNetworkInfo
                        // Without an active connection, code -1 is reported in place of the
                        // server's code. If errorCode is null, the !! throws, the catch prints the
                        // trace, and the try-again state below is not applied.
                        if (activeNetwork == null || !activeNetwork.isConnected) {
                            viewModel.showError(-1)
                        } else {
                            viewModel.showError(result.errorCode!!)
                        }
                        // Arguments false, false, false, false, true reach the last branch of
                        // setViewState with showNoResults set, so the try-again layer is shown
                        // rather than the no-results layer.
                        setViewState(
                            false,
                            isRefreshing = false,
                            isSearching = false,
                            hasResults = false,
                            showNoResults = true
                        )
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles the result of the ratings submit sent by onRequest. A non-null result calls
     * fetchRatings; with pendingAction at 11 that sends the getratings follow-up and moves the
     * state to 12.
     */
    private fun handleSubmitPostRatingResponse(result: Resource<*>?) {
        try {
            if (!this.isFinishing) {
                when (result) {
                    is Resource.Loading -> showProgress("Submitting ratings...")
                    is Resource.Success -> {
                        dismissProgress()
                        val submitPostRatingResponse = result.data as BaseStringDiscussResponse?
                        submitPostRatingResponse?.baseStringDiscuss?.let {
                            if (it.result != null) {
                                fetchRatings()
                            }
                        }
                    }
                    is Resource.DataError -> {
                        // onRatingFailed shows the failure toast only while pendingAction is 11,
                        // which onRequest sets, and then resets the state to 0.
                        dismissProgress()
                        onRatingFailed()
                    }
                    else -> dismissProgress()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles the muteuser call sent by submitUserAction. It shows a blocking progress message
     * while the call runs.
     */
    private fun handleMuteUserResponse(result: Resource<*>?) {
        try {
            if (!this.isFinishing) {
                when (result) {
                    is Resource.Loading -> {
                        showProgress("Please wait...")
                    }
                    is Resource.Success -> {
                        dismissProgress()
                        val response = result.data as BaseCategoryDiscussResponse?
                        val isAuthenticated = response?.let {
                            // The flag is true only when the response carries isAuthenticated
                            // equal to "0". A null response or null field gives false.
                            it.baseCategoryDiscuss?.result?.isAuthenticated == "0"
                        } ?: false
                        if (isAuthenticated) {
                            // When the flag is true, a token is requested through AppUtils2 and no
                            // confirmation toast is shown.
                            AppUtils2.getInstance()?.getToken(this)
                        } else {
                            result.data?.baseCategoryDiscuss?.result?.let {
                                // The returned type picks the toast. A null type makes the !!
                                // throw, and the outer catch only prints it.
                                showActionToast(it.type!!)
                            }
                        }
                    }
                    is Resource.DataError -> {
                        dismissProgress()
                        // pendingAction is 7 here (set by submitUserAction), so onRatingFailed
                        // shows no toast and only resets the state to 0.
                        onRatingFailed()
                    }
                    else -> dismissProgress()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles addCommentResult, which onPlaybackStarted uses for hide and unhide requests. Loading
     * shows nothing, because no progress dialog was opened for this call.
     */
    private fun handleAddCommentResponse(result: Resource<*>?) {
        try {
            if (!this.isFinishing) {
                when (result) {
                    is Resource.Loading -> { }
                    is Resource.Success -> {
                        dismissProgress()
                        val addCommentResponse = result.data as BaseStringDiscussResponse?
                        addCommentResponse?.baseStringDiscuss?.let {
                            if (it.result != null) {
                                // With pendingAction at 17 from onPlaybackStarted, fetchRatings
                                // only resets the state to 0.
                                fetchRatings()
                            }
                        }
                    }
                    is Resource.DataError -> {
                        dismissProgress()
                        onRatingFailed()
                    }
                    else -> dismissProgress()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles the poll vote result from onDownload. Loading shows no progress, and success or
     * failure closes any open dialog.
     */
    private fun handleAddVoteonPollDataResponse(result: Resource<*>?) {
        try {
            if (!this.isFinishing) {
                when (result) {
                    is Resource.Loading -> { }
                    is Resource.Success -> {
                        dismissProgress()
                        val addVoteResponse = result.data as BaseStringArrayDiscussResponse?
                        addVoteResponse?.baseStringArrayDiscuss?.let { discuss ->
                            discuss.result?.toList()
                        }
                    }
                    is Resource.DataError -> {
                        dismissProgress()
                        // pendingAction is 2 from onDownload, so no toast appears and the state
                        // returns to 0.
                        onRatingFailed()
                    }
                    else -> dismissProgress()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Shows the loaded search results on the main thread
    private suspend fun loadZoneData(responseDto: ZoneDataModel, isLoadMore: Boolean) {
        // Moves to the main thread because setViewState and the job touch views. The list is made
        // visible before UseSearchDataJob runs, so rows it adds can be seen at once.
        withContext(Dispatchers.Main) {
            setViewState(
                false,
                isRefreshing = false,
                isSearching = false,
                hasResults = true,
                showNoResults = false
            )
            UseSearchDataJob(responseDto, this@SearchActivity).execute()
        }
    }

    /** Shows a search result through PassChangedListJob (called by UseSearchDataJob on the main thread). */
    fun passChangedList(zone: ZoneDataModel, showContent: Boolean) {
        PassChangedListJob(showContent, zone, this).execute()
    }

    /**
     * The toast appears only when the failed call was the ratings submit (11). Any failure resets
     * the state to 0, whichever action was pending.
     */
    fun onRatingFailed() {
        try {
            if (pendingAction == 11) {
                Toast.makeText(this@SearchActivity, "Failed to submit ratings.", Toast.LENGTH_SHORT).show()
            }
            pendingAction = 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The type strings match the ones submitUserAction and showReportDialog use. Any other value,
     * including an empty one, shows nothing.
     */
    fun showActionToast(type: String) {
        when (type) {
            "unfollow" -> Toast.makeText(this, "The user has been unfollowed.", Toast.LENGTH_LONG).show()
            "abuse" -> Toast.makeText(this, "The post has been reported.", Toast.LENGTH_LONG).show()
            "block" -> Toast.makeText(this, "The user has been blocked.", Toast.LENGTH_LONG).show()
            "content" -> Toast.makeText(this, "Content has been reported.", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Follow-up step run after a successful action. It acts on pendingAction: 11 sends getratings
     * for currentPostId and moves to 12. Then 12, 5, 17 and 181 go back to 0. Any other value,
     * such as 0, 2 or 7, is left as it is. Example: onRequest sets 11, the submit succeeds, this
     * runs and sends getratings, and the state is now 12.
     */
    fun fetchRatings() {
        try {
            when (pendingAction) {
                11 -> {
                    val queryMap = mapOf(
                        "taskid" to "getratings",
                        "postid" to currentPostId
                    )
                    // The state moves to 12 before the zoneId check, so it advances even when no
                    // request is sent.
                    pendingAction = 12
                    if (!zoneId.isBlank()) {
                        viewModel.getPostRating(zoneId, queryMap)
                    }
                }
                12 -> pendingAction = 0
                5,
                17,
                181 -> pendingAction = 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends a muteuser request for unfollow, abuse, block or content reports, but only while a
     * network connection is active. Without one, only a toast is shown.
     */
    fun submitUserAction(authorId: String, reason: String, type: String, userReason: String) {
        try {
            val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetworkInfo
            if (activeNetwork != null && activeNetwork.isConnected) {
                val queryMap = mutableMapOf(
                    "taskid" to "muteuser",
                    "authorid" to authorId
                )
                // Adds key "c" from the shared home model's dispname when both are present.
                // Otherwise the key is left out.
                LargeDataHandler.getInstance()?.homeModel?.let { homeModel ->
                    homeModel.dispname?.let { queryMap["c"] = it }
                }
                // A "content" report is sent with type "abuse", the same as a user report. Only
                // the original type, passed to muteUser, tells them apart. Unfollow sends no
                // reason fields, and an unknown type leaves "type" out of the map.
                when (type) {
                    "unfollow" -> queryMap["type"] = "unfollow"
                    "abuse" -> {
                        queryMap["type"] = "abuse"
                        queryMap["reason"] = reason
                        queryMap["optionaltext"] = userReason
                    }
                    "block" -> {
                        queryMap["type"] = "block"
                        queryMap["reason"] = reason
                        queryMap["optionaltext"] = userReason
                    }
                    "content" -> {
                        queryMap["type"] = "abuse"
                        queryMap["reason"] = reason
                        queryMap["optionaltext"] = userReason
                    }
                }
                // Records code 7 before the zoneId check, so the state changes even when no
                // request goes out.
                pendingAction = 7
                if (!zoneId.isBlank()) {
                    viewModel.muteUser(zoneId, queryMap, type)
                }
            } else {
                Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Searches do not depend on zoneId, unlike the post actions below.
     */
    fun searchPosts(term: String) {
        viewModel.searchPosts(term)
    }

    override fun onPermissionsResult(requestCode: Int, categoryNames: Array<String>, grantResults: Int) {
    }

    /**
     * Opens the report dialog for a post. The flag picks "content" (report content) over "abuse"
     * (report user).
     */
    override fun onComplete(postID: String, position: Int, userId: String, muteStatus: Boolean, source: String, isContentReport: Boolean) {
        try {
            if (isContentReport) {
                showReportDialog(postID, position, userId, "content")
            } else {
                showReportDialog(postID, position, userId, "abuse")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unfollows the author right away with no dialog and empty reason fields.
     */
    override fun onProgress(postid: String, position: Int, userId: String, muteStatus: Boolean) {
        try {
            submitUserAction(userId, "", "unfollow", "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the report or block dialog. The user picks one of seven fixed categories and may add
     * text, and ReportSubmitClickListener handles the submit with the chosen type.
     */
    fun showReportDialog(postId: String, position: Int, authorId: String, type: String) {
        val alertBuilder = AlertDialog.Builder(this@SearchActivity, R.style.CustomTheme).create()
        // Holds at most one label: every tap clears it before adding the tapped category.
        val categoryName: MutableList<String> = ArrayList()
        val inflater = LayoutInflater.from(this@SearchActivity)
        val view = inflater.inflate(R.layout.block_user_popup, null)
        val rlCategory = view.findViewById<RecyclerView>(R.id.rl_category)
        val edtReason = view.findViewById<EditText>(R.id.et_reason)
        val tvSendMail = view.findViewById<TextView>(R.id.tv_ask_doubt)
        try {
            // The title follows the type. Any other type leaves the title empty.
            tvSendMail.text = when (type) {
                "block" -> "Block User"
                "content" -> "Report Content"
                "abuse" -> "Report User"
                else -> ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val linearLayoutManager = LinearLayoutManager(this@SearchActivity, LinearLayoutManager.VERTICAL, false)
        rlCategory.layoutManager = linearLayoutManager
        val categories: MutableList<String> = ArrayList()
        categories.add("Hate speech or symbols")
        categories.add("Nudity or sexual activity")
        categories.add("Bullying or harassment")
        categories.add("Scam or fraud")
        categories.add("False Information")
        categories.add("Promotes terrorism")
        categories.add("Irrelevant or inappropriate")
        val adapter = CategoryAdapter2(this@SearchActivity, categories)
        rlCategory.adapter = adapter
        val touchListener = RecyclerTouchListener(
            this,
            rlCategory,
            object : RecyclerTouchListener.RecyclerClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // Marks the tapped row in the adapter and redraws the list so that only that
                    // row shows as selected.
                    adapter.selectedPosition = position
                    adapter.notifyDataSetChanged()
                    categoryName.clear()
                    categoryName.add(categories[position])
                }

                override fun onItemLongClick(view: View, position: Int) {}
            })
        rlCategory.addOnItemTouchListener(touchListener)
        // The category list and the reason field are wrapped in Ref.ObjectRef rather than copied.
        // Because the list is changed in place, the listener sees the category chosen after it was
        // created.
        val submit = ReportSubmitClickListener(this@SearchActivity, Ref.ObjectRef<Any>().also { it.element = categoryName }, postId, position, authorId, type, Ref.ObjectRef<Any>().also { it.element = edtReason }, 0)
        view.findViewById<Button>(R.id.btn_submit).setOnClickListener {
            submit.onClick(it)
            // The dialog closes only once a category has been chosen. Submitting without one
            // leaves it open.
            if (categoryName.isNotEmpty()) alertBuilder.dismiss()
        }
        alertBuilder.setView(view)
        alertBuilder.setCanceledOnTouchOutside(true)
        alertBuilder.setCancelable(true)
        alertBuilder.show()
    }

    /**
     * Sends removelike for the post. pendingAction is not changed, so the follow-up fetchRatings
     * call acts on whatever state is already set.
     */
    override fun onWarning(postID: String) {
        try {
            val queryMap = mapOf("taskid" to "removelike", "postid" to postID)
            if (!zoneId.isBlank()) {
                viewModel.removeLike(zoneId, queryMap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends addlike for the post. As with removelike, pendingAction stays as it was.
     */
    override fun onFinished(postID: String) {
        try {
            val queryMap = mapOf("taskid" to "addlike", "postid" to postID)
            if (!zoneId.isBlank()) {
                viewModel.addLike(zoneId, queryMap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * pendingAction and currentPostId are set before the submit. When the submit succeeds,
     * fetchRatings needs both of them to send the getratings call for the same post.
     */
    override fun onRequest(postID: String, allRatings: String, localCallback: HomeListener) {
        try {
            pendingAction = 11
            currentPostId = postID
            val queryMap = mapOf("taskid" to "addratings", "postid" to postID, "rating" to allRatings)
            if (!zoneId.isBlank()) {
                viewModel.submitPostRating(zoneId, queryMap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the chosen poll option with code 2. The list position is passed along to
     * addVoteOnPoll.
     */
    override fun onDownload(postID: String, option: String, position: Int, localCallback: HomeListener) {
        try {
            pendingAction = 2
            val queryMap = mapOf("taskid" to "addvote", "postid" to postID, "option" to option)
            if (!zoneId.isBlank()) {
                viewModel.addVoteOnPoll(zoneId, queryMap, position)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRenamed(author: String, authorId: String) {
        try {
            if (!this.isFinishing) {
                // Opens the author's posts. The extras name the author and mark the caller as
                // "homeTabFragment".
                startActivity(Intent(this, DiscussAuthorPostsActivity::class.java).apply {
                    putExtra("_EXTRA_AUTHOR_ID", "$authorId")
                    putExtra("_EXTRA_AUTHOR_NAME", author)
                    putExtra("_CALL_FROM", "homeTabFragment")
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the report dialog in block mode for the post's author.
     */
    override fun onStateChanged(postid: String, position: Int, userId: String, muteStatus: Boolean) {
        try {
            showReportDialog(postid, position, userId, "block")
        } catch (ne: Exception) {
            ne.printStackTrace()
        }
    }

    /**
     * Called by pull-to-refresh and by the try-again layer. When offline, it only stops the
     * refresh spinner. When online, it repeats the search for the current non-empty text.
     */
    override fun onRefresh() {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        binding.let {
            if (activeNetwork == null || !activeNetwork.isConnected) {
                it.swipeContainer.isRefreshing = false
            } else if (it.etvSearchview.text.toString().isNotEmpty()) {
                searchPosts(it.etvSearchview.text.toString())
            }
        }
    }

    /**
     * Sets which layer is shown. The checks run in order: isLoading shows only the welcome layer
     * (used when the field is empty). isRefreshing shows the swipe container or the progress bar,
     * chosen by isSearching. Otherwise the spinner stops and showNoResults, then hasResults, pick
     * the try-again layer, the list, or the no-results layer. Example: (false, false, false, true,
     * false) shows the swipe container and the list.
     */
    fun setViewState(isLoading: Boolean, isRefreshing: Boolean, isSearching: Boolean, hasResults: Boolean, showNoResults: Boolean) {
        binding.let {
            if (isLoading) {
                it.pbProgress.visibility = View.GONE
                it.rvSearch.visibility = View.GONE
                it.swipeContainer.visibility = View.GONE
                it.llTryAgainLayer.visibility = View.GONE
                it.llNoResults.visibility = View.GONE
                it.llWelcome.visibility = View.VISIBLE
            } else if (isRefreshing) {
                if (isSearching) {
                    it.swipeContainer.visibility = View.VISIBLE
                    it.pbProgress.visibility = View.GONE
                } else {
                    it.swipeContainer.visibility = View.GONE
                    it.pbProgress.visibility = View.VISIBLE
                }
                it.llTryAgainLayer.visibility = View.GONE
                it.llWelcome.visibility = View.GONE
                it.llNoResults.visibility = View.GONE
            } else {
                it.swipeContainer.isRefreshing = false
                it.pbProgress.visibility = View.GONE
                // showNoResults is checked before hasResults, so it wins if both are set, and it
                // shows the try-again layer rather than llNoResults.
                if (showNoResults) {
                    it.llTryAgainLayer.visibility = View.VISIBLE
                    it.swipeContainer.visibility = View.GONE
                    it.rvSearch.visibility = View.GONE
                    it.llWelcome.visibility = View.GONE
                    it.llNoResults.visibility = View.GONE
                } else if (hasResults) {
                    it.swipeContainer.visibility = View.VISIBLE
                    it.rvSearch.visibility = View.VISIBLE
                    it.llTryAgainLayer.visibility = View.GONE
                    it.llWelcome.visibility = View.GONE
                    it.llNoResults.visibility = View.GONE
                } else {
                    it.llNoResults.visibility = View.VISIBLE
                    it.swipeContainer.visibility = View.GONE
                    it.rvSearch.visibility = View.GONE
                    it.llWelcome.visibility = View.GONE
                    it.llTryAgainLayer.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Hides or unhides a post through the addComment call. The LinkedHashMap keeps "taskid" ahead
     * of "postid". Code 17 is cleared by fetchRatings after a successful response.
     */
    override fun onPlaybackStarted(postid: String, position: Int, isHidePost: Boolean) {
        try {
            pendingAction = 17
            val queryMap = LinkedHashMap<String, String>()
            if (isHidePost) queryMap["taskid"] = "hidepost" else queryMap["taskid"] = "unhidepost"
            queryMap["postid"] = postid
            if (!zoneId.isBlank()) {
                viewModel.addComment(zoneId, queryMap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shares the post link as plain text through the system chooser. If starting it throws, an
     * analytics event is logged under the "HomeTabFragment" name.
     */
    override fun onPaused(postLink: String) {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, postLink)
            startActivity(Intent.createChooser(shareIntent, "Share via..."))
        } catch (e: Exception) {
            e.printStackTrace()
            val tracker = AnalyticsTracker.getInstance()
            tracker?.logItemEvent(this@SearchActivity, "HomeTabFragment", "catchAll", "startShareIntent")
        }
    }

    /**
     * Opens the upgrade screen only when planType is set.
     */
    override fun onLoadStart() {
        if (!planType.isBlank()) {
            startActivity(Intent(this@SearchActivity, TestUpgradeActivity::class.java).apply {
                putExtra("spec_name", "Subscribe Now")
                putExtra("plan.type", planType)
            })
        }
    }

    override fun onResultReceived(result: Boolean, comingFrom: String) {
    }

    override fun onPageChanged(page: Int) {}
    override fun onReset() {}
    override fun onMuted(isMuted: Boolean) {}
    override fun onSelectionChanged(isSelected: Boolean) {}

    /**
     * Handles the speech result started by the mic button (request code 0). The first recognized
     * string is put into the search field and the cursor is moved to its end.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 0 && resultCode == RESULT_OK) {
            var result: String?
            try {
                val voiceResults = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                result = voiceResults?.get(0)
                binding.let {
                    // setText fires the TextWatcher. A null or empty result clears the field,
                    // which returns the screen to the welcome state.
                    it.etvSearchview.setText(result)
                    it.etvSearchview.setSelection(it.etvSearchview.text!!.length)
                }
                if (!result.isNullOrBlank())
                    searchPosts(result)
            } catch (ne: Exception) {
                ne.printStackTrace()
            }
        }
        // The base handler still runs for every request code, including ones not handled here.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The status bar is made transparent over the gradient background before super.onCreate, so
     * these window settings are in place before the base class's setup runs.
     */
    override fun onCreate(savedInstance: Bundle?) {
        val window: Window = this.window
        val background = resources.getDrawable(R.drawable.gradient_theme)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(android.R.color.transparent)
        window.setBackgroundDrawable(background)
        super.onCreate(savedInstance)
    }

    /**
     * Handles both add-like and remove-like results. On success with a non-null result it calls
     * fetchRatings, which acts only if pendingAction holds one of the codes it handles.
     */
    private fun handleAddOrRemoveLikeDataResponse(result: Resource<*>?) {
        try {
            if (!isFinishing) {
                when (result) {
                    is Resource.Loading -> { }
                    is Resource.Success -> {
                        dismissProgress()
                        val likeResponse = result.data as BaseStringDiscussResponse?
                        likeResponse?.baseStringDiscuss?.let { discuss ->
                            discuss.result?.let { fetchRatings() }
                        }
                    }
                    is Resource.DataError -> {
                        dismissProgress()
                        onRatingFailed()
                    }
                    else -> dismissProgress()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Kept in the companion, so these values are shared by every SearchActivity instance and keep
     * their values while the process lives.
     */
    companion object {
        /**
         * Must be non-blank for any post action on this screen to reach the view model. None of
         * the shown code here assigns it.
         */
        var zoneId = ""

        /**
         * Last action code sent: 11 is the ratings submit, 12 is the ratings fetch, 7 is a mute or
         * report, 2 is a poll vote and 17 is hide or unhide. 0 means nothing is pending.
         */
        var pendingAction = 0

        // read (and ignored) by app.ui.clicks.ClickActionListener
        const val DEFAULT_KEY = 0
    }
}
