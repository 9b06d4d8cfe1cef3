/*
 * Runs the discussion forum screen in one of four modes: the forum tab with categories, a single
 * post, one author's posts, or a category-restricted forum. initView and initData choose the mode
 * from the arguments. Requests go to the view model as "taskid" parameter maps, and their replies
 * come back through setItems, onEvent, onError2 and onFail. The pendingRequest code set before
 * each request decides how a reply or a failure is handled. The posts and postIds lists, the
 * paging fields and the category/sort/filter indices are shared by all of these. EventBus
 * subscriptions patch single rows when likes, comments or poll votes change on other screens.
 */
package app.discuss2

import android.animation.Animator
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import app.discuss.ui.CategoryAdapter2
import app.discuss.ui.LeaderBoardPostAdapter
import app.discuss.ui.PostFeedAdapter
import app.analytics3.AnalyticsTracker
import app.callbacks.HomeListener
import app.callbacks.PlaybackCallback
import app.clicks2.ClickHandler
import app.binding.DualLayoutBinding
import app.binding.RefreshListBinding2
import app.discuss.InAppNotificationObserver
import app.obviren.news.NewsFaqClickListener
import app.dialogs.AppUtils2
import app.dialogs.DialogManager
import app.dialogs.EndlessScrollListener
import app.dialogs.RecyclerTouchListener

import `in`.quaralix.prep.App
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.clevertap.ClevertapInfo
import `in`.quaralix.prep.data.dto.discuss.AccessTime
import `in`.quaralix.prep.data.dto.discuss.Categories
import `in`.quaralix.prep.data.dto.discuss.CommonComment
import `in`.quaralix.prep.data.dto.discuss.LeaderBoard
import `in`.quaralix.prep.data.dto.discuss.PollResult
import `in`.quaralix.prep.data.dto.discuss.Post
import `in`.quaralix.prep.data.eventbus.CommentDataPass
import `in`.quaralix.prep.data.eventbus.LikeBusMain
import `in`.quaralix.prep.data.eventbus.OnNotificationRead
import `in`.quaralix.prep.data.eventbus.PollSuccess
import `in`.quaralix.prep.data.eventbus.ReloadDiscussData
import `in`.quaralix.prep.data.eventbus.ReloadHomeData
import `in`.quaralix.prep.data.eventbus.ShowImageData
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.discuss.CreatePostBase
import `in`.quaralix.prep.ui.component.discuss.DiscussAuthorPostsActivity
import `in`.quaralix.prep.ui.component.discuss.DiscussInAppNotificationActivity
import `in`.quaralix.prep.ui.component.discuss.DiscussViewModel
import `in`.quaralix.prep.ui.component.discuss.FullScreenImageActivity
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.login.LoginActivity

import java.util.ArrayList
import java.util.HashMap

/**
 * The fragment is also the listener handed to its own adapters (PostFeedAdapter and
 * LeaderBoardPostAdapter receive `this`), and initData sets resultCallback to it. Row actions such
 * as like, vote, rate, share, hide and report therefore arrive through the HomeListener and
 * PlaybackCallback overrides below.
 */
class DiscussForumFragment :
    BaseFragment(),
    HomeListener,
    PlaybackCallback,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * The cast holds because inflateBinding returns a RefreshListBinding2. If inflation fails,
     * inflateBinding throws before this getter is ever reached.
     */
    private val binding2: RefreshListBinding2
        get() = binding as RefreshListBinding2

    var userName: String? = null
    var generalCategoryId: Int = 0

    /**
     * categoryNames holds category names in server order and leaves out the general category.
     * categoryMap maps every category id, the general one included, to its name. Unless activityID
     * is 1, categoryMap also maps -1 to the "my posts" string. Both are rebuilt in onEvent when a
     * Categories reply arrives.
     */
    var categoryNames: ArrayList<String>? = null
    var categoryMap: HashMap<Int, String>? = null
    var selectedCategory: String? = null
    /**
     * This list backs the adapters. postIds keeps one id per real post in the same order. In
     * own-posts mode with a leaderboard, setupControllerPager puts a blank Post at index 0 of
     * posts but adds nothing to postIds. That is why the EventBus handlers add 1 to an index found
     * in postIds when selectedCategoryId is -1.
     */
    var posts: ArrayList<Post>? = null

    @JvmField
    var postAdapter: PostFeedAdapter? = null
    var scrollListener: EndlessScrollListener? = null
    var rotateForwardAnim: Animation? = null
    var rotateBackAnim: Animation? = null

    var resultCallback: HomeListener? = null
    var loadingDialog: ProgressDialog? = null

    /**
     * onEvent stores this when a LeaderBoard arrives. While it is non-null, setupControllerPager
     * shows the leaderboard adapter and inserts the placeholder row described above.
     */
    var leaderBoard: LeaderBoard? = null
    /**
     * This comes from Categories.numnew or AccessTime.numnew, and setContentVisible shows it
     * through updateNotifyCount. A value of -1 hides the notification header entirely.
     */
    var newNotifyCount: Int = 0
    var defaultCategoryId: Int = 1
    var generalCategoryName: String = ""
    /**
     * Sent as the "accesstime" parameter of every forum page request. It is replaced by each
     * Categories or AccessTime reply and is passed on to the notifications screen.
     */
    @JvmField
    var accessTime: String? = "0"

    /**
     * sortOptions and sortKeys are parallel arrays that sortIndex indexes. For example, sortIndex
     * 2 shows "Most Liked" and requests "getmostlikedposts".
     */
    val sortOptions = arrayOf(
        "Active Posts",
        "Most Recent",
        "Most Liked",
        "Most Discussed"
    )

    @JvmField
    val sortKeys = arrayOf(
        "getactiveposts",
        "getrecentposts",
        "getmostlikedposts",
        "getmostcommentedposts"
    )

    /**
     * These are the parallel label and taskid arrays that filterIndex indexes. Only the general
     * category (generalCategoryId) uses them, so filterIndex 1 shows "Top Rated" and requests
     * "gettopratedposts".
     */
    val filterOptions = arrayOf("Most Recent", "Top Rated")
    @JvmField
    val filterKeys = arrayOf("getrecentposts", "gettopratedposts")

    /**
     * Only one of filterIndex and sortIndex is meant to be active. onPermissionsResult sets
     * filterIndex to -1 for ordinary categories and sortIndex to -1 for the general category.
     * Every request builder checks sortIndex == -1 to choose filterKeys over sortKeys.
     */
    @JvmField
    var filterIndex: Int = -1
    @JvmField
    var sortIndex: Int = 0
    var categoryIndex: Int = 0
    /**
     * -1 selects the user's own posts (the "my posts" entry). Any other value is a category id,
     * sent as "subcatid".
     */
    @JvmField
    var selectedCategoryId: Int = 1
    var postIds: ArrayList<String> = ArrayList()
    var isFabOpen: Boolean = false
    /**
     * When true, the next page replaces the list and resets paging. Only the load-more listener
     * sets it to false, so that its page is appended.
     */
    @JvmField
    var shouldReplaceList: Boolean = true
    /**
     * True while a load-more page is in flight. onLoadMore returns early while it is set, and
     * onFail uses it to tell a failed page apart from other failures.
     */
    @JvmField
    var pendingRefresh: Boolean = false
    /**
     * Flipped on every ReloadHomeData event, so refresh reloads only on every second event.
     */
    var reloadToggle: Boolean = false
    var isPermaMode: Boolean = false
    var isAuthorMode: Boolean = false
    var isPrivatePost: Boolean = false

    /**
     * Set by onPause and cleared by onResume. The like and poll handlers act only while paused,
     * that is, while another screen is on top. showImage acts only while resumed.
     */
    var isPaused: Boolean = false
    /**
     * pageOffset and nextPostId are sent as "offset" and "lastpostid" by the load-more listener.
     * resetPaging puts them back to 0 and "0".
     */
    @JvmField
    var pageOffset: Int = 0
    var permaPostId: String = "0"
    @JvmField
    var nextPostId: String? = "0"
    var ratingPostId: String = ""
    var isRefreshing: Boolean = false

    /**
     * These are snapshots taken in onPermissionsResult before a category, sort or filter change.
     * onFail restores them when that change fails, so the labels and paging still match the list
     * on screen.
     */
    var prevCategoryIndex: Int = 0
    var prevSortIndex: Int = 0
    var prevFilterIndex: Int = 0
    var prevPendingRefresh: Boolean = false
    private var prevSelectedCategoryId: Int = 1
    private var prevPageOffset: Int = 0
    private var prevNextPostId: String? = "0"
    /**
     * initData replaces a null, empty or "null" value with the discuss url from LargeDataHandler
     * before any request is built.
     */
    @JvmField
    var apiUrl: String? = ""

    /**
     * Holds the code of the request in flight. 1 is load more, 2 is vote, 6 is access time, 7 is
     * categories or mute, 8 is sort/filter change, 9 is category change, 11 is rating submit, 12
     * is ratings fetch, 14 is user posts, 15 is restricted categories, 16 is a single post and 17
     * is hide/unhide. The reply and failure handlers branch on it and set it back to 0.
     */
    @JvmField
    var pendingRequest: Int = 0

    /**
     * This is the category label used when a post has no subCategoryId or no categoryMap exists
     * yet. initData overrides it with the "postCategory" argument.
     */
    var postCategory: String = "User Post"
    /**
     * Ensures fetchCategories runs only once for the argument-less forum tab, whether
     * setUserVisibleHint or initData gets there first.
     */
    var hasInitialized: Boolean = false
    /**
     * Read from the arguments on each access, and false when the fragment has no arguments. It is
     * passed to every adapter this class builds.
     */
    private val restrictPosts: Boolean
        get() = arguments?.getBoolean("shouldRestrict") ?: false

    /**
     * The page's scroll listener: EndlessScrollListener pages the list through its fragment;
     * onLoadMore is the page's own hook.
     */
    open class PostsScrollListener(
        @JvmField val fragment: DiscussForumFragment,
        layoutManager: LinearLayoutManager
    ) : EndlessScrollListener(layoutManager) {
        /**
         * Does nothing here. The anonymous subclass built in initView supplies the request for the
         * next page.
         */
        open fun onLoadMore(page: Int) {}
    }

    /**
     * shouldRestrict is a single static value shared by every instance, and each factory method
     * overwrites it. refreshDiscuss clears it when it closes the activity.
     */
    companion object {
        @JvmField
        var shouldRestrict: Boolean = false

        @JvmStatic
        fun newInstance(): DiscussForumFragment {
            shouldRestrict = false
            return DiscussForumFragment()
        }

        @JvmStatic
        fun newInstance2(postId: String?, category: String?, permaMode: Boolean, withArgs: Boolean, isPrivatePost: Boolean): DiscussForumFragment {
            // Also written to the arguments, which the adapters read.
            shouldRestrict = withArgs
            val fragment = DiscussForumFragment()
            val args = Bundle()

            args.putString("postID", postId)
            args.putString("postCategory", category)
            args.putBoolean("shouldRestrict", shouldRestrict)
            args.putBoolean("is_perma", permaMode)
            args.putBoolean("isPrivatePost", isPrivatePost)
            fragment.arguments = args

            return fragment
        }

        @JvmStatic
        fun newInstance(apiUrl: String?): DiscussForumFragment {
            shouldRestrict = false
            val fragment = DiscussForumFragment()
            fragment.apiUrl = apiUrl
            return fragment
        }

        @JvmStatic
        fun showFabMenu(fragment: DiscussForumFragment) {
            try {
                fragment.isFabOpen = true
                fragment.binding2.bottomLayout.visibility = View.VISIBLE
                fragment.binding2.footerLayout.visibility = View.VISIBLE
                fragment.binding2.divider.visibility = View.VISIBLE
                fragment.binding2.fab.startAnimation(fragment.rotateBackAnim)
                fragment.binding2.bottomLayout.animate().translationY(
                    -fragment.resources.getDimension(R.dimen.dimen_68dp)
                )
                fragment.binding2.footerLayout.animate().translationY(
                    -fragment.resources.getDimension(R.dimen.dimen_126dp)
                )
            } catch (e: Exception) {
                // The same pattern appears throughout: print the exception, record the failing
                // method's name through AnalyticsTracker, and swallow any error from the tracker
                // itself.
                e.printStackTrace()
                try {
                    AnalyticsTracker.getInstance2().logSelectItem(
                        fragment.activity,
                        "DiscFragment",
                        "catchAll",
                        "showFABMenu"
                    )
                } catch (ignored: Exception) {
                }
            }
        }

        @JvmStatic
        fun showOptionsPopup(
            fragment: DiscussForumFragment,
            type: Int,
            targetView: TextView,
            items: Array<String>,
            selection: String
        ) {
            try {
                DialogManager.getInstance().showCategoryPopup(
                    type, targetView,
                    fragment.activity, items, fragment, selection
                )
            } catch (e: Exception) {
                e.printStackTrace()
                try {
                    AnalyticsTracker.getInstance2().logSelectItem(
                        fragment.activity,
                        "DiscFragment",
                        "catchAll",
                        "popUpRadioOptions"
                    )
                } catch (ignored: Exception) {
                }
            }
        }
    }

    /**
     * Sends "hidepost" when hide is true and "unhidepost" otherwise. Code 17 lets onError2 clear
     * pendingRequest when the one-string reply arrives.
     */
    override fun onPlaybackStarted(postId: String, position: Int, hide: Boolean) {
        pendingRequest = 17
        val params = HashMap<String, String?>()
        if (hide) {
            params["taskid"] = "hidepost"
        } else {
            params["taskid"] = "unhidepost"
        }
        params["postid"] = postId
        if (viewModel != null) {
            viewModel.sendRequest(apiUrl, params)
        }
    }

    /**
     * Works only with an active network, and otherwise shows a toast. It shows a blocking progress
     * dialog and sets code 7, so a failure goes through onFail's categories branch. The action
     * string is also passed to muteUser.
     */
    fun submitUserAction(authorId: String, reason: String, action: String, subReason: String) {
        try {
            if ((requireActivity()
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                    .activeNetworkInfo?.isConnected == true
            ) {
                if (viewModel != null) {
                    val params = HashMap<String, String?>()
                    params["taskid"] = "muteuser"
                    params["authorid"] = authorId

                    // The "c" parameter carries the display name from the cached home model, and
                    // only when that model exists.
                    if (LargeDataHandler.getInstance().homeModel != null) {
                        params["c"] = LargeDataHandler.getInstance().homeModel.dispname
                    }

                    // Maps the action to a code: "block" is 0, "abuse" is 1, "content" is 2 and
                    // "unfollow" is 3. Any other string keeps -1, so no "type", "reason" or
                    // "optionaltext" is added. "content" is sent with type "abuse", and only
                    // unfollow omits the reason fields.
                    var actionType = -1
                    when (action) {
                        "unfollow" -> actionType = 3
                        "abuse" -> actionType = 1
                        "block" -> actionType = 0
                        "content" -> actionType = 2
                    }

                    if (actionType == 0) {
                        params["type"] = "block"
                        params["reason"] = reason
                        params["optionaltext"] = subReason
                    } else if (actionType == 1) {
                        params["type"] = "abuse"
                        params["reason"] = reason
                        params["optionaltext"] = subReason
                    } else if (actionType == 2) {
                        params["type"] = "abuse"
                        params["reason"] = reason
                        params["optionaltext"] = subReason
                    } else if (actionType == 3) {
                        params["type"] = "unfollow"
                    }

                    val prefs = requireActivity().getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    prefs.edit()

                    // The dialog style follows the "nightmode" flag in LoginPref. The same
                    // selection is repeated wherever a loading dialog is built.
                    loadingDialog =
                        if (!prefs.getBoolean("nightmode", false)) {
                            ProgressDialog(requireActivity(), R.style.MyDialogStyle)
                        } else {
                            ProgressDialog(requireActivity(), R.style.MyDialogStyleNightMode)
                        }
                    loadingDialog!!.setCancelable(false)
                    loadingDialog!!.setMessage("Please wait...")
                    loadingDialog!!.setCanceledOnTouchOutside(false)
                    loadingDialog!!.show()
                    pendingRequest = 7

                    viewModel.muteUser(apiUrl, params, action)
                }
            } else {
                Toast.makeText(requireActivity(), "No internet connection", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Puts paging back to the first page: offset 0 and last post id "0".
     */
    fun resetPaging() {
        pageOffset = 0
        nextPostId = "0"
    }

    /**
     * The layouts slide back to a tenth of their open offsets (for example 68dp / 10 = 6.8dp)
     * rather than to zero. They are hidden only when the animation ends.
     */
    fun closeFabMenu() {
        try {
            isFabOpen = false
            binding2.divider.visibility = View.GONE
            binding2.fab.startAnimation(rotateForwardAnim)
            binding2.bottomLayout.animate().translationY(
                -resources.getDimension(R.dimen.dimen_68dp) / 10f
            )
            binding2.footerLayout.animate().translationY(
                -resources.getDimension(R.dimen.dimen_126dp) / 10f
            ).setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                // If showFabMenu ran during the animation, isFabOpen is true again and the layouts
                // must stay visible.
                override fun onAnimationEnd(animation: Animator) {
                    if (!isFabOpen) {
                        binding2.bottomLayout.visibility = View.GONE
                        binding2.footerLayout.visibility = View.GONE
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                AnalyticsTracker.getInstance2().logSelectItem(
                    activity,
                    "DiscFragment",
                    "catchAll",
                    "closeFABMenu"
                )
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Rebuilds the loading dialog without showing it, then reloads the first page with
     * shouldReplaceList set. Own posts (-1) go through the profile request, and any category goes
     * through getDensityNameFromDensity with the current sort or filter.
     */
    fun doRefresh() {
        try {
            val prefs = requireActivity().getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            prefs.edit()
            loadingDialog =
                if (!prefs.getBoolean("nightmode", false)) {
                    ProgressDialog(requireActivity(), R.style.MyDialogStyle)
                } else {
                    ProgressDialog(requireActivity(), R.style.MyDialogStyleNightMode)
                }
            loadingDialog!!.setCancelable(false)
            loadingDialog!!.setCanceledOnTouchOutside(false)
            shouldReplaceList = true
            if (selectedCategoryId == -1) {
                fetchUserProfile()
            } else {
                getDensityNameFromDensity()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                AnalyticsTracker.getInstance2().logSelectItem(
                    activity,
                    "DiscFragment",
                    "catchAll",
                    "doRefresh"
                )
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Shares the text through the system chooser. For the "getqotd" post, a fixed heading is put
     * in front of the text.
     */
    override fun onPaused(shareText: String) {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            if (permaPostId == "getqotd") {
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "Question Of The Day\nBy Examplify\n$shareText"
                )
            } else {
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
            }
            startActivity(Intent.createChooser(shareIntent, "Share via..."))
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                AnalyticsTracker.getInstance2().logSelectItem(
                    activity,
                    "DiscFragment",
                    "catchAll",
                    "startShareIntent"
                )
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Opens the author's post list, but only while the host activity is alive and not finishing.
     * The id is passed as a string.
     */
    override fun onRenamed(authorName: String, authorId: String) {
        if (activity != null && !requireActivity().isFinishing) {
            val intent = Intent(requireActivity(), DiscussAuthorPostsActivity::class.java)
            intent.putExtra("_EXTRA_AUTHOR_ID", "" + authorId)
            intent.putExtra("_EXTRA_AUTHOR_NAME", authorName)
            intent.putExtra("_CALL_FROM", "discussForumFragment")
            requireActivity().startActivity(intent)
        }
    }

    /**
     * Goes through Double because Gson stores untyped JSON numbers as doubles. For example, 12.0
     * gives "12.0", then 12.0, then 12. Null or an unparsable value gives null after the failure
     * is logged.
     */
    fun toInteger(value: Any?): Int? {
        if (value == null) {
            return null
        }
        try {
            return value.toString().toDouble().toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                AnalyticsTracker.getInstance2().logSelectItem(
                    activity,
                    "DiscFragment",
                    "catchAll",
                    "doubleToInt"
                )
            } catch (ignored: Exception) {
            }
            return null
        }
    }

    /**
     * Used when a single post cannot be shown. When online it shows a text message, and when
     * offline it shows the no-connection layout. It then empties the lists, hides the list, resets
     * paging and the scroll listener, and clears pendingRequest.
     */
    fun showLoadError() {
        binding2.loadingLayout.visibility = View.GONE
        val cm = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo

        if (netInfo != null && netInfo.isConnected) {
            binding2.statusText.visibility = View.VISIBLE
            binding2.statusText.text = "Could not load requested post."
        } else {
            binding2.statusText.visibility = View.GONE
            binding2.messageLayout.visibility = View.VISIBLE
        }

        posts!!.clear()
        postIds.clear()
        binding2.recyclerView.visibility = View.GONE
        scrollListener!!.reset()
        resetPaging()
        pendingRequest = 0
    }

    /**
     * Access time needs categories, so when none are loaded yet it fetches categories instead. The
     * one-string reply reaches onError2 under code 6, which stores the time and calls doRefresh.
     */
    fun fetchAccessTime() {
        if (categoryNames != null) {
            pendingRequest = 6
            val params = hashMapOf<String, String?>("taskid" to "getaccesstime")
            if (viewModel != null) {
                viewModel.sendRequest(apiUrl, params)
            }
        } else {
            fetchCategories()
        }
    }

    /**
     * Handles list replies. A null list only ends the refresh. An empty list shows the empty state
     * during a pull or category refresh, and otherwise goes to showNoPosts. Gson maps are
     * converted by addPostsFromList, and typed Posts replace or extend the feed. Any other element
     * type is a ratings reply, which is forwarded to resultCallback under code 12.
     */
    override fun setItems(list: List<Any>?) {
        try {
            postAdapter?.dismissPopupMenu()
            if (loadingDialog != null && loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
            }
            if (list == null) {
                isRefreshing = false
                return
            }

            if (isRefreshing && list.size == 0) {
                showEmptyState()
            } else {
                hideLoading()
                if (list.size == 0) {
                    showNoPosts()
                } else if (list[0] is LinkedTreeMap<*, *>) {
                    addPostsFromList(list)
                } else {
                    if (posts == null) {
                        posts = ArrayList()
                    }
                    if (list[0] is Post) {
                        // On a full replace, paging restarts from this page. For example, a first
                        // page of 20 posts leaves pageOffset at 20 for the next load-more request.
                        if (shouldReplaceList) {
                            resetPaging()
                            posts!!.clear()
                            postIds.clear()
                            pendingRefresh = false
                            pageOffset = list.size
                        }
                        // Code 1 means a load-more page. It goes through addPostsFromListOld,
                        // which appends it and notifies the inserted range. Other pages are
                        // parsed, and updateHeader rebuilds the adapter.
                        if (pendingRequest == 1) {
                            addPostsFromListOld(list)
                        } else {
                            appendPosts(list)
                            if (selectedCategoryId == -1) {
                                updateHeader(true)
                            } else {
                                updateHeader(false)
                            }
                        }
                        // The id of the last post is sent as "lastpostid" on the next page.
                        if (posts != null && posts!!.size > 0) {
                            nextPostId = posts!![posts!!.size - 1].postId
                        }
                        pendingRequest = 0
                        if (loadingDialog != null && loadingDialog!!.isShowing) {
                            loadingDialog!!.dismiss()
                        }
                    } else {
                        // The reset sits outside the check, so pendingRequest is cleared for every
                        // non-post list, even one that arrives under a different code.
                        if (pendingRequest == 12) {
                            resultCallback!!.setItems(list)
                            pendingRequest = 0
                        }
                        pendingRequest = 0
                        if (loadingDialog != null && loadingDialog!!.isShowing) {
                            loadingDialog!!.dismiss()
                        }
                    }
                    setContentVisible(true)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val swipeRefreshLayout = binding2.refreshLayout
            swipeRefreshLayout?.isRefreshing = false
            try {
                AnalyticsTracker.getInstance2().logSelectItem(
                    activity, "DiscFragment", "catchAll", "onSuccess3"
                )
            } catch (ignored: Exception) {
            }
        }
        isRefreshing = false
    }

    /**
     * Code 7 marks this request, so a failure keeps whatever list is already shown. The dialog is
     * configured but not shown here. The reply arrives in onEvent as Categories, and that reply
     * also carries the first page.
     */
    fun fetchCategories() {
        pendingRequest = 7
        val prefs = requireActivity().getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        prefs.edit()
        loadingDialog =
            if (!prefs.getBoolean("nightmode", false)) {
                ProgressDialog(requireActivity(), R.style.MyDialogStyle)
            } else {
                ProgressDialog(requireActivity(), R.style.MyDialogStyleNightMode)
            }
        loadingDialog!!.setMessage("Fetching latest posts...")
        loadingDialog!!.setCancelable(false)
        loadingDialog!!.setCanceledOnTouchOutside(false)
        val params = HashMap<String, String?>()
        params["taskid"] = "getcategories"
        if (viewModel != null) {
            viewModel.getCategories(apiUrl, params)
        }
    }

    /**
     * The caller is kept as resultCallback so that the ratings fetched after submission reach the
     * row that asked. Code 11 makes onError2 follow the submit reply with "getratings" under code
     * 12. setItems then forwards the ratings list, or onError2 forwards a string reply.
     */
    override fun onRequest(postId: String, rating: String, androidViewViewGroupInterface: HomeListener) {
        resultCallback = androidViewViewGroupInterface
        pendingRequest = 11

        val prefs = requireActivity().getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        prefs.edit()

        loadingDialog =
            if (!prefs.getBoolean("nightmode", false)) {
                ProgressDialog(requireActivity(), R.style.MyDialogStyle)
            } else {
                ProgressDialog(requireActivity(), R.style.MyDialogStyleNightMode)
            }
        loadingDialog!!.setMessage("Submitting ratings...")
        loadingDialog!!.setCancelable(false)
        loadingDialog!!.setCanceledOnTouchOutside(false)
        loadingDialog!!.show()

        ratingPostId = postId
        val params = HashMap<String, String?>()
        params["taskid"] = "addratings"
        params["postid"] = postId
        params["rating"] = rating
        if (viewModel != null) {
            viewModel.addRatings(apiUrl, params)
        }
    }

    /**
     * Code 15 covers the category-restricted forum. The "categoryID" argument, when present, is
     * sent as "subcatid".
     */
    fun fetchLcCategories() {
        pendingRequest = 15
        val params = hashMapOf<String, String?>("taskid" to "getlccategories")
        if (arguments != null && arguments!!.getString("categoryID") != null) {
            params["subcatid"] = arguments!!.getString("categoryID")
        }
        if (viewModel != null) {
            viewModel.getLcCategories(apiUrl, params)
        }
    }

    /**
     * Passes this row action on as an unfollow of the author, with empty reason fields.
     */
    override fun onProgress(postId: String, postIndex: Int, authorId: String, hasAwards: Boolean) {
        submitUserAction(authorId, "", "unfollow", "")
    }

    /**
     * Returns value.toString() for any non-null value, an empty string included. Null gives null.
     */
    fun toNonEmptyString(value: Any?): String? {
        if (value != null) {
            try {
                return value.toString()
            } catch (e: Exception) {
                e.printStackTrace()
                try {
                    AnalyticsTracker.getInstance2().logSelectItem(
                        activity,
                        "DiscFragment",
                        "catchAll",
                        "getNonEmptyStr"
                    )
                    return null
                } catch (ignored: Exception) {
                    return null
                }
            }
        }
        return null
    }

    /**
     * True makes the fab toggle the create-post menu. False replaces its listener with one that
     * does nothing.
     */
    override fun onMuted(isMuted: Boolean) {
        if (binding2.fab != null) {
            if (isMuted) {
                binding2.fab.setOnClickListener {
                    if (isFabOpen) {
                        closeFabMenu()
                    } else {
                        showFabMenu(this@DiscussForumFragment)
                    }
                }
            } else {
                binding2.fab.setOnClickListener { }
            }
        }
    }

    /**
     * Builds a first-page request for the current category. In filter mode (sortIndex -1) the
     * taskid comes from filterKeys[filterIndex]. Otherwise it comes from sortKeys[sortIndex], and
     * selectedCategory is filled from categoryNames if it is still unset. Offset and last post id
     * are always "0", because paging is reset just before.
     */
    fun getDensityNameFromDensity() {
        val params = HashMap<String, String?>()
        if (sortIndex == -1) {
            params["taskid"] = filterKeys[filterIndex]
        } else {
            if (selectedCategory == null) {
                selectedCategory = categoryNames!![categoryIndex]
            }
            params["taskid"] = sortKeys[sortIndex]
        }
        shouldReplaceList = true
        resetPaging()
        params["accesstime"] = accessTime
        params["offset"] = "0"
        params["subcatid"] = "" + selectedCategoryId
        params["lastpostid"] = "0"
        if (viewModel != null) {
            viewModel.loadPosts(apiUrl, params)
        }
    }

    /**
     * Code 14 marks an author's post list. The author id "-12345" switches to the user's own
     * profile instead. Nothing is requested when the arguments carry no "authorID".
     */
    fun fetchUserPosts() {
        pendingRequest = 14
        if (arguments != null && arguments!!.getString("authorID") != null) {
            if (arguments!!.getString("authorID") == "-12345") {
                fetchUserProfile()
            } else {
                val params = HashMap<String, String?>()
                params["taskid"] = "loaduserposts"
                params["lastpostid"] = "0"
                params["authorid"] = arguments!!.getString("authorID")
                if (viewModel != null) {
                    viewModel.loadUserPosts(apiUrl, params)
                }
            }
        }
    }

    /**
     * This row action opens the report dialog with the "block" title and action.
     */
    override fun onStateChanged(postId: String, postIndex: Int, authorId: String, hasAwards: Boolean) {
        showReportDialog(postId, postIndex, authorId, "block")
    }

    /**
     * Shows the single post cached in LargeDataHandler without a network request. The lists are
     * emptied first, so the feed holds exactly that post.
     */
    fun loadFromCache() {
        try {
            if (posts == null) {
                posts = ArrayList()
            } else {
                posts!!.clear()
            }
            postIds.clear()

            posts!!.add(LargeDataHandler.getInstance().permaData)
            postIds.add(LargeDataHandler.getInstance().permaData.postId)

            postAdapter = PostFeedAdapter(
                requireActivity(), this, posts,
                categoryMap, isPermaMode, isAuthorMode, restrictPosts, isPrivatePost
            )
            binding2.recyclerView.adapter = postAdapter
            setContentVisible(true)
            updateHeader(false)
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                AnalyticsTracker.getInstance2().logSelectItem(
                    activity,
                    "DiscFragment",
                    "catchAll",
                    "loadFromCache"
                )
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * With a leaderboard present, a blank Post is inserted at index 0 to make room for the
     * leaderboard row. This is the source of the +1 index shift used in own-posts mode. Each call
     * inserts another blank Post while leaderBoard is set.
     */
    fun setupControllerPager(isAdvanced: Boolean) {
        if (leaderBoard != null) {
            posts?.add(0, Post())
        }
        postAdapter = LeaderBoardPostAdapter(
            activity,
            this,
            posts,
            userName,
            categoryMap,
            false,
            false,
            restrictPosts,
            leaderBoard,
            isAdvanced,
            isPrivatePost
        )
        binding2.recyclerView.adapter = postAdapter
    }

    /**
     * Own posts are paged only by "lastpostid". "0" starts from the first page, and onLoadMore
     * passes nextPostId.
     */
    fun fetchSelfPosts(offset: String?) {
        val params = HashMap<String, String?>()
        params["taskid"] = "loadselfposts"
        params["lastpostid"] = offset
        if (viewModel != null) {
            viewModel.loadUserPosts(apiUrl, params)
        }
    }

    /**
     * Starts own-posts mode with the progress layout visible and a full replace pending. When a
     * LeaderBoard later reaches onEvent, own posts are fetched from the start.
     */
    fun fetchUserProfile() {
        shouldReplaceList = true
        binding2.loadingLayout.visibility = View.VISIBLE
        val params = HashMap<String, String?>()
        params["taskid"] = "getuserprofile"
        if (viewModel != null) {
            viewModel.getUserProfile(apiUrl, params)
        }
    }

    /**
     * Empties the lists and sets code 16. "getqotd" is sent as the taskid itself, and any other id
     * goes as "postid" with "loadpermapost".
     */
    fun fetchPermaPost() {
        pendingRequest = 16
        posts?.clear()
        postIds.clear()
        val params = HashMap<String, String?>()
        if (permaPostId == "getqotd") {
            params["taskid"] = permaPostId
        } else {
            params["taskid"] = "loadpermapost"
            params["postid"] = permaPostId
        }
        if (viewModel != null) {
            viewModel.loadPermaPost(apiUrl, params)
        }
    }

    /**
     * Handles a choice from a popup and needs an active network. The current category, page
     * offset, last post id and pending-refresh flag are saved so onFail can restore them.
     * isRefreshing makes an empty reply show the empty state rather than the no-posts path.
     */
    override fun onPermissionsResult(position: Int, items: Array<String>, type: Int) {
        try {
            val cm = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val netInfo = cm.activeNetworkInfo
            if (netInfo != null && netInfo.isConnected) {
                isRefreshing = true
                shouldReplaceList = true
                prevSelectedCategoryId = selectedCategoryId
                prevPageOffset = pageOffset
                prevNextPostId = nextPostId
                resetPaging()
                prevPendingRefresh = pendingRefresh
                val prefs = requireActivity().getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                prefs.edit()
                loadingDialog =
                    if (!prefs.getBoolean("nightmode", false)) {
                        ProgressDialog(requireActivity(), R.style.MyDialogStyle)
                    } else {
                        ProgressDialog(requireActivity(), R.style.MyDialogStyleNightMode)
                    }
                loadingDialog!!.setCancelable(false)
                loadingDialog!!.setCanceledOnTouchOutside(false)
                // Type 1 is the category list, and the position indexes the popup's items, which
                // also become categoryIndex. An unknown name falls back to defaultCategoryId. For
                // example, with categoryMap {7: "Physics"}, choosing "physics" sets
                // selectedCategoryId to 7, because the match ignores case.
                if (type == 1) {
                    prevCategoryIndex = categoryIndex
                    prevSortIndex = sortIndex
                    prevFilterIndex = filterIndex
                    categoryIndex = position
                    pendingRequest = 9
                    selectedCategory = items[position]
                    if (selectedCategory != resources.getString(R.string.my_posts)) {
                        loadingDialog!!.setMessage("Loading Posts...")
                        selectedCategoryId = defaultCategoryId
                        for (key in categoryMap!!.keys) {
                            if (categoryMap!![key]!!.equals(selectedCategory, ignoreCase = true)) {
                                selectedCategoryId = key
                                break
                            }
                        }
                    } else {
                        loadingDialog!!.setMessage("Fetching your profile...")
                        selectedCategoryId = -1
                    }
                    loadingDialog!!.show()
                    try {
                        scrollListener?.reset()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Own posts load through the profile request. A category restarts on the first
                    // key of its mode: the general category switches to filter mode with
                    // "getrecentposts", and others switch to sort mode with "getactiveposts".
                    // Access time is sent as "0".
                    if (selectedCategoryId == -1) {
                        fetchUserProfile()
                    } else {
                        val params = HashMap<String, String?>()
                        if (selectedCategoryId == generalCategoryId) {
                            sortIndex = -1
                            filterIndex = 0
                            params["taskid"] = filterKeys[0]
                        } else {
                            filterIndex = -1
                            sortIndex = 0
                            params["taskid"] = sortKeys[0]
                        }
                        params["accesstime"] = "0"
                        params["offset"] = "0"
                        params["subcatid"] = "" + selectedCategoryId
                        params["lastpostid"] = "0"
                        if (viewModel != null) {
                            viewModel.loadPosts(apiUrl, params)
                        }
                    }
                } else {
                    // This is the sort or filter list, and code 8. The chosen position replaces
                    // filterIndex when filter mode is active (sortIndex -1) and sortIndex
                    // otherwise. The first page is then reloaded.
                    pendingRequest = 8
                    prevCategoryIndex = categoryIndex
                    val currentSortIndex = sortIndex
                    if (currentSortIndex == -1) {
                        prevSortIndex = currentSortIndex
                        prevFilterIndex = filterIndex
                        filterIndex = position
                    } else {
                        prevSortIndex = currentSortIndex
                        prevFilterIndex = filterIndex
                        sortIndex = position
                    }
                    loadingDialog!!.setMessage("Loading Posts...")
                    loadingDialog!!.show()
                    try {
                        scrollListener?.reset()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    getDensityNameFromDensity()
                }
            } else {
                Toast.makeText(requireActivity(), "No internet connection", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                AnalyticsTracker.getInstance2().logSelectItem(
                    activity, "DiscFragment", "catchAll", "onCatFilterSelected"
                )
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Sends "removelike" for the post. The reply arrives as a string through removeLikeResult.
     */
    override fun onWarning(postId: String) {
        val params = HashMap<String, String?>()
        params["taskid"] = "removelike"
        params["postid"] = postId
        if (viewModel != null) {
            viewModel.removeLike(apiUrl, params)
        }
    }

    /**
     * Delegates the redirect to login to AppUtils2, using the host activity.
     */
    fun requestLogin() {
        AppUtils2.getInstance()!!.redirectToLoginCompat(requireActivity() as AppCompatActivity)
    }

    /**
     * Handles a failed request according to what was in flight. A failed load-more marks the
     * adapter's footer, at position posts.size just after the last post, as failed. Codes 6 and 7
     * keep the shown list with a toast, or show the empty layout if there is none. The other codes
     * restore indices or show a mode-specific message.
     */
    fun onFail() {
        try {
            binding2.loadingLayout.visibility = View.GONE
            isRefreshing = false
            binding2.refreshLayout?.isRefreshing = false
            // A failed category or sort change gets its own toast. It is shown only if a dialog
            // was ever created.
            if (pendingRequest == 9 || pendingRequest == 8) {
                if (loadingDialog != null) {
                    loadingDialog!!.dismiss()
                    Toast.makeText(
                        requireActivity(),
                        "Could not load the posts",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            if (loadingDialog != null && loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
            }
            if (pendingRefresh) {
                pendingRefresh = false
                pendingRequest = 0
                val adapter2 = postAdapter!!
                adapter2.loadFailed = true
                adapter2.notifyItemChanged(adapter2.posts!!.size)
            } else {
                if (pendingRequest != 6 && pendingRequest != 7) {
                    // A failed category or sort/filter change restores the indices saved in
                    // onPermissionsResult, so the header and later pages match the list still on
                    // screen.
                    if (pendingRequest == 8 || pendingRequest == 9) {
                        sortIndex = prevSortIndex
                        filterIndex = prevFilterIndex
                        categoryIndex = prevCategoryIndex
                        selectedCategoryId = prevSelectedCategoryId
                        pageOffset = prevPageOffset
                        nextPostId = prevNextPostId
                        pendingRequest = 0
                        pendingRefresh = prevPendingRefresh
                    }
                    if (pendingRequest == 12) {
                        if (loadingDialog != null && loadingDialog!!.isShowing) {
                            loadingDialog!!.dismiss()
                        }
                        Toast.makeText(
                            requireActivity(),
                            "Failed to submit ratings.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    val cm = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val netInfo = cm.activeNetworkInfo
                    if (netInfo == null || !netInfo.isConnected) {
                        Toast.makeText(
                            requireActivity(), "No internet connection", Toast.LENGTH_SHORT
                        ).show()
                        binding2.emptyLayout.visibility = View.VISIBLE
                        if (posts == null) {
                            setContentVisible(false)
                        } else if (posts!!.size == 0) {
                            setContentVisible(false)
                        }
                    }
                    // A failed author list (14) or restricted forum (15) clears the feed and shows
                    // a message when online, or the no-connection layout when offline. A failed
                    // single post (16) goes to showLoadError.
                    if (pendingRequest == 14 || pendingRequest == 15) {
                        binding2.loadingLayout.visibility = View.GONE
                        val cm2 = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val netInfo2 = cm2.activeNetworkInfo
                        if (netInfo2 != null && netInfo2.isConnected) {
                            binding2.statusText.visibility = View.VISIBLE
                            if (pendingRequest == 15) {
                                binding2.statusText.text = "Could not load discuss forum !\nPlease try again later."
                            } else {
                                binding2.statusText.text = "Could not load user posts !"
                            }
                        } else {
                            binding2.statusText.visibility = View.GONE
                            binding2.messageLayout.visibility = View.VISIBLE
                        }
                        posts!!.clear()
                        postIds.clear()
                        binding2.recyclerView.visibility = View.GONE
                        scrollListener!!.reset()
                        resetPaging()
                        pendingRequest = 0
                    } else if (pendingRequest == 16) {
                        showLoadError()
                    }
                } else {
                    // Categories or mute (6/7): an existing list stays on screen with a toast, and
                    // only an empty feed is swapped for the empty layout.
                    if (posts != null && posts!!.size > 0) {
                        val cm2 = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val netInfo2 = cm2.activeNetworkInfo
                        if (netInfo2 == null || !netInfo2.isConnected) {
                            Toast.makeText(
                                requireActivity(), "No internet connection", Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            Toast.makeText(
                                requireActivity(), "REQUEST FAILED", Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        setContentVisible(false)
                    }
                }
                pendingRequest = 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                AnalyticsTracker.getInstance2().logSelectItem(
                    activity, "DiscFragment", "catchAll", "onFail"
                )
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Handles object replies. A LeaderBoard restarts own posts from the beginning. A Post array
     * replaces the feed and sets paging from it. A PollResult is forwarded to resultCallback.
     * Categories rebuild the category state and then re-enter with their embedded first page. A
     * vote reply under code 2 may trigger a poll-result request.
     */
    override fun onEvent(item: Any) {
        try {
            postAdapter?.dismissPopupMenu()
            if (item is LeaderBoard) {
                leaderBoard = item
                shouldReplaceList = true
                selectedCategoryId = -1
                fetchSelfPosts("0")
                return
            }

            isRefreshing = false
            binding2.refreshLayout?.isRefreshing = false

            // The first page replaces the feed. For example, 15 posts leave pageOffset at 15 and
            // nextPostId at the 15th post's id. An empty array leaves both unchanged.
            if (item is Array<*> && item.isArrayOf<Post>()) {
                @Suppress("UNCHECKED_CAST")
                val rawPosts = item as Array<Post>
                posts?.clear()
                postIds.clear()
                for (post in rawPosts) {
                    parsePost(post, true)
                }
                if (rawPosts.size > 0) {
                    nextPostId = rawPosts[rawPosts.size - 1].postId
                    pageOffset = rawPosts.size
                }
                if (loadingDialog != null && loadingDialog!!.isShowing) {
                    loadingDialog!!.dismiss()
                }
                updateHeader(false)
            } else if (item is PollResult) {
                resultCallback!!.onEvent(item)
            } else if (item is Categories) {
                pendingRequest = 0
                newNotifyCount = item.numnew
                defaultCategoryId = item.default
                selectedCategoryId = defaultCategoryId
                accessTime = item.accessTime

                if (item.desc != null) {
                    generalCategoryId = item.desc!!
                }

                // Category entries are pairs: element 0 is the id, which arrives as a Gson double
                // and is converted through Double, and element 1 is the name. The general category
                // goes into categoryMap and generalCategoryName but not into categoryNames.
                // sortLayout appends it to the end of the popup list.
                val categoryList = item.categories
                if (categoryList != null) {
                    if (categoryMap == null) {
                        categoryMap = HashMap()
                    } else {
                        categoryMap!!.clear()
                    }
                    if (categoryNames == null) {
                        categoryNames = ArrayList()
                    } else {
                        categoryNames!!.clear()
                    }
                    var maxCategoryId = 0
                    for (category in categoryList) {
                        val catId = category[0].toString().toDouble().toInt()
                        if (catId > maxCategoryId) {
                            maxCategoryId = catId
                        }
                        categoryMap!![catId] = category[1].toString()

                        if (catId == generalCategoryId) {
                            generalCategoryName = category[1].toString()
                            continue
                        }
                        categoryNames!!.add(category[1].toString())
                    }

                    // In the restricted forum (activityID 1) the highest id is selected. For
                    // example, ids 3, 5 and 9 select 9. Elsewhere, -1 is mapped to "my posts" so
                    // that header lookups for own posts find a name.
                    if (arguments != null && arguments!!.getInt("activityID") == 1) {
                        selectedCategoryId = maxCategoryId
                    } else {
                        categoryMap!![-1] = resources.getString(R.string.my_posts)
                    }
                }

                if (binding2.fab != null) {
                    binding2.fab.show()
                }
                if (binding2.tableRow != null) {
                    binding2.tableRow.visibility = View.VISIBLE
                }

                // The first page comes inside the categories reply as JSON. Parsing it and calling
                // onEvent again shows it without a second request.
                onEvent(Gson().fromJson(item.firstPage, Array<Post>::class.java))
            } else {
                if (loadingDialog != null && loadingDialog!!.isShowing) {
                    loadingDialog!!.dismiss()
                }
                // Handles a vote reply under code 2. When there are at least two strings and the
                // first starts with "0", a poll result is requested. The post id comes from
                // resultCallback.getScreenName(), and the second string is passed along.
                if (pendingRequest == 2) {
                    if (item is List<*>) {
                        val pollData = item.map { it.toString() }
                        if (pollData.size > 1 && pollData[0].startsWith("0")) {
                            val params = HashMap<String, String?>()
                            params["taskid"] = "getpollresult"
                            params["postid"] = resultCallback!!.getScreenName()
                            if (viewModel != null) {
                                viewModel.getPollResult(apiUrl, params, pollData[1])
                            }
                        }
                    }
                    pendingRequest = 0
                }
            }

            setContentVisible(true)
        } catch (e: Exception) {
            e.printStackTrace()
            binding2.refreshLayout?.isRefreshing = false
            try {
                AnalyticsTracker.getInstance2().logSelectItem(
                    activity, "DiscFragment", "catchAll", "onSuccess1"
                )
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Sets the header labels, builds a fresh adapter over posts on every call and wires the two
     * pickers. It runs after a full page load, so the adapter swap also scrolls the list back to
     * the top. isAdvanced selects the leaderboard adapter, but only when a leaderboard is held.
     */
    fun updateHeader(isAdvanced: Boolean) {
        try {
            if (selectedCategory == null) {
                if (categoryNames != null && categoryIndex != -1
                    && categoryNames!!.size > categoryIndex
                ) {
                    selectedCategory = categoryNames!![categoryIndex]
                } else {
                    selectedCategory = postCategory
                }
            }

            // These first-pass labels show the default category in sort mode, or the general
            // category in filter mode. The checks below overwrite them when the first post or the
            // selected id gives a more exact label.
            if (posts != null && categoryMap != null && posts!!.size > 0) {
                if (filterIndex == -1 && selectedCategoryId != -1) {
                    binding2.countText.text = sortOptions[0]
                    binding2.totalText.text = categoryMap!![defaultCategoryId]
                } else if (filterIndex != -1 && selectedCategoryId == generalCategoryId) {
                    binding2.countText.text = filterOptions[0]
                    binding2.totalText.text = categoryMap!![generalCategoryId]
                }

                // The general category shows its filter label in filter mode. Other categories show
                // their sort label only in sort mode, when sortIndex != -1.
                if (filterIndex != -1 && posts!![0].subCategoryId!! == generalCategoryId) {
                    binding2.countText.text = filterOptions[filterIndex]
                    binding2.totalText.text = categoryMap!![generalCategoryId]
                } else if (categoryMap!!.containsKey(selectedCategoryId)) {
                    if (sortIndex != -1) {
                        binding2.countText.text = sortOptions[sortIndex]
                        binding2.totalText.text = categoryMap!![selectedCategoryId]
                    }
                }
            }

            if (isAdvanced && leaderBoard != null) {
                setupControllerPager(true)
            } else {
                postAdapter = PostFeedAdapter(
                    requireActivity(), this, posts,
                    categoryMap, isPermaMode, isAuthorMode, restrictPosts, isPrivatePost
                )
                binding2.recyclerView.adapter = postAdapter
            }

            // In filter mode for the general category, the popup lists filter options and switches
            // to that mode by setting sortIndex to -1. In sort mode it lists sort options and
            // clears filterIndex. When neither condition holds, the click does nothing.
            binding2.filterLayout.setOnClickListener {
                if (selectedCategory == null && sortIndex == 0) {
                    selectedCategory = categoryMap!![defaultCategoryId]
                }
                if (selectedCategoryId == generalCategoryId && filterIndex != -1) {
                    sortIndex = -1
                    showOptionsPopup(
                        this@DiscussForumFragment, 2,
                        binding2.countText, filterOptions, filterOptions[filterIndex]
                    )
                } else if (sortIndex != -1) {
                    filterIndex = -1
                    showOptionsPopup(
                        this@DiscussForumFragment, 2,
                        binding2.countText, sortOptions, sortOptions[sortIndex]
                    )
                }
            }

            // The popup list is categoryNames followed by the general category name, if one
            // exists, and then "my posts". The restricted forum shows only categoryNames. The
            // entry at categoryIndex is marked as selected, so categoryIndex must index this
            // combined list.
            binding2.sortLayout.setOnClickListener {
                val cats = ArrayList<String>(categoryNames!!)
                if (arguments == null || arguments!!.getInt("activityID") != 1) {
                    if (generalCategoryName.length > 0) {
                        cats.add(generalCategoryName)
                    }
                    cats.add(resources.getString(R.string.my_posts))
                }
                val catArray = cats.toTypedArray()
                showOptionsPopup(
                    this@DiscussForumFragment,
                    1,
                    binding2.totalText,
                    catArray,
                    catArray[categoryIndex]
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                AnalyticsTracker.getInstance2().logSelectItem(
                    activity,
                    "DiscFragment",
                    "catchAll",
                    "onPostReceived"
                )
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Handles one-string replies by code. 6 parses the access time and reloads with isRefreshing
     * set. 11 follows a rating submit with a ratings fetch. 12 passes the string to the row that
     * rated. Other codes only clear pendingRequest.
     */
    override fun onError2(response: String?) {
        try {
            postAdapter?.dismissPopupMenu()
            if (loadingDialog != null && loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
            }
            isRefreshing = false
            binding2.refreshLayout?.isRefreshing = false
            val request = pendingRequest
            if (request == 6) {
                val time = Gson().fromJson(response, AccessTime::class.java)
                accessTime = time.accessTime
                newNotifyCount = time.numnew
                isRefreshing = true
                doRefresh()
            } else if (request == 11) {
                val params = HashMap<String, String?>()
                params["taskid"] = "getratings"
                params["postid"] = ratingPostId
                pendingRequest = 12
                if (viewModel != null) {
                    viewModel.getRatings(apiUrl, params)
                }
            } else if (request == 181) {
                postAdapter!!.notifyItemChanged(0)
                pendingRequest = 0
            } else if (request == 182) {
                postAdapter!!.notifyItemChanged(0)
                pendingRequest = 0
            } else {
                if (loadingDialog != null && loadingDialog!!.isShowing) {
                    loadingDialog!!.dismiss()
                }
                if (pendingRequest == 12) {
                    resultCallback!!.onError2(response)
                    pendingRequest = 0
                } else if (pendingRequest == 5 || pendingRequest == 17 || pendingRequest == 181) {
                    pendingRequest = 0
                }
            }
            setContentVisible(true)
        } catch (e: Exception) {
            e.printStackTrace()
            binding2.refreshLayout?.isRefreshing = false
            try {
                AnalyticsTracker.getInstance2().logSelectItem(
                    activity, "DiscFragment", "catchAll", "onSuccess2"
                )
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Works only after categories have loaded. The draft values in DiscTempPreference are cleared
     * first. The spinner position is passed only for a real category, not for own posts. The
     * result returns to onActivityResult under request code 101.
     */
    fun openCreatePost(isMcq: Boolean) {
        try {
            if (categoryMap != null && categoryMap!!.size > 0) {
                val editor = requireActivity().getSharedPreferences("DiscTempPreference", Context.MODE_PRIVATE).edit()
                editor.putString("userOptions", "")
                editor.putInt("selectedAnswer", -1)
                editor.putBoolean("isMcq", false)
                editor.apply()
                val intent = Intent(requireActivity(), CreatePostBase::class.java)
                intent.putExtra("_EXTRA_categories", categoryNames)
                intent.putExtra("_EXTRA_categoriesMap", categoryMap)
                if (selectedCategoryId != -1) {
                    intent.putExtra("_EXTRA_spinnerPos", categoryIndex)
                }
                intent.putExtra("_EXTRA_isMcq", isMcq)
                startActivityForResult(intent, 101, null)
                closeFabMenu()
            } else {
                Toast.makeText(
                    requireActivity(),
                    "Please sync old posts before creating new posts.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                AnalyticsTracker.getInstance2().logSelectItem(
                    activity, "DiscFragment", "catchAll", "openCreatePost"
                )
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Inserts the newly created post at the top. In own-posts mode it goes at index 1, after the
     * placeholder row, while its id goes at index 0 of postIds, which keeps the +1 rule. Without a
     * categoryMap, initData runs instead and no toast is shown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 101 is the request code passed in openCreatePost.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            try {
                val stringExtra = data!!.getStringExtra("_EXTRA_CreatedPost")
                val post = Gson().fromJson(stringExtra, Post::class.java)
                val map = categoryMap
                if (map == null) {
                    initData()
                } else {
                    // Category names are compared through categoryMap, so the post is shown only
                    // if it belongs to the category on screen, or if own posts are shown.
                    if (map[post.subCategoryId]!! == categoryMap!![selectedCategoryId] || selectedCategoryId == -1) {
                        post.setUnfollowable(0)
                        parsePost(post, false)
                        if (selectedCategoryId == -1) {
                            posts!!.add(1, post)
                        } else {
                            posts!!.add(0, post)
                        }
                        postIds.add(0, post.postId)
                        postAdapter!!.notifyDataSetChanged()
                        binding2.recyclerView.scrollToPosition(0)
                    }
                    pendingRequest = 0
                    Toast.makeText(requireActivity(), "Your post has been added.", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                try {
                    AnalyticsTracker.getInstance2().logSelectItem(
                        activity, "DiscFragment", "catchAll", "activityResult"
                    )
                } catch (ignored: Exception) {
                }
            }
        }
    }

    /**
     * In forum-tab mode (no arguments), categories load the first time the tab becomes visible
     * with an activity attached. Each time the tab becomes visible, a screen view is tracked.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (userVisibleHint && !hasInitialized && activity != null && arguments == null) {
            hasInitialized = true
            fetchCategories()
        }
        if (isVisibleToUser) {
            try {
                val currentActivity = activity
                AnalyticsTracker.getInstance2().trackScreen(currentActivity, activity, "Discuss Tab", null, null)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Called when a refresh returns nothing. Own posts still show the leaderboard adapter, with
     * the filter picker hidden. Categories show the empty message, the category name and a valid
     * sort or filter label. Paging is reset so that a later scroll starts from the first page.
     */
    fun showEmptyState() {
        posts!!.clear()
        postIds.clear()
        postAdapter!!.notifyDataSetChanged()
        binding2.totalText.text = selectedCategory
        if (selectedCategoryId == -1) {
            binding2.filterLayout.visibility = View.INVISIBLE
            binding2.recyclerView.visibility = View.VISIBLE
            binding2.loadingLayout.visibility = View.GONE
            setupControllerPager(false)
        } else {
            binding2.messageLayout.visibility = View.VISIBLE
            binding2.recyclerView.visibility = View.GONE
            if (selectedCategoryId == generalCategoryId) {
                binding2.filterLayout.visibility = View.VISIBLE
                if (filterIndex == -1) {
                    filterIndex = 0
                }
                binding2.countText.text = filterOptions[filterIndex]
            } else {
                binding2.filterLayout.visibility = View.VISIBLE
                if (sortIndex == -1) {
                    sortIndex = 0
                }
                binding2.countText.text = sortOptions[sortIndex]
            }
        }
        postAdapter!!.setHasMore(true)
        scrollListener!!.reset()
        resetPaging()
    }

    /**
     * Sends "addlike" for the post. The reply arrives as a string through likeResult.
     */
    override fun onFinished(postId: String) {
        val params = HashMap<String, String?>()
        params["taskid"] = "addlike"
        params["postid"] = postId
        if (viewModel != null) {
            viewModel.addLike(apiUrl, params)
        }
    }

    /**
     * An empty page ends paging for the adapter. An empty author list (14) shows its own message
     * and clears the feed. An empty single post (16) shows the load error. Other codes change
     * nothing else.
     */
    fun showNoPosts() {
        pendingRefresh = false
        postAdapter?.setHasMore(false)
        if (pendingRequest == 14) {
            binding2.loadingLayout.visibility = View.GONE
            binding2.statusText.text = "No posts by the user yet !"
            binding2.messageLayout.visibility = View.VISIBLE
            posts!!.clear()
            postIds.clear()
            binding2.recyclerView.visibility = View.GONE
            scrollListener!!.reset()
            resetPaging()
            pendingRequest = 0
        } else if (pendingRequest == 16) {
            showLoadError()
        }
    }

    /**
     * The row's callback is kept as resultCallback, and code 2 makes onEvent handle the vote
     * reply. The position is passed to addVote unchanged.
     */
    override fun onDownload(postId: String, option: String, position: Int, callback: HomeListener) {
        resultCallback = callback
        pendingRequest = 2
        val params = HashMap<String, String?>()
        params["taskid"] = "addvote"
        params["postid"] = postId
        params["option"] = option
        if (viewModel != null) {
            viewModel.addVote(apiUrl, params, position)
        }
    }

    /**
     * Converts untyped Gson maps into Post objects. The header labels are set first, with a valid
     * sort or filter index. The page then either replaces the list (insertPosition -1) or is
     * appended at the current end.
     */
    fun addPostsFromList(list: List<*>) {
        if (posts == null) {
            posts = ArrayList()
        }
        if (selectedCategory == null) {
            if (categoryNames != null && categoryIndex != -1 && categoryNames!!.size > categoryIndex) {
                selectedCategory = categoryNames!![categoryIndex]
            }
        }
        binding2.totalText.text = selectedCategory
        if (selectedCategoryId == -1) {
            binding2.filterLayout.visibility = View.INVISIBLE
        } else if (selectedCategoryId == generalCategoryId) {
            binding2.filterLayout.visibility = View.VISIBLE
            if (filterIndex == -1) {
                filterIndex = 0
            }
            binding2.countText.text = filterOptions[filterIndex]
        } else {
            binding2.filterLayout.visibility = View.VISIBLE
            if (sortIndex == -1) {
                sortIndex = 0
            }
            binding2.countText.text = sortOptions[sortIndex]
        }

        // -1 means the list was replaced, otherwise the position new items start at
        var insertPosition: Int
        if (shouldReplaceList) {
            resetPaging()
            posts!!.clear()
            postIds.clear()
            insertPosition = -1
        } else {
            insertPosition = posts!!.size
        }
        // This counts every entry, quiz entries included. For example, 20 already loaded plus a
        // page of 5 gives an offset of 25.
        pageOffset += list.size
        val size = list.size
        var endsWithQuiz = false
        for (i in list.indices) {
            val postMap = list[i] as LinkedTreeMap<*, *>
            // If the page's first post belongs to a different sub-category than the last post
            // shown, the selection changed while this page was in flight. In that case the list is
            // replaced rather than extended.
            if (i == 0 && posts!!.size > 0 && selectedCategoryId != -1) {
                val subCategoryId = toInteger(postMap["scid"])
                val lastSubCategoryId = posts!![posts!!.size - 1].subCategoryId
                if (subCategoryId != null && subCategoryId != lastSubCategoryId) {
                    shouldReplaceList = true
                    resetPaging()
                    posts!!.clear()
                    postIds.clear()
                    insertPosition = -1
                }
            }
            val post = Post()
            post.setQuiz(toInteger(postMap["isquiz"]))
            post.setUserid(toNonEmptyString(postMap["userid"]))
            post.setPostId(toNonEmptyString(postMap["postid"]))
            // Quiz entries are not shown. A quiz in the last place still supplies nextPostId, so
            // paging continues past it.
            if (post.isQuiz()!! == 1) {
                if (i == list.size - 1) {
                    nextPostId = post.postId
                    endsWithQuiz = true
                }
            } else {
                post.setUsername(toNonEmptyString(postMap["username"]))
                post.setLiked(toInteger(postMap["liked"]))
                post.setVoteResult(toNonEmptyString(postMap["voteresult"]))
                post.setVoteResultPre(toNonEmptyString(postMap["voteresultpre"]))
                post.setQAttempts(toInteger(postMap["qattempts"]))
                post.setLastCommentId(toInteger(postMap["lastcmtid"]))
                post.setPostHtml(toNonEmptyString(postMap["posthtml"]))
                post.setBookmarked(toInteger(postMap["bookmarked"]))
                post.setCreatedHour(toNonEmptyString(postMap["createdhr"]))
                @Suppress("UNCHECKED_CAST")
                post.setComments(postMap["comments"] as List<Any>?)
                post.setVoted(toInteger(postMap["voted"]))
                post.setPollId(toInteger(postMap["pollid"]))
                post.setSubCategoryId(toInteger(postMap["scid"]))
                post.setStatus(toInteger(postMap["status"]))
                post.setReported(toInteger(postMap["reported"]))
                post.setRatable(toInteger(postMap["ratable"]))
                post.setDeletable(toInteger(postMap["deletable"]))
                post.setCreated(toNonEmptyString(postMap["created"]))
                post.setNumLikes(toInteger(postMap["numlikes"]))
                post.setPollOptions(toNonEmptyString(postMap["pollopts"]))
                post.setPinnable(toInteger(postMap["pinnable"]))
                post.setNumComments(toInteger(postMap["numcomments"]))
                post.setRatings(toNonEmptyString(postMap["ratings"]))
                post.setScIdName(toNonEmptyString(postMap["scidname"]))
                post.setUnfollowable(toInteger(postMap["unfollowable"]))
                parsePost(post, true)
            }
        }
        // When the page does not end in a quiz, the next page starts after the last post in the
        // list.
        if (!endsWithQuiz) {
            nextPostId = posts!![posts!!.size - 1].postId
        }
        pendingRefresh = false
        // On a replace, an existing adapter keeps its data list and is only told there may be
        // more, and the list scrolls to the top.
        if (insertPosition == -1) {
            scrollListener!!.reset()
            if (postAdapter == null) {
                postAdapter = PostFeedAdapter(
                    requireActivity(), this, posts,
                    categoryMap, isPermaMode, isAuthorMode, restrictPosts, isPrivatePost
                )
                binding2.recyclerView.adapter = postAdapter
            } else {
                postAdapter!!.setHasMore(true)
                binding2.recyclerView.scrollToPosition(0)
            }
        } else {
            // The count is the number of posts actually added, without skipped entries.
            postAdapter!!.notifyItemRangeInserted(insertPosition, posts!!.size - insertPosition)
        }
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.getDefault().register(this)
    }

    /**
     * The typed-Post version of addPostsFromList, used for load-more pages (code 1). The
     * sub-category check is skipped in author mode. The inserted range is notified with the full
     * page size, quiz entries included.
     */
    fun addPostsFromListOld(list: List<*>) {
        if (selectedCategory == null) {
            if (categoryNames != null && categoryIndex != -1 && categoryNames!!.size > categoryIndex) {
                selectedCategory = categoryNames!![categoryIndex]
            }
        }
        binding2.totalText.text = selectedCategory
        if (selectedCategoryId == -1) {
            binding2.filterLayout.visibility = View.INVISIBLE
        } else if (selectedCategoryId == generalCategoryId) {
            binding2.filterLayout.visibility = View.VISIBLE
            if (filterIndex == -1) {
                filterIndex = 0
            }
            binding2.countText.text = filterOptions[filterIndex]
        } else {
            binding2.filterLayout.visibility = View.VISIBLE
            if (sortIndex == -1) {
                sortIndex = 0
            }
            binding2.countText.text = sortOptions[sortIndex]
        }

        // -1 means the list was replaced, otherwise the position new items start at
        var insertPosition: Int
        if (shouldReplaceList) {
            resetPaging()
            posts!!.clear()
            postIds.clear()
            insertPosition = -1
        } else {
            insertPosition = posts!!.size
        }
        pageOffset += list.size
        val size = list.size
        if (list.size > 0 && selectedCategoryId != -1 && posts!!.size > 0) {
            val subCategoryId = toInteger((list[0] as Post).subCategoryId)
            val lastSubCategoryId = posts!![posts!!.size - 1].subCategoryId
            if (subCategoryId != null && subCategoryId != lastSubCategoryId) {
                if (arguments == null || arguments!!.getString("authorID") == null) {
                    shouldReplaceList = true
                    resetPaging()
                    posts!!.clear()
                    postIds.clear()
                    insertPosition = -1
                }
            }
        }
        var endsWithQuiz = false
        for (i in list.indices) {
            val post = list[i] as Post
            if (post.isQuiz()!! == 1) {
                if (i == list.size - 1) {
                    nextPostId = post.postId
                    endsWithQuiz = true
                }
            } else {
                parsePost(post, true)
            }
        }
        if (!endsWithQuiz) {
            nextPostId = posts!![posts!!.size - 1].postId
        }
        pendingRefresh = false
        if (insertPosition == -1) {
            scrollListener!!.reset()
            if (postAdapter == null) {
                postAdapter = PostFeedAdapter(
                    requireActivity(), this, posts,
                    categoryMap, isPermaMode, isAuthorMode, restrictPosts, isPrivatePost
                )
                binding2.recyclerView.adapter = postAdapter
            } else {
                postAdapter!!.setHasMore(true)
                binding2.recyclerView.scrollToPosition(0)
            }
        } else {
            postAdapter!!.notifyItemRangeInserted(insertPosition, size)
        }
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    /**
     * Fills in the display fields and picks the row type. The general category is type 4 and gets
     * its ratings split. A post with poll options is type 5. A post with html is type 0. A post
     * matching none of these is not added. With addToList false it is only prepared, because
     * onActivityResult inserts it itself.
     */
    fun parsePost(post: Post, addToList: Boolean) {
        try {
            if (posts == null) {
                posts = ArrayList()
            }
            val map = categoryMap
            if (post.subCategoryId != null && map != null) {
                post.setCategory(map[post.subCategoryId])
            } else {
                post.setCategory(postCategory)
            }
            post.setNoOfComments(post.numComments)
            post.setNoOfLikes(post.numLikes)
            if (post.comments.size > 0) {
                post.setComment(post.comments[0] as CommonComment)
            }
            if (post.subCategoryId!! == generalCategoryId) {
                post.setPostType(4)
                val ratings = post.ratings
                // Brackets are stripped and the rest is split on commas. For example, "[4,5]"
                // becomes ["4", "5"].
                if (ratings != null && ratings.contains("[") && ratings.contains("[")) {
                    post.setUserRatings(
                        ratings.replace("\\[".toRegex(), "").replace("]".toRegex(), "")
                            .split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    )
                }
                if (addToList) {
                    posts!!.add(post)
                    postIds.add(post.postId)
                }
            } else if (post.pollOptions != null && !post.pollOptions.isEmpty()
                && !post.pollOptions.equals("null", ignoreCase = true)
            ) {
                post.setPostType(5)
                // For example, "Yes,No,Maybe" becomes three options. Trailing empty pieces are
                // dropped.
                post.setPollOptsArray(
                    post.pollOptions.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                )
                if (addToList) {
                    posts!!.add(post)
                    postIds.add(post.postId)
                }
            } else if (post.postHtml != null) {
                post.setPostType(0)
                if (addToList) {
                    posts!!.add(post)
                    postIds.add(post.postId)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                AnalyticsTracker.getInstance2().logSelectItem(
                    activity, "DiscFragment", "catchAll", "parsePost"
                )
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Applies a poll result received from another screen to the matching row. The condition
     * reduces to isPaused, so only a feed hidden behind another screen is patched. Own-posts mode
     * adds 1 for the placeholder row.
     */
    @Subscribe
    fun getpoll(success: PollSuccess) {
        try {
            if (arguments == null && isPaused || arguments != null && isPaused) {
                var postIndex = postIds.indexOf(success.postId)
                if (selectedCategoryId == -1 && postIndex != -1) {
                    postIndex++
                }
                if (postIndex != -1 && success.pollData != null) {
                    posts!![postIndex].setPollResult(success.pollData as PollResult)
                    posts!![postIndex].setVoted(success.voted)
                    postAdapter!!.notifyItemChanged(postIndex)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                AnalyticsTracker.getInstance2().logSelectItem(
                    activity, "DiscFragment", "catchAll", "getpoll"
                )
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Sets the category label and the filter picker's visibility, then parses each typed post onto
     * the end of the list. Without a selected category, the "my posts" label is shown.
     */
    fun appendPosts(list: List<*>) {
        val view = binding2.totalText
        if (view != null) {
            val category = selectedCategory
            if (category != null) {
                view.text = category
                if (selectedCategoryId == -1) {
                    binding2.filterLayout.visibility = View.INVISIBLE
                } else {
                    binding2.filterLayout.visibility = View.VISIBLE
                }
            } else {
                view.text = getString(R.string.my_posts)
            }
        }
        for (i in list.indices) {
            parsePost(list[i] as Post, true)
        }
    }

    /**
     * A blocked author gets the "content" report, which is submitted as type "abuse". Anyone else
     * gets the "abuse" report.
     */
    override fun onComplete(
        postId: String, postIndex: Int, authorId: String,
        hasAwards: Boolean, text: String, isBlocked: Boolean
    ) {
        try {
            if (isBlocked) {
                showReportDialog(postId, postIndex, authorId, "content")
            } else {
                showReportDialog(postId, postIndex, authorId, "abuse")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reloads according to the mode chosen from the arguments. Author lists refetch from the
     * start. The restricted forum fetches its categories or the access time. A single post is
     * refetched. The forum tab fetches the access time, or runs initData when no view model
     * exists.
     */
    override fun onRefresh() {
        try {
            if (arguments != null && arguments!!.getString("authorID") != null) {
                shouldReplaceList = true
                fetchUserPosts()
            } else if (arguments != null && arguments!!.getInt("activityID") == 1) {
                if (categoryMap == null) {
                    fetchLcCategories()
                } else {
                    shouldReplaceList = true
                    if (viewModel != null) {
                        fetchAccessTime()
                    } else {
                        fetchLcCategories()
                    }
                }
            } else if (arguments != null && arguments!!.getString("postID") != null) {
                fetchPermaPost()
            } else if (viewModel != null) {
                fetchAccessTime()
            } else {
                initData()
            }
            scrollListener?.reset()
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                AnalyticsTracker.getInstance2().logSelectItem(
                    activity,
                    "DiscFragment",
                    "catchAll",
                    "onRefresh"
                )
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Toggles between the post table and the empty/retry layout, hides the progress layout and
     * refreshes the notification badge.
     */
    fun setContentVisible(isVisible: Boolean) {
        try {
            if (isVisible) {
                binding2.tableLayout.visibility = View.VISIBLE
                binding2.emptyLayout.visibility = View.GONE
            } else {
                binding2.tableLayout.visibility = View.GONE
                binding2.emptyLayout.visibility = View.VISIBLE
            }
            binding2.loadingLayout.visibility = View.GONE
            updateNotifyCount(newNotifyCount)
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                AnalyticsTracker.getInstance2().logSelectItem(
                    activity, "DiscFragment", "catchAll", "postVisible"
                )
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Looks up each required view in turn. id is updated before every lookup, so when one is
     * missing, the code after the run block names that view in the exception. The return inside
     * run returns from inflateBinding itself.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.discuss_fragment_forum, null, false)
        var id = R.id.appBar
        run {
            val appBar = ViewBindings.findChildViewById<AppBarLayout>(view, id) ?: return@run
            id = R.id.bind_discuss_fab
            val fab = ViewBindings.findChildViewById<FloatingActionButton>(view, id) ?: return@run
            id = R.id.bind_discuss_rl_notify
            val rlNotify = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = R.id.bind_discuss_rl_pick_category
            val rlPickCategory = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = R.id.bind_discuss_rl_pick_filter
            val rlPickFilter = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = R.id.bind_discuss_rv_posts
            val rvPosts = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = R.id.bind_discuss_tr_filter_layout
            val trFilterLayout = ViewBindings.findChildViewById<TableRow>(view, id) ?: return@run
            id = R.id.bind_discuss_tv_category_name
            val tvCategoryName = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.bind_discuss_tv_filter_name
            val tvFilterName = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.bind_discuss_tv_notify_count
            val tvNotifyCount = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.bind_iv_categories
            val ivCategories = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.bind_iv_filter
            val ivFilter = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.bind_iv_refresh
            val ivRefresh = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.bind_no_post_msg
            val noPostMsg = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.bind_rl_discuss_no_internet
            val rlNoInternet = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = R.id.bind_rl_progress_layout
            val rlProgressLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = R.id.bind_tl_discuss_layout
            val tlDiscussLayout = ViewBindings.findChildViewById<TableLayout>(view, id) ?: return@run
            id = R.id.fab1
            val fab1 = ViewBindings.findChildViewById<FloatingActionButton>(view, id) ?: return@run
            id = R.id.fab2
            val fab2 = ViewBindings.findChildViewById<FloatingActionButton>(view, id) ?: return@run
            id = R.id.fabBGLayout
            val fabBGLayout = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.fabLayout1
            val fabLayout1 = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.fabLayout2
            val fabLayout2 = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.internet_layout
            val internetLayout = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            // The included layout's root is used as both views of its DualLayoutBinding, and the
            // retry click in initView goes through it.
            val internetRoot = internetLayout as LinearLayout
            val internetBinding = DualLayoutBinding(internetRoot, internetRoot)
            id = R.id.nopost
            val nopost = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = R.id.notify_image
            val notifyImage = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.swipe_container
            val swipeContainer = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, id) ?: return@run
            // Each view goes to the field its uses name: the retry layout is emptyLayout, the
            // progress layout loadingLayout, the pickers filterLayout/sortLayout, the category
            // label totalText, the notification count labelText and the message statusText.
            return RefreshListBinding2(
                view as CoordinatorLayout,
                appBar, fab, rlNotify, rlNoInternet,
                rlProgressLayout, rvPosts, trFilterLayout, noPostMsg, tvFilterName,
                tvCategoryName, ivCategories, ivFilter, ivRefresh, tvNotifyCount,
                rlPickFilter, rlPickCategory, tlDiscussLayout, fab1,
                fab2, fabBGLayout, fabLayout1, fabLayout2, internetBinding,
                nopost, notifyImage, swipeContainer
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Makes the list visible, hides the empty message and stops the pull-to-refresh spinner.
     */
    fun hideLoading() {
        if (binding2.recyclerView.visibility == View.GONE) {
            binding2.recyclerView.visibility = View.VISIBLE
        }
        binding2.messageLayout.visibility = View.GONE
        binding2.refreshLayout?.isRefreshing = false
    }

    /**
     * Only the forum tab and the restricted forum call this. The rotation animations that
     * showFabMenu and closeFabMenu use are loaded here. bottomLayout opens an MCQ post and
     * footerLayout a plain post, each behind the privacy popup until "privacyAccepted" is set.
     */
    fun setupListeners() {
        binding2.fab.setOnClickListener {
            if (isFabOpen) {
                closeFabMenu()
            } else {
                showFabMenu(this@DiscussForumFragment)
            }
        }

        binding2.bottomLayout.setOnClickListener {
            val prefs = requireActivity().getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            prefs.edit()
            if (prefs.getBoolean("privacyAccepted", false)) {
                openCreatePost(true)
            } else {
                showPrivacyPopup(true)
            }
        }

        binding2.footerLayout.setOnClickListener {
            val prefs = requireActivity().getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            prefs.edit()
            if (prefs.getBoolean("privacyAccepted", false)) {
                openCreatePost(false)
            } else {
                showPrivacyPopup(false)
            }
        }

        binding2.divider.setOnClickListener {
            closeFabMenu()
        }

        if (activity != null) {
            rotateForwardAnim = AnimationUtils.loadAnimation(
                requireActivity().applicationContext,
                R.anim.rotate_forward
            )
            rotateBackAnim = AnimationUtils.loadAnimation(
                requireActivity().applicationContext,
                R.anim.rotate_backward
            )
        }
    }

    /**
     * A positive count is shown, for example 3 becomes "3". -1 hides the whole notification
     * header. Zero or any other negative leaves an invisible "0".
     */
    fun updateNotifyCount(count: Int) {
        if (binding2.labelText != null) {
            if (count > 0) {
                binding2.labelText.text = "" + count
                binding2.labelText.visibility = View.VISIBLE
            } else if (count == -1) {
                binding2.headerLayout.visibility = View.GONE
            } else {
                binding2.labelText.text = "0"
                binding2.labelText.visibility = View.INVISIBLE
            }
        }
    }

    override fun viewModelClass(): Class<DiscussViewModel> = DiscussViewModel::class.java

    /**
     * Uses the stored "name", falling back to the part of the stored "email" before its first "@".
     * If both are empty, it falls back to "My Comment". The adapter built in setupControllerPager
     * receives this value.
     */
    fun loadUserName() {
        val prefs = requireActivity().getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        prefs.edit()
        val name = prefs.getString("name", "")
        userName = name

        if (name == null || name.isEmpty()) {
            val commonPrefs = requireActivity().getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            commonPrefs.edit()
            userName = commonPrefs.getString("email", "")
            if (userName!!.contains("@")) {
                userName = userName!!.split("@")[0]
            }
        }

        if (userName == null || userName!!.isEmpty()) {
            userName = "My Comment"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The one-element array lets the item click record the chosen reason where the submit listener
     * can read it. The title is changed only for "block" and "abuse". Cancel and submit are
     * handled by ClickHandler and SubmitOptionListener.
     */
    fun showReportDialog(postId: String, postIndex: Int, authorId: String, actionType: String) {
        val dialog = AlertDialog.Builder(requireActivity(), R.style.CustomTheme).create()
        val selectedReason = arrayOfNulls<String>(1)
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.block_user_popup, null)

        val rvBlock = dialogView.findViewById<RecyclerView>(R.id.rl_category)
        val etReason = dialogView.findViewById<EditText>(R.id.et_reason)
        val tvTitle = dialogView.findViewById<TextView>(R.id.tv_ask_doubt)

        try {
            if (actionType == "block") {
                tvTitle.text = "Block User"
            } else if (actionType == "abuse") {
                tvTitle.text = "Report User"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        rvBlock.layoutManager = LinearLayoutManager(activity)
        val reasons = listOf(
            "Hate speech or symbols",
            "Nudity or sexual activity",
            "Bullying or harassment",
            "Scam or fraud",
            "False Information",
            "Promotes terrorism",
            "Irrelevant or inappropriate"
        )

        val reasonAdapter = CategoryAdapter2(activity, reasons)
        rvBlock.adapter = reasonAdapter

        val touchListener = RecyclerTouchListener(
            activity, rvBlock,
            object : RecyclerTouchListener.RecyclerClickListener {
                // Marks the tapped reason as selected in the adapter, redraws the list and stores
                // the reason text.
                override fun onItemClick(view: View, position: Int) {
                    reasonAdapter.selectedPosition = position
                    reasonAdapter.notifyDataSetChanged()
                    selectedReason[0] = reasons[position]
                }

                override fun onItemLongClick(view: View, position: Int) {}
            }
        )
        rvBlock.addOnItemTouchListener(touchListener)

        dialogView.findViewById<View>(R.id.btn_cancel)
            .setOnClickListener(ClickHandler(dialog, 6))

        dialogView.findViewById<View>(R.id.btn_submit)
            .setOnClickListener(
                SubmitOptionListener(
                    this@DiscussForumFragment,
                    selectedReason,
                    postId,
                    postIndex,
                    authorId,
                    actionType,
                    etReason,
                    dialog
                )
            )

        dialog.setView(dialogView)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * Notifications read elsewhere clear the badge.
     */
    @Subscribe
    fun notificationsRead(read: OnNotificationRead) {
        newNotifyCount = 0
        updateNotifyCount(0)
    }

    /**
     * apiTask is passed on to DialogConfirmClickListener together with the dialog. The fab layouts
     * pass true for an MCQ post and false for a plain one.
     */
    fun showPrivacyPopup(apiTask: Boolean?) {
        val dialog = AlertDialog.Builder(requireActivity(), R.style.CustomTheme).create()
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.privacy_popup, null)
        dialog.setOnDismissListener(DismissListener.INSTANCE)

        dialogView.findViewById<View>(R.id.close)
            .setOnClickListener(NewsFaqClickListener(this, dialog, 1))

        dialogView.findViewById<View>(R.id.bind_ok_btn)
            .setOnClickListener(
                DialogConfirmClickListener(this@DiscussForumFragment, apiTask, dialog)
            )

        dialog.setView(dialogView)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * The mode is chosen in this order: postID (single post), then authorID (author list), then
     * activityID 1 (restricted forum), then the forum tab. The picker row is hidden in the first
     * two modes. After that, every mode sets up the notification header, the list, the load-more
     * listener, pull-to-refresh and the retry clicks.
     */
    override fun initView() {
        try {
            if (arguments != null && arguments!!.getString("postID") != null) {
                isPermaMode = true
                isAuthorMode = false
                isPrivatePost = arguments!!.getBoolean("isPrivatePost")
                binding2.tableRow.visibility = View.GONE

                // A post already cached in LargeDataHandler is shown directly. Otherwise it is
                // requested under code 16, or the offline layout is shown.
                if (LargeDataHandler.getInstance().permaData != null) {
                    loadFromCache()
                } else {
                    pendingRequest = 16
                    val cm = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val netInfo = cm.activeNetworkInfo
                    if (netInfo != null && netInfo.isConnected) {
                        if (posts == null) {
                            posts = ArrayList()
                        } else {
                            posts!!.clear()
                        }
                        postIds.clear()

                        val params = HashMap<String, String?>()
                        if (permaPostId == "getqotd") {
                            params["taskid"] = permaPostId
                        } else {
                            params["taskid"] = "loadpermapost"
                            params["postid"] = permaPostId
                        }
                        if (viewModel != null) {
                            viewModel.loadPermaPost(apiUrl, params)
                        }
                    } else {
                        setContentVisible(false)
                    }
                }
            } else if (arguments != null && arguments!!.getString("authorID") != null) {
                isPermaMode = false
                isAuthorMode = true
                isPrivatePost = false
                binding2.tableRow.visibility = View.GONE

                val cm = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val netInfo = cm.activeNetworkInfo
                if (netInfo != null && netInfo.isConnected) {
                    if (posts == null) {
                        posts = ArrayList()
                    } else {
                        posts!!.clear()
                    }
                    postIds.clear()
                    fetchUserPosts()
                } else {
                    setContentVisible(false)
                }
            } else if (arguments != null && arguments!!.getInt("activityID") == 1) {
                isPermaMode = false
                isAuthorMode = false
                isPrivatePost = true
                binding2.tableRow.visibility = View.VISIBLE

                val cm = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val netInfo = cm.activeNetworkInfo
                if (netInfo != null && netInfo.isConnected) {
                    if (posts == null) {
                        posts = ArrayList()
                    } else {
                        posts!!.clear()
                    }
                    postIds.clear()
                    fetchLcCategories()
                } else {
                    setContentVisible(false)
                }
                setupListeners()
            } else {
                setupListeners()
            }

            updateNotifyCount(0)
            binding2.headerLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val cm = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val netInfo = cm.activeNetworkInfo
                    if (netInfo != null && netInfo.isConnected) {
                        val intent = Intent(
                            requireActivity(),
                            DiscussInAppNotificationActivity::class.java
                        )
                        intent.putExtra("LASTACCESSTIME", accessTime)
                        requireActivity().startActivity(intent)
                    } else {
                        Toast.makeText(
                            requireActivity(),
                            "No internet connection",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })

            loadUserName()

            val layoutManager = LinearLayoutManager(activity)
            layoutManager.orientation = RecyclerView.VERTICAL
            binding2.recyclerView.layoutManager = layoutManager

            // The guard prevents paging in single-post mode and while any request is in flight.
            // Own posts page by nextPostId. Categories send the current sort or filter key,
            // pageOffset and nextPostId, and the reply is appended by addPostsFromListOld.
            scrollListener = object : PostsScrollListener(this@DiscussForumFragment, layoutManager) {
                override fun onLoadMore(page: Int) {
                    if (isPermaMode || pendingRefresh || pendingRequest != 0) {
                        return
                    }
                    pendingRefresh = true
                    shouldReplaceList = false
                    pendingRequest = 1
                    if (selectedCategoryId == -1) {
                        fetchSelfPosts(nextPostId)
                    } else {
                        val params = HashMap<String, String?>()
                        if (sortIndex == -1) {
                            params["taskid"] = filterKeys[filterIndex]
                        } else {
                            params["taskid"] = sortKeys[sortIndex]
                        }
                        params["accesstime"] = accessTime
                        params["offset"] = "" + pageOffset
                        params["subcatid"] = "" + selectedCategoryId
                        params["lastpostid"] = nextPostId
                        if (viewModel != null) {
                            viewModel.loadPosts(apiUrl, params)
                        }
                    }
                }
            }

            binding2.recyclerView.addOnScrollListener(scrollListener!!)
            binding2.refreshLayout.setOnRefreshListener(this)
            binding2.refreshLayout.setColorSchemeResources(
                R.color.primary_color_dark,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark
            )

            // Both retry targets show the progress layout and run the same reload as a
            // pull-to-refresh.
            binding2.emptyLayout.setOnClickListener {
                try {
                    binding2.loadingLayout.visibility = View.VISIBLE
                    binding2.emptyLayout.visibility = View.GONE
                    onRefresh()
                } catch (ignored: Exception) {
                }
            }

            binding2.contentBinding.secondaryLayout.setOnClickListener {
                try {
                    binding2.loadingLayout.visibility = View.VISIBLE
                    binding2.emptyLayout.visibility = View.GONE
                    onRefresh()
                } catch (ignored: Exception) {
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                AnalyticsTracker.getInstance2().logSelectItem(
                    activity, "DiscFragment", "catchAll", "init"
                )
            } catch (ignored: Exception) {
            }
        }
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun setupObservers() {
        // Pages of posts (forum, own posts, profile, one post) go to setItems; categories, the
        // leaderboard, poll results and vote answers to onEvent; one-string answers to onError2.
        val model = viewModel
        model.allPostLiveData.observe(viewLifecycleOwner, PostDiscussObserver(this))
        model.singlePostLiveData.observe(viewLifecycleOwner, PostDiscussObserver(this))
        model.selfPostLiveData.observe(viewLifecycleOwner, PostResponseObserver(this))
        model.userProfileResult.observe(viewLifecycleOwner, PostResponseObserver(this))
        model.categoryListResult.observe(viewLifecycleOwner, app.discuss.CategoryObserver(this, 1))
        model.customCategoryResult.observe(viewLifecycleOwner, app.discuss.CategoryObserver(this, 1))
        model.leaderBoardResult.observe(viewLifecycleOwner, LeaderBoardObserver(this))
        model.pollResult.observe(viewLifecycleOwner, app.discuss.LeaderBoardObserver(this, 1))
        model.voteResult.observe(viewLifecycleOwner, InAppNotificationObserver(this, 1))
        model.likeResult.observe(viewLifecycleOwner, StringDiscussObserver(this))
        model.removeLikeResult.observe(viewLifecycleOwner, StringDiscussObserver(this))
        model.submitRatingResult.observe(viewLifecycleOwner, StringDiscussObserver(this))
        model.postRatingResult.observe(viewLifecycleOwner, StringDiscussObserver(this))
        model.muteUserResult.observe(viewLifecycleOwner, app.discuss2.CategoryObserver(this, 0))
        model.requestResult.observe(viewLifecycleOwner, StringDiscussObserver(this))
    }

    /**
     * Every second ReloadHomeData event triggers a reload, and the events in between only flip the
     * toggle.
     */
    @Subscribe
    fun refresh(homeData: ReloadHomeData) {
        if (reloadToggle) {
            reloadToggle = false
            doRefresh()
        } else {
            reloadToggle = true
        }
    }

    /**
     * The forum reloads. A single-post or author screen closes its activity instead and clears the
     * static shouldRestrict.
     */
    @Subscribe
    fun refreshDiscuss(refreshData: ReloadDiscussData) {
        try {
            if (activity != null && !requireActivity().isFinishing) {
                if (!isPermaMode && !isAuthorMode) {
                    doRefresh()
                } else {
                    requireActivity().finish()
                    shouldRestrict = false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the api url, then makes this fragment the default resultCallback. A postID of "0" sends
     * the user to login when there is no token, or otherwise to the home screen, and then closes
     * the activity. Arguments with neither postID nor authorID close the activity, except in the
     * restricted forum. Without arguments, categories load if the tab is visible.
     */
    override fun initData() {
        val url = apiUrl
        if (url == null || url.equals("", ignoreCase = true)
            || url.equals("null", ignoreCase = true)
        ) {
            apiUrl = LargeDataHandler.getInstance().discussUrl
        }
        resultCallback = this

        if (arguments != null) {
            if (arguments!!.getString("postID") != null) {
                val postId = arguments!!.getString("postID")
                permaPostId = postId!!

                if (postId == "0" && activity != null && !requireActivity().isFinishing) {
                    val token = AppUtils2.getInstance()!!.getToken(App.getAppContext())
                    if (token.isNullOrEmpty()) {
                        val intent = Intent(requireActivity(), LoginActivity::class.java)
                        requireActivity().startActivity(intent)
                    } else {
                        val intent = Intent(requireActivity(), HomeActivity::class.java)
                        intent.putExtra("com.from", "permapost")
                        intent.putExtra("com.home.nav.push", 4)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        requireActivity().startActivity(intent)
                    }
                    requireActivity().finish()
                }
            } else if (arguments!!.getString("authorID") == null) {
                if ((arguments == null || arguments!!.getInt("activityID") != 1)
                    && activity != null && !requireActivity().isFinishing
                ) {
                    Toast.makeText(
                        requireActivity(),
                        "Could not load the post",
                        Toast.LENGTH_SHORT
                    ).show()
                    requireActivity().finish()
                }
            }

            if (arguments!!.getString("postCategory") != null) {
                postCategory = arguments!!.getString("postCategory")!!
            }
        } else if (userVisibleHint) {
            hasInitialized = true
            fetchCategories()
        }
    }

    @Subscribe
    fun saveEvent(info: ClevertapInfo) {
        try {
            info.eventName
        } catch (ignored: Exception) {
        }
    }

    /**
     * Replaces the row's comments with the latest one and sets its comment count. This runs
     * whether or not the feed is paused. Own-posts mode adds 1 for the placeholder row.
     */
    @Subscribe
    fun setLatestComment(commentData: CommentDataPass) {
        var commentIndex = postIds.indexOf(commentData.postId)
        if (selectedCategoryId == -1 && commentIndex != -1) {
            commentIndex++
        }
        if (commentIndex != -1 && commentIndex >= 0) {
            val comments = ArrayList<Any>()
            comments.add(commentData.comment as CommonComment)
            posts!![commentIndex].setNoOfComments(commentData.count)
            posts!![commentIndex].setComments(comments)
            postAdapter!!.notifyItemChanged(commentIndex)
        }
    }

    /**
     * Patches a row's like state and count while the feed is paused behind another screen.
     * Own-posts mode adds 1 for the placeholder row.
     */
    @Subscribe
    fun setLatestLike(likeBus: LikeBusMain) {
        try {
            if (arguments == null && isPaused || arguments != null && isPaused) {
                var postIndex = postIds.indexOf(likeBus.postId)
                if (selectedCategoryId == -1 && postIndex != -1) {
                    postIndex++
                }
                if (postIndex != -1) {
                    if (likeBus.isLike) {
                        posts!![postIndex].setLiked(1)
                    } else {
                        posts!![postIndex].setLiked(0)
                    }
                    posts!![postIndex].setNoOfLikes(likeBus.count)
                    postAdapter!!.notifyItemChanged(postIndex)
                }
            } else {
                postIds.size
                posts!!.size
            }
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                AnalyticsTracker.getInstance2().logSelectItem(
                    activity, "DiscFragment", "catchAll", "setLatestLike"
                )
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Opens the full-screen image only while this fragment is resumed, and only for a non-empty
     * image value.
     */
    @Subscribe
    fun showImage(imageData: ShowImageData) {
        try {
            if (imageData.image != null && imageData.image.length > 0 && !isPaused) {
                startActivity(
                    Intent(requireActivity(), FullScreenImageActivity::class.java)
                        .putExtra("image", imageData.image)
                )
            }
        } catch (e: Exception) {
            try {
                AnalyticsTracker.getInstance2().logSelectItem(
                    activity, "DiscFragment", "catchAll", "showImage"
                )
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Clears the paused flag and stops a pull-to-refresh spinner that may still be running from
     * before the pause.
     */
    override fun onResume() {
        super.onResume()
        isPaused = false
        if (binding2.refreshLayout.isRefreshing) {
            binding2.refreshLayout.isRefreshing = false
        }
    }

    /**
     * This fragment can itself be resultCallback, and in that case the poll-result request in
     * onEvent reads this value as its post id.
     */
    override fun getScreenName(): String? {
        return null
    }
}
