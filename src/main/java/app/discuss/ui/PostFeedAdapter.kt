/*
 * Feeds discussion posts into a RecyclerView, choosing one of six row layouts per item and binding
 * the post body, the author header and the like, comment and attempts footer, plus a rating panel
 * or a poll for two of the post kinds. getItemCount adds a trailing load-more row once there are
 * two or more posts. getItemViewType maps each position to a code that onCreateViewHolder turns
 * into a holder, and onBindViewHolder fills that holder, sending every post row through
 * bindCommonUi for the shared header and footer. Taps leave the adapter in three ways: Intents to
 * the comment, permalink and leaderboard screens, the PlaybackCallback of the host fragment or
 * activity, and EventBus like events. Likes and ratings are written straight into the Post objects
 * in the list, and the affected row is then rebound, so the list passed in is the single source of
 * row state.
 */
package app.discuss.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.text.method.LinkMovementMethod
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import `in`.quaralix.prep.App
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.discuss.CommonComment
import `in`.quaralix.prep.data.dto.discuss.PollResult
import `in`.quaralix.prep.data.dto.discuss.Post
import `in`.quaralix.prep.data.eventbus.LikeBusMain
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.discuss.DiscussCommentActivity
import `in`.quaralix.prep.ui.component.discuss.DiscussLeaderBoardActivity
import `in`.quaralix.prep.ui.component.discuss.DiscussPermaLinkActivity
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.views.MaterialLetterIcon
import `in`.quaralix.prep.views.QuaraLixWebView
import app.analytics3.AnalyticsTracker
import androidx.core.content.ContextCompat
import app.binding.ButtonCardBinding
import app.binding.CardLayoutBinding
import app.binding.ContainerBinding2
import app.binding.DualViewBinding
import app.binding.ImageTextRowBinding2
import app.binding.ImageWebViewBinding
import app.binding.NewsStatusBinding
import app.binding.PostHeaderBinding
import app.binding.PostItemBinding
import app.binding.ProgressTextBinding
import app.binding.LeaderboardItemBinding
import app.binding.TableRowBinding
import callbacks.CommentCallbacks
import app.callbacks.HomeListener
import app.callbacks.PlaybackCallback
import app.callbacks.PostCallbacks
import app.dialogs.AppUtils2
import org.greenrobot.eventbus.EventBus
import app.dialogs2.PlayerFragment
import app.discuss2.DiscussForumFragment
import app.fragment.hilt.HomeFragment
import com.google.gson.Gson
import app.quickaction.NoOpClickListener
import app.rating.RatingSubmission
import touch.ImageTouchListener
import ui.DiscussViewHolder
import utils.AppUtils
import network.NetworkUtils
import androidx.viewbinding.ViewBindings
import java.net.URLDecoder
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

/**
 * RecyclerView adapter powering the discussion feed.
 */
open class PostFeedAdapter(
    @JvmField val activity: Activity,
    val fragment: Fragment?,
    posts: ArrayList<Post>?,
    colorHex: HashMap<*, *>?,
    fromCommentList: Boolean,
    restricted: Boolean,
    hideUserTopics: Boolean,
    customCategory: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list given to the constructor, held by reference, so a caller that appends or removes
     * posts must notify this adapter afterwards; null makes getItemCount report no rows, while
     * most other methods dereference it with !! and expect it to be set.
     */
    val posts: ArrayList<Post>?
    @JvmField
    var callback: PlaybackCallback
    /**
     * True when this adapter runs inside the comment list: header taps then do nothing, and
     * openComments does not hand the row index to LargeDataHandler.
     */
    @JvmField
    val fromCommentList: Boolean
    /**
     * When set, openTopicsByUser returns at once and the permalink Intent carries _EXTRA_RESTRICT
     * as true instead of false.
     */
    @JvmField
    val restricted: Boolean
    /**
     * Read only by openTopicsByUser, where, like restricted, it stops the user-topics request
     * before anything else runs.
     */
    val hideUserTopics: Boolean
    /**
     * Makes every row's share area INVISIBLE, so the footer keeps its spacing, and is forwarded to
     * the permalink screen as _EXTRA_IS_CUSTOM_CATEGORY.
     */
    val customCategory: Boolean
    /**
     * Palette from R.array.colors, indexed by a hash of the username so one author gets the same
     * letter-icon colour on every row; it must not be empty, or the modulo in bindCommonUi divides
     * by zero.
     */
    val colors: IntArray
    /**
     * One weighted TableRow.LayoutParams (width 0, weight 1) that bindCommonUi gives to every
     * author-name view, so the name takes whatever width is left in its row; bindCommonUi rebuilds
     * it if the field has been set to null.
     */
    var ratingLayoutParams: TableRow.LayoutParams?

    // Instance state used by setHasMore and onBindViewHolder.
    @JvmField
    var hasMore: Boolean = true
    /**
     * Together with hasMore, decides what the load-more row shows: the spinner while hasMore is
     * true and no load failed, otherwise a message. setHasMore clears it, so a failure flag set
     * before that call is lost.
     */
    var loadFailed: Boolean = false
    /**
     * The row menu that is open, if any, kept so dismissPopupMenu can close it.
     */
    @JvmField
    var popupMenu: PopupMenu? = null
    /**
     * Built in init around TapGestureListener, which reports every single tap as handled.
     */
    val gestureDetector: GestureDetector

    /**
     * Copies the constructor flags into fields and prepares the objects shared by all rows once
     * per adapter: the palette, the gesture detector and the shared name layout params.
     */
    init {
        this.posts = posts
        // The callback comes from the fragment when one is given, otherwise from the activity;
        // whichever is used must implement PlaybackCallback, or this cast throws
        // ClassCastException and the adapter cannot be built.
        this.callback = if (fragment != null) (fragment as PlaybackCallback) else (activity as PlaybackCallback)
        this.hasMore = true
        this.colors = activity.resources.getIntArray(R.array.colors)
        this.gestureDetector = GestureDetector(activity, TapGestureListener())
        this.fromCommentList = fromCommentList
        this.restricted = restricted
        this.hideUserTopics = hideUserTopics
        this.customCategory = customCategory
        // Width 0 with weight 1 is the usual TableRow pattern for letting a cell take the
        // remaining width instead of its own measured width.
        this.ratingLayoutParams = TableRow.LayoutParams(
            0,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            1f
        )
    }

    /**
     * Resets loadFailed, then either redraws the whole list when more posts are expected, since
     * new posts may have been appended, or rebinds only the footer. The footer sits at index
     * posts.size, so for 10 posts index 10 is rebound and switches from the spinner to its end
     * message.
     */
    fun setHasMore(value: Boolean) {
        loadFailed = false
        hasMore = value
        if (value) {
            notifyDataSetChanged()
        } else {
            // Refresh the last item (LoadMoreViewHolder) so it shows "no more posts".
            notifyItemChanged(posts!!.size)
        }
    }

    /**
     * Opens the comment screen for one post when the device reports an active connection, and
     * shows a short toast otherwise. The Intent carries the post id, the comment count and
     * callSource(), and after starting it the row index is passed to
     * LargeDataHandler.setChangeCommentPosition unless this adapter is the comment list.
     */
    fun openComments(itemPosition: Int, post: Post) {
        val cManager = activity
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when no network is active, so both the null check and
        // isConnected are needed before treating the device as online; the same test is repeated
        // wherever this adapter needs connectivity.
        val nInfo = cManager.activeNetworkInfo
        val connected = nInfo != null && nInfo.isConnected

        if (connected) {
            val intent = Intent(activity, DiscussCommentActivity::class.java)
            intent.putExtra("_EXTRA_POST_ID", post.getPostId())
            intent.putExtra("_EXTRA_COMMENT_COUNT", post.getNoOfComments())
            intent.putExtra("_CALL_FROM", callSource())

            // Inside HomeActivity no author id is sent at all; on other screens a post without a
            // user id is sent with the string 0 in its place.
            if (activity !is HomeActivity) {
                if (post.getUserid() == null) {
                    intent.putExtra("_EXTRA_AUTHOR_ID", "0")
                } else {
                    intent.putExtra("_EXTRA_AUTHOR_ID", post.getUserid())
                }
            }

            activity.startActivity(intent)

            if (!fromCommentList) {
                LargeDataHandler.getInstance().setChangeCommentPosition(itemPosition)
            }
        } else {
            val message = "No internet connection"
            val duration = Toast.LENGTH_SHORT
            val toast = Toast.makeText(activity, message, duration)
            toast.show()
        }
    }

    /**
     * Asks the host, through callback.onRenamed, to show the topics posted by one user, passing
     * the user id and the name.
     */
    fun openTopicsByUser(userId: String, username: String) {
        // Either flag blocks the request before the connectivity check, so restricted or
        // topic-hiding screens never show the offline toast here.
        if (hideUserTopics || restricted) {
            return
        }

        val cManager = activity
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val nInfo = cManager.activeNetworkInfo
        val connected = nInfo != null && nInfo.isConnected

        if (connected) {
            // Only reached when the device is online; offline, the reader gets a toast that names
            // the topic list that could not be loaded.
            callback.onRenamed(userId, "" + username)
        } else {
            val message = "No Internet. Could not load topics posted by this user."
            val duration = Toast.LENGTH_SHORT
            val toast = Toast.makeText(activity, message, duration)
            toast.show()
        }
    }

    /**
     * Maps badge levels 1 to 9 onto their drawables through BadgeImageLoader; null or any other
     * level leaves the ImageView untouched.
     */
    fun setBadgeIcon(ivBadge: ImageView, rank: Int?) {
        when (rank) {
            1 -> BadgeImageLoader.load(activity, R.drawable.badge_1_newbie, ivBadge)
            2 -> BadgeImageLoader.load(activity, R.drawable.badge_2_novice, ivBadge)
            3 -> BadgeImageLoader.load(activity, R.drawable.badge_3_beginner, ivBadge)
            4 -> BadgeImageLoader.load(activity, R.drawable.badge_4_apprentice, ivBadge)
            5 -> BadgeImageLoader.load(activity, R.drawable.badge_5_expert, ivBadge)
            6 -> BadgeImageLoader.load(activity, R.drawable.badge_6_proficient, ivBadge)
            7 -> BadgeImageLoader.load(activity, R.drawable.badge_7_master, ivBadge)
            8 -> BadgeImageLoader.load(activity, R.drawable.badge_8_grandmaster, ivBadge)
            9 -> BadgeImageLoader.load(activity, R.drawable.badge_9_eminent, ivBadge)
        }
    }

    /**
     * Turns a rating string into progress by multiplying by 20 and dropping the fraction, so a
     * rating of 5 reaches 100. For example 2.5 gives 50 and a red ring, 3.0 gives exactly 60 and
     * an orange ring, and 4.2 gives 84 and keeps the drawable the bar already has. Text that is
     * not a number throws NumberFormatException, which the catch in onBindViewHolder absorbs.
     */
    fun setRatingBar(rating: String, progressBar: ProgressBar) {
        val value = (java.lang.Double.parseDouble(rating) * 20).toInt()
        if (value < 60) {
            progressBar.progressDrawable = activity.resources.getDrawable(R.drawable.disc_circular_red)
        } else if (value == 60) {
            progressBar.progressDrawable = activity.resources.getDrawable(R.drawable.disc_circular_orange)
        }
        progressBar.progress = value
    }

    /**
     * Reads the field once into a local, so the null check and the dismiss call see the same menu;
     * does nothing when no menu is stored.
     */
    fun dismissPopupMenu() {
        val menu = popupMenu
        if (menu != null) {
            menu.dismiss()
        }
    }

    /**
     * Row count is the post count plus one load-more footer, except that an empty list gives no
     * rows and a single post gives one row with no footer: 0 posts give 0, 1 gives 1, 10 give 11.
     */
    override fun getItemCount(): Int {
        var count = 0
        if (posts != null) {
            count = if (posts.size == 0) {
                0
            } else if (posts.size == 1) {
                // Do not show any loading / more messages.
                posts.size
            } else {
                posts.size + 1
            }
        }

        return count
    }

    /**
     * Returns the code onCreateViewHolder switches on. A post marked hidden or unfollowed gets 10,
     * the undo card, in place of its own postType; the footer index gets 9; every other position
     * returns the post's postType, which onCreateViewHolder builds as a rating row for 4, a poll
     * for 5 and a plain post for 0.
     */
    override fun getItemViewType(position: Int): Int {
        // With exactly one post there is no footer, so the single-post case is handled first and
        // position posts.size is never asked for.
        if (posts!!.size == 1 && posts.size - 1 == position) {
            if (posts[0].isHide || posts[0].isUnfollowed) {
                return 10
            }
            return posts[0].postType
        } else if (position == posts.size) {
            return 9
        }

        if (posts!![position].isHide || posts!![position].isUnfollowed) {
            return 10
        }
        return posts!![position].postType
    }

    /**
     * Fills a row according to the holder's class rather than the view type argument, and reads
     * the row index from adapterPosition instead of the position parameter. Profile rows go to
     * bindEmptyHolder, the footer shows the spinner or an end message, and post rows fill their
     * body and then call bindCommonUi. Any exception in the whole bind is printed and logged to
     * AnalyticsTracker instead of crashing the list, which can leave a row only partly filled.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        try {
            val pos = viewHolder.adapterPosition
            if (viewHolder is DiscussViewHolder) {
                bindEmptyHolder(viewHolder)
                return
            }
            if (viewHolder is LoadMoreViewHolder) {
                val holder = viewHolder
                // While more pages are expected the spinner and the progress text show; once
                // hasMore is false or a load has failed, both are hidden and the message text is
                // shown instead.
                if (hasMore && !loadFailed) {
                    (holder.binding.first as View).visibility = View.VISIBLE
                    (holder.binding.third as TextView).visibility = View.VISIBLE
                    (holder.binding.second as TextView).visibility = View.GONE
                } else {
                    (holder.binding.first as View).visibility = View.GONE
                    (holder.binding.third as TextView).visibility = View.GONE

                    // A failed load reports so with a full stop; otherwise the message depends on
                    // connectivity at bind time: online means the feed has really ended, offline
                    // shows the failure text without the full stop.
                    if (loadFailed) {
                        (holder.binding.second as TextView).text = "Could not load more posts."
                    } else {
                        val cManager = activity
                            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val nInfo = cManager.activeNetworkInfo
                        val connected = nInfo != null && nInfo.isConnected
                        if (connected) {
                            (holder.binding.second as TextView).text = "No more posts"
                        } else {
                            (holder.binding.second as TextView).text = "Could not load more posts"
                        }

                    }
                    (holder.binding.second as TextView).visibility = View.VISIBLE
                }
                return
            }

            // Positions at or past the end of the list have no post behind them, so the row is
            // left as it is.
            if (pos >= posts!!.size) {
                return
            }

            val post = posts[pos]
            if (post == null) {
                return
            }

            // Receives the outcome of a rating submission for this post. Both the success path and
            // the error path store seven rating strings on the Post, set ratable to 1 so the next
            // bind shows the rating panel instead of the rate button, and rebind the row at its
            // current layoutPosition.
            val listener = object : HomeListener {
                override fun setItems(items: List<Any>?) {
                    // A list of any other size is ignored, so the post and its row stay as they
                    // were.
                    if (items!!.size == 7) {
                        val ratings = arrayOf(
                            (items[0].toString()).trim(),
                            (items[1].toString()).trim(),
                            (items[2].toString()).trim(),
                            (items[3].toString()).trim(),
                            (items[4].toString()).trim(),
                            (items[5].toString()).trim(),
                            (items[6].toString()).trim()
                        )

                        // Ratable 1 is what moves the next bind out of the rate-button branch,
                        // which is taken only when ratable is 2.
                        post.setRatable(1)
                        post.setUserRatings(ratings)
                        notifyItemChanged(viewHolder.layoutPosition)
                    }
                }

                override fun onError2(error: String?) {
                    // Pulls the ratings out of the error text: the text is trimmed, cut from index
                    // 1 up to two characters before the end of the untrimmed text, and split on
                    // commas. For a 17-character text, characters 1 through 14 are kept. Fewer
                    // than seven parts throw IndexOutOfBoundsException, and a null error throws at
                    // the !!.
                    val parts = error!!.trim().substring(1, error.length - 2).split(",")
                    val ratings = arrayOf(
                        (parts[0].trim()),
                        (parts[1].trim()),
                        (parts[2].trim()),
                        (parts[3].trim()),
                        (parts[4].trim()),
                        (parts[5].trim()),
                        (parts[6].trim())
                    )

                    post.setRatable(1)
                    post.setUserRatings(ratings)
                    notifyItemChanged(viewHolder.layoutPosition)
                }

                override fun onEvent(type: Any) {}

                // Reports the post id as the screen name for whatever uses this listener.
                override fun getScreenName(): String? = post.getPostId()
            }

            when {
                // Rating posts: the body HTML is URL-decoded and loaded straight into the
                // description web view rather than through loadHtml, so it gets no wrapper
                // stylesheet, touch listener or long-press handling.
                viewHolder is DescViewHolder -> {
                    val holder = viewHolder
                    (holder.binding.third as ProgressTextBinding).description.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING)
                    if (post.getPostHtml() != null) {
                        try {
                            // A decode failure is printed and skips the load and the visibility
                            // change below, so the web view keeps whatever it showed before.
                            val html = URLDecoder.decode(post.getPostHtml(), "UTF-8")
                            (holder.binding.third as ProgressTextBinding).description.loadDataWithBaseURL(
                                "",
                                html,
                                "text/html",
                                "UTF-8",
                                null
                            )
                            (holder.binding.third as ProgressTextBinding).description.visibility = View.VISIBLE
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    // Ratable 2 means the reader can still rate: the rate button shows, the rating
                    // panel hides, and the button gets a PlayerFragment click listener built
                    // around a RatingSubmission that reports back through the listener above.
                    if (post.getRatable() == 2) {
                        (holder.binding.third as ProgressTextBinding).retryButton.visibility = View.VISIBLE
                        (holder.binding.third as ProgressTextBinding).buttonLayer.visibility = View.GONE
                        // The submission receives this adapter, the post and the listener, so a
                        // result updates the same Post instance and rebinds this row.
                        val submission = RatingSubmission(this, post, listener)
                        (holder.binding.third as ProgressTextBinding).retryButton.setOnClickListener(
                            PlayerFragment(this, submission, 1))
                    } else {
                        (holder.binding.third as ProgressTextBinding).retryButton.visibility = View.GONE
                        // The rating footer is filled only when exactly seven values are stored;
                        // any other size hides the footer.
                        if (post.getUserRatings() != null && post.getUserRatings().size == 7) {
                            (holder.binding.third as ProgressTextBinding).retryButton.visibility = View.GONE

                            val ratings = post.getUserRatings()
                            // ratings[6] may carry a decimal part such as "12.0"; only the whole
                            // part is used as the count.
                            val ratingCount = (ratings[6].trim()).toDouble().toInt()
                            // A zero count hides the panel even when seven values are stored.
                            if (ratingCount == 0) {
                                (holder.binding.third as ProgressTextBinding).buttonLayer.visibility = View.GONE
                            } else {
                                (holder.binding.third as ProgressTextBinding).labelSix.setText("Based on " + ratings[6].split("\\.".toRegex()).toTypedArray()[0] + " rating(s)")

                                // DecimalFormat #.0 always prints one decimal and drops a leading
                                // zero: 3.456 shows as 3.5, 0.5 as .5 and 4 as 4.0. The six scores
                                // at indexes 0 to 5 go to the labels Three, Two, Four, Five, One
                                // and Seven, in that order.
                                val df = DecimalFormat("#.0")
                                (holder.binding.third as ProgressTextBinding).labelThree.setText(df.format(ratings[0].toFloat()))
                                (holder.binding.third as ProgressTextBinding).labelTwo.setText(df.format(ratings[1].toFloat()))
                                (holder.binding.third as ProgressTextBinding).labelFour.setText(df.format(ratings[2].toFloat()))
                                (holder.binding.third as ProgressTextBinding).labelFive.setText(df.format(ratings[3].toFloat()))
                                (holder.binding.third as ProgressTextBinding).labelOne.setText(df.format(ratings[4].toFloat()))
                                (holder.binding.third as ProgressTextBinding).labelSeven.setText(df.format(ratings[5].toFloat()))

                                // Each bar gets its fill and colour from setRatingBar, with the
                                // bars in the order Three, Two, Four, Five, One and Six; index 6
                                // is the count and has no bar.
                                setRatingBar(ratings[0], (holder.binding.third as ProgressTextBinding).progressThree)
                                setRatingBar(ratings[1], (holder.binding.third as ProgressTextBinding).progressTwo)
                                setRatingBar(ratings[2], (holder.binding.third as ProgressTextBinding).progressFour)
                                setRatingBar(ratings[3], (holder.binding.third as ProgressTextBinding).progressFive)
                                setRatingBar(ratings[4], (holder.binding.third as ProgressTextBinding).progressOne)
                                setRatingBar(ratings[5], (holder.binding.third as ProgressTextBinding).progressSix)

                                (holder.binding.third as ProgressTextBinding).buttonLayer.visibility = View.VISIBLE
                            }
                        } else {
                            (holder.binding.third as ProgressTextBinding).buttonLayer.visibility = View.GONE
                        }
                    }

                    // The three post layouts share the same header and footer, so each branch
                    // pulls the same views out of its own binding and hands them to bindCommonUi.
                    // Rating rows pass false for isMCQPost and true for ratingsHidden, so they
                    // never show an attempts count and may preview a comment.
                    val categoryText = (holder.binding.fifth as PostHeaderBinding).categoryText
                    val postedByIcon = (holder.binding.fifth as PostHeaderBinding).postedByInitial
                    val postedByText = (holder.binding.fifth as PostHeaderBinding).postedByText
                    val postedAtText = (holder.binding.fifth as PostHeaderBinding).postedAtText

                    val likeLabel = (holder.binding.fourth as PostItemBinding).likeLabel
                    val commentView = (holder.binding.fourth as PostItemBinding).commentLayout
                    val viewView = (holder.binding.fourth as PostItemBinding).shareLayout

                    val likeIcon = (holder.binding.fourth as PostItemBinding).likeIcon
                    val likeCountText = (holder.binding.fourth as PostItemBinding).likeCountLabel
                    val commentsCountText = (holder.binding.fourth as PostItemBinding).commentsCountLabel
                    val attemptsSeparatorText = (holder.binding.fourth as PostItemBinding).attemptsSeparator
                    val attemptsCountText = (holder.binding.fourth as PostItemBinding).attemptsCountLabel

                    val commentsList = (holder.binding.fourth as PostItemBinding).commentsList

                    val moreButton = (holder.binding.fifth as PostHeaderBinding).moreButton
                    val headerView = (holder.binding.fifth as PostHeaderBinding).headerLayout
                    // adapterPosition again; bindCommonUi uses it to index posts and passes it on
                    // to the click listeners and to LargeDataHandler.
                    val rawPosition = holder.adapterPosition
                    val badgeContainerView = (holder.binding.fifth as PostHeaderBinding).badgeHolder
                    val badgeNameText = (holder.binding.fifth as PostHeaderBinding).badgeNameText
                    val badgeImageView = (holder.binding.fifth as PostHeaderBinding).badgeIcon

                    bindCommonUi(categoryText, postedByIcon, postedByText, postedAtText, likeLabel, commentView, viewView, likeIcon, likeCountText,
                        commentsCountText, attemptsSeparatorText, attemptsCountText, false, commentsList, moreButton, headerView,
                        post, rawPosition, true, badgeContainerView, badgeNameText, badgeImageView)
                }
                // Undo card for a post hidden by the reader or whose author was unfollowed.
                viewHolder is UnfollowedViewHolder -> {
                    val holder = viewHolder
                    // For an unfollow, the label uppercases only the first letter of the username,
                    // so user42 reads as User42's post will no longer appear in your feed, and the
                    // button gets FollowClickListener; a plain hide gets a generic label and
                    // PostUnhideClickListener.
                    if (post.getIsUnfollowed()) {
                        holder.binding.label.setText(((post.getUsername().substring(0, 1).uppercase(Locale.getDefault())) + post.getUsername().substring(1, post.getUsername().length) + "'s post will no longer appear in your feed"))

                        holder.binding.button.setOnClickListener(FollowClickListener(this, post, holder))
                    } else {
                        holder.binding.label.setText("This post will no longer appear in your feed")
                        holder.binding.button.setOnClickListener(PostUnhideClickListener(this, post, holder))
                    }
                }
                // Poll rows render the question in the web view only when the HTML, still
                // URL-encoded, contains an img tag followed by src or style. Otherwise, or when
                // loadHtml throws, the HTML goes through AppUtils.fromHtml into the footer
                // TextView, and the web view is loaded with empty HTML and hidden.
                viewHolder is PollViewHolder -> {
                    val holder = viewHolder

                    // The test runs on the encoded text, so it matches the tag only in its encoded
                    // form with + for the space.
                    if (post.getPostHtml() != null && (post.getPostHtml().contains("%3Cimg+src%3D") || post.getPostHtml().contains("%3Cimg+style%3D"))) {
                        try {
                            loadHtml(((holder.binding.firstItem as ImageTextRowBinding2).titleText as QuaraLixWebView), post.getPostHtml())
                            ((holder.binding.firstItem as ImageTextRowBinding2).footer as TextView).visibility = View.GONE
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ((holder.binding.firstItem as ImageTextRowBinding2).footer as TextView).text = AppUtils.fromHtml(post.getPostHtml())
                            ((holder.binding.firstItem as ImageTextRowBinding2).footer as TextView).visibility = View.VISIBLE
                            ((holder.binding.firstItem as ImageTextRowBinding2).titleText as QuaraLixWebView).loadDataWithBaseURL("", "", "text/html", "UTF-8", null)
                            ((holder.binding.firstItem as ImageTextRowBinding2).titleText as QuaraLixWebView).visibility = View.GONE
                        }

                    } else {
                        ((holder.binding.firstItem as ImageTextRowBinding2).footer as TextView).text = AppUtils.fromHtml(post.getPostHtml())
                        ((holder.binding.firstItem as ImageTextRowBinding2).footer as TextView).visibility = View.VISIBLE
                        ((holder.binding.firstItem as ImageTextRowBinding2).titleText as QuaraLixWebView).loadDataWithBaseURL("", "", "text/html", "UTF-8", null)
                        ((holder.binding.firstItem as ImageTextRowBinding2).titleText as QuaraLixWebView).visibility = View.GONE
                    }

                    // A new PostPollListener is made on every bind, carrying the post, this
                    // adapter, the holder and the rating listener to the option adapter.
                    val pollCallbacks = PostPollListener(post, this, holder, listener)

                    // expand becomes ratingsHidden in bindCommonUi. It is true once results are
                    // shown, which lets the first comment show and comment taps open the thread;
                    // it is false while the reader can still vote, where a comment tap shows the
                    // submit-your-answer snackbar.
                    var expand: Boolean
                    // Chooses between the votable option list and the result list. With no stored
                    // result of either kind, the options show. A vote result that is the literal
                    // text null, in any case, shows results only when a cached pollResult exists.
                    // A reader with getVoted 0 sees options. Otherwise the cached pollResult is
                    // used, or the vote JSON is parsed with Gson; for example, voted 1 with vote
                    // JSON and no cache parses the JSON, shows results and sets expand to true.
                    if (post.getVoteResult() == null && post.getPollResult() == null) {
                        val pollOptionsAdapter = PollOptionsAdapter(activity, fragment, post.getPollOptsArray(), pollCallbacks)
                        ((holder.binding.firstItem as ImageTextRowBinding2).content as RecyclerView).setAdapter(pollOptionsAdapter)
                        expand = false
                    } else if (post.getVoteResult() != null && post.getVoteResult().equals("null", ignoreCase = true)) {
                        // A null vote result together with a cached pollResult does not enter this
                        // branch; it falls through to the getVoted test below.
                        if (post.getPollResult() != null) {
                            val pollResult = if (post.getPollResult() == null)
                                Gson().fromJson(post.getVoteResult(), PollResult::class.java)
                            else
                                post.getPollResult()
                            if (pollResult != null) {
                                val pollResultAdapter = PollResultAdapter(activity, post.getPollOptsArray(), pollResult, post.getVoted(), false)
                                ((holder.binding.firstItem as ImageTextRowBinding2).content as RecyclerView).setAdapter(pollResultAdapter)
                                expand = true
                            } else {
                                val pollOptionsAdapter = PollOptionsAdapter(activity, fragment, post.getPollOptsArray(), pollCallbacks)
                                ((holder.binding.firstItem as ImageTextRowBinding2).content as RecyclerView).setAdapter(pollOptionsAdapter)
                                expand = false
                            }
                        } else {
                            val pollOptionsAdapter = PollOptionsAdapter(activity, fragment, post.getPollOptsArray(), pollCallbacks)
                            ((holder.binding.firstItem as ImageTextRowBinding2).content as RecyclerView).setAdapter(pollOptionsAdapter)
                            expand = false
                        }
                    } else if (post.getVoted() == 0) {
                        val pollOptionsAdapter = PollOptionsAdapter(activity, fragment, post.getPollOptsArray(), pollCallbacks)
                        ((holder.binding.firstItem as ImageTextRowBinding2).content as RecyclerView).setAdapter(pollOptionsAdapter)
                        expand = false
                    } else {
                        // Gson throws on malformed JSON, and the catch at the end of
                        // onBindViewHolder then leaves the row partly bound; JSON that parses to
                        // null falls back to the option list.
                        val pollResult = if (post.getPollResult() == null)
                            Gson().fromJson(post.getVoteResult(), PollResult::class.java)
                        else
                            post.getPollResult()
                        if (pollResult != null) {
                            val pollResultAdapter = PollResultAdapter(activity, post.getPollOptsArray(), pollResult, post.getVoted(), false)
                            ((holder.binding.firstItem as ImageTextRowBinding2).content as RecyclerView).setAdapter(pollResultAdapter)
                            expand = true
                        } else {
                            val pollOptionsAdapter = PollOptionsAdapter(activity, fragment, post.getPollOptsArray(), pollCallbacks)
                            ((holder.binding.firstItem as ImageTextRowBinding2).content as RecyclerView).setAdapter(pollOptionsAdapter)
                            expand = false
                        }
                    }

                    val categoryText = (holder.binding.thirdItem as PostHeaderBinding).categoryText
                    val postedByIcon = (holder.binding.thirdItem as PostHeaderBinding).postedByInitial
                    val postedByText = (holder.binding.thirdItem as PostHeaderBinding).postedByText
                    val postedAtText = (holder.binding.thirdItem as PostHeaderBinding).postedAtText

                    val likeLabel = (holder.binding.secondItem as PostItemBinding).likeLabel
                    val commentView = (holder.binding.secondItem as PostItemBinding).commentLayout
                    val viewView = (holder.binding.secondItem as PostItemBinding).shareLayout

                    val likeIcon = (holder.binding.secondItem as PostItemBinding).likeIcon
                    val likeCountText = (holder.binding.secondItem as PostItemBinding).likeCountLabel
                    val commentsCountText = (holder.binding.secondItem as PostItemBinding).commentsCountLabel
                    val attemptsSeparatorText = (holder.binding.secondItem as PostItemBinding).attemptsSeparator
                    val attemptsCountText = (holder.binding.secondItem as PostItemBinding).attemptsCountLabel

                    val commentsList = (holder.binding.secondItem as PostItemBinding).commentsList

                    val moreButton = (holder.binding.thirdItem as PostHeaderBinding).moreButton
                    val headerView = (holder.binding.thirdItem as PostHeaderBinding).headerLayout
                    val rawPosition = holder.adapterPosition
                    val badgeContainerView = (holder.binding.thirdItem as PostHeaderBinding).badgeHolder
                    val badgeNameText = (holder.binding.thirdItem as PostHeaderBinding).badgeNameText
                    val badgeImageView = (holder.binding.thirdItem as PostHeaderBinding).badgeIcon

                    bindCommonUi(categoryText, postedByIcon, postedByText, postedAtText, likeLabel, commentView, viewView, likeIcon, likeCountText,
                        commentsCountText, attemptsSeparatorText, attemptsCountText, true, commentsList, moreButton, headerView,
                        post, rawPosition, expand, badgeContainerView, badgeNameText, badgeImageView)
                }
                else -> {
                    // Only NormalViewHolder can reach this branch: onCreateViewHolder makes no
                    // other kind, and the profile, footer, rating, undo and poll holders have all
                    // been handled above.
                    val holder = viewHolder as NormalViewHolder
                    if (post.getPostHtml() != null) {
                        try {
                            // Plain posts always go through loadHtml, and the separate image view
                            // is always hidden, so pictures appear only inside the HTML.
                            loadHtml(((holder.binding.dividerView as ImageWebViewBinding).webView as QuaraLixWebView), post.getPostHtml())
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    ((holder.binding.dividerView as ImageWebViewBinding).imageView as ImageView).visibility = View.GONE

                    val categoryText = (holder.binding.subtitleText as PostHeaderBinding).categoryText
                    val postedByIcon = (holder.binding.subtitleText as PostHeaderBinding).postedByInitial
                    val postedByText = (holder.binding.subtitleText as PostHeaderBinding).postedByText
                    val postedAtText = (holder.binding.subtitleText as PostHeaderBinding).postedAtText

                    val likeLabel = (holder.binding.titleText as PostItemBinding).likeLabel
                    val commentView = (holder.binding.titleText as PostItemBinding).commentLayout
                    val viewView = (holder.binding.titleText as PostItemBinding).shareLayout

                    val likeIcon = (holder.binding.titleText as PostItemBinding).likeIcon
                    val likeCountText = (holder.binding.titleText as PostItemBinding).likeCountLabel
                    val commentsCountText = (holder.binding.titleText as PostItemBinding).commentsCountLabel
                    val attemptsSeparatorText = (holder.binding.titleText as PostItemBinding).attemptsSeparator
                    val attemptsCountText = (holder.binding.titleText as PostItemBinding).attemptsCountLabel

                    val commentsList = (holder.binding.titleText as PostItemBinding).commentsList

                    val moreButton = (holder.binding.subtitleText as PostHeaderBinding).moreButton
                    val headerView = (holder.binding.subtitleText as PostHeaderBinding).headerLayout
                    val rawPosition = holder.adapterPosition
                    val badgeContainerView = (holder.binding.subtitleText as PostHeaderBinding).badgeHolder
                    val badgeNameText = (holder.binding.subtitleText as PostHeaderBinding).badgeNameText
                    val badgeImageView = (holder.binding.subtitleText as PostHeaderBinding).badgeIcon

                    bindCommonUi(categoryText, postedByIcon, postedByText, postedAtText, likeLabel, commentView, viewView, likeIcon, likeCountText,
                        commentsCountText, attemptsSeparatorText, attemptsCountText, false, commentsList, moreButton, headerView,
                        post, rawPosition, true, badgeContainerView, badgeNameText, badgeImageView)
                }
            }
        } catch (e: Exception) {
            // One bad post must not stop the list from scrolling: the error is printed and a
            // select-item event is logged, and the inner try keeps an analytics failure from
            // escaping the bind.
            e.printStackTrace()
            try {
                AnalyticsTracker.getInstance().logSelectItem(activity, "DiscFragment", "catchAll", "OnBindView")
            } catch (e2: Exception) {
                // Ignore this and go on.
            }

        }

    }

    /**
     * Inflates the layout for a view type and assembles its binding by hand with
     * ViewBindings.findChildViewById, throwing NullPointerException that names the missing id when
     * a layout lacks a required view. Code 8 builds the profile row, 10 the undo card, 4 the
     * rating post, 5 the poll and 0 the plain post; 9 and every other code get the load-more
     * footer, so a post whose postType is not listed here is shown as a footer row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 8) {
            val itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.disc_item_profile,
                parent, false)

            // Each lookup runs when the holder is created, so a layout without a required id fails
            // here, not later during a bind.
            val container = ViewBindings.findChildViewById(itemView, R.id.bind_post_cv_post_container) as CardView?
                ?: throw NullPointerException("Missing required view with ID: " +
                        itemView.resources.getResourceName(R.id.bind_post_cv_post_container))
            val ratingHeader = ViewBindings.findChildViewById<View>(itemView, R.id.header_rating)
                ?: throw NullPointerException("Missing required view with ID: " +
                        itemView.resources.getResourceName(R.id.header_rating))
            val ratingHeaderBinding = LeaderboardItemBinding.bind(ratingHeader)
            val noMoreMsg = ViewBindings.findChildViewById(itemView, R.id.load_more_tv_no_more_msg) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " +
                        itemView.resources.getResourceName(R.id.load_more_tv_no_more_msg))

            val item = NewsStatusBinding(itemView as RelativeLayout, container, ratingHeaderBinding, noMoreMsg, 0)
            return DiscussViewHolder(item)
        } else if (viewType == 10) {
            val itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.disc_item_unhide,
                parent, false)

            val container = ViewBindings.findChildViewById(itemView, R.id.bind_post_cv_post_container) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " +
                        itemView.resources.getResourceName(R.id.bind_post_cv_post_container))
            // The card root fills two slots of ButtonCardBinding, as the root and as the card.
            val card = itemView as CardView
            val label = ViewBindings.findChildViewById(itemView, R.id.textview) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " +
                        itemView.resources.getResourceName(R.id.textview))
            val button = ViewBindings.findChildViewById(itemView, R.id.unhide) as Button?
                ?: throw NullPointerException("Missing required view with ID: " +
                        itemView.resources.getResourceName(R.id.unhide))

            val item = ButtonCardBinding(card, container, card, label, button)
            return UnfollowedViewHolder(item)
        } else if (viewType == 4) {
            val itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.disc_posts_item_desc,
                parent, false)
            val root = itemView as RelativeLayout

            // Rating layout: header, body and footer are separate sub-layouts found under the
            // root, and every rating view is then searched for only inside the body.
            val container = ViewBindings.findChildViewById(itemView, R.id.bind_post_ll_container) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: " +
                        itemView.resources.getResourceName(R.id.bind_post_ll_container))
            val body = ViewBindings.findChildViewById<View>(itemView, R.id.main_body_layout)
                ?: throw NullPointerException("Missing required view with ID: " +
                        itemView.resources.getResourceName(R.id.main_body_layout))

            val rateButton = ViewBindings.findChildViewById(body, R.id.bind_post_btn_rate_essay) as Button?
                ?: throw NullPointerException("Missing required view with ID: " +
                        body.resources.getResourceName(R.id.bind_post_btn_rate_essay))
            val knowledgeBar = ViewBindings.findChildViewById(body, R.id.bind_post_ratings_pb_knowledge) as ProgressBar?
                ?: throw NullPointerException("Missing required view with ID: " +
                        body.resources.getResourceName(R.id.bind_post_ratings_pb_knowledge))
            val lengthBar = ViewBindings.findChildViewById(body, R.id.bind_post_ratings_pb_length) as ProgressBar?
                ?: throw NullPointerException("Missing required view with ID: " +
                        body.resources.getResourceName(R.id.bind_post_ratings_pb_length))
            val relevanceBar = ViewBindings.findChildViewById(body, R.id.bind_post_ratings_pb_relevance) as ProgressBar?
                ?: throw NullPointerException("Missing required view with ID: " +
                        body.resources.getResourceName(R.id.bind_post_ratings_pb_relevance))
            val spellingBar = ViewBindings.findChildViewById(body, R.id.bind_post_ratings_pb_spelling) as ProgressBar?
                ?: throw NullPointerException("Missing required view with ID: " +
                        body.resources.getResourceName(R.id.bind_post_ratings_pb_spelling))
            val structureBar = ViewBindings.findChildViewById(body, R.id.bind_post_ratings_pb_structure) as ProgressBar?
                ?: throw NullPointerException("Missing required view with ID: " +
                        body.resources.getResourceName(R.id.bind_post_ratings_pb_structure))
            val totalBar = ViewBindings.findChildViewById(body, R.id.bind_post_ratings_pb_total) as ProgressBar?
                ?: throw NullPointerException("Missing required view with ID: " +
                        body.resources.getResourceName(R.id.bind_post_ratings_pb_total))
            val knowledgeText = ViewBindings.findChildViewById(body, R.id.bind_post_ratings_tv_knowledge) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " +
                        body.resources.getResourceName(R.id.bind_post_ratings_tv_knowledge))
            val lengthText = ViewBindings.findChildViewById(body, R.id.bind_post_ratings_tv_length) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " +
                        body.resources.getResourceName(R.id.bind_post_ratings_tv_length))
            val relevanceText = ViewBindings.findChildViewById(body, R.id.bind_post_ratings_tv_relevance) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " +
                        body.resources.getResourceName(R.id.bind_post_ratings_tv_relevance))
            val spellingText = ViewBindings.findChildViewById(body, R.id.bind_post_ratings_tv_spelling) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " +
                        body.resources.getResourceName(R.id.bind_post_ratings_tv_spelling))
            val structureText = ViewBindings.findChildViewById(body, R.id.bind_post_ratings_tv_structure) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " +
                        body.resources.getResourceName(R.id.bind_post_ratings_tv_structure))
            val titleText = ViewBindings.findChildViewById(body, R.id.bind_post_ratings_tv_title) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " +
                        body.resources.getResourceName(R.id.bind_post_ratings_tv_title))
            val totalText = ViewBindings.findChildViewById(body, R.id.bind_post_ratings_tv_total) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " +
                        body.resources.getResourceName(R.id.bind_post_ratings_tv_total))
            val showRatings = ViewBindings.findChildViewById(body, R.id.bind_post_rl_show_ratings) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " +
                        body.resources.getResourceName(R.id.bind_post_rl_show_ratings))
            val webView = ViewBindings.findChildViewById(body, R.id.bind_post_wv_main) as QuaraLixWebView?
                ?: throw NullPointerException("Missing required view with ID: " +
                        body.resources.getResourceName(R.id.bind_post_wv_main))

            // ProgressTextBinding receives the body views in constructor order: the rate button,
            // six progress bars, seven texts, the ratings panel and the web view.
            val bodyBinding = ProgressTextBinding(body as RelativeLayout, rateButton, knowledgeBar, lengthBar,
                relevanceBar, spellingBar, structureBar, totalBar, knowledgeText, lengthText, relevanceText,
                spellingText, structureText, titleText, totalText, showRatings, webView)

            // Header and footer are bound through their own bind helpers rather than view by view.
            val footer = ViewBindings.findChildViewById<View>(itemView, R.id.main_footer_layout)
                ?: throw NullPointerException("Missing required view with ID: " +
                        itemView.resources.getResourceName(R.id.main_footer_layout))
            val footerBinding = PostItemBinding.bind(footer)
            val header = ViewBindings.findChildViewById<View>(itemView, R.id.main_header_layout)
                ?: throw NullPointerException("Missing required view with ID: " +
                        itemView.resources.getResourceName(R.id.main_header_layout))
            val headerBinding = PostHeaderBinding.bind(header)

            val item = ContainerBinding2(root, root, container, bodyBinding, footerBinding, headerBinding, 0)
            return DescViewHolder(item)
        } else if (viewType == 5) {
            val itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.disc_posts_item_polls,
                parent, false)
            val root = itemView as RelativeLayout

            val container = ViewBindings.findChildViewById(itemView, R.id.bind_post_ll_container) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: " +
                        itemView.resources.getResourceName(R.id.bind_post_ll_container))
            val body = ViewBindings.findChildViewById<View>(itemView, R.id.main_body_layout)
                ?: throw NullPointerException("Missing required view with ID: " +
                        itemView.resources.getResourceName(R.id.main_body_layout))
            val bodyLayout = body as RelativeLayout

            val mcqProgress = ViewBindings.findChildViewById(body, R.id.bind_post_rl_mcq_progress) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: " +
                        body.resources.getResourceName(R.id.bind_post_rl_mcq_progress))
            val mcqList = ViewBindings.findChildViewById(body, R.id.bind_post_rv_mcq) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " +
                        body.resources.getResourceName(R.id.bind_post_rv_mcq))
            val mainText = ViewBindings.findChildViewById(body, R.id.bind_post_tv_main) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " +
                        body.resources.getResourceName(R.id.bind_post_tv_main))
            val webView = ViewBindings.findChildViewById(body, R.id.bind_post_wv_main) as QuaraLixWebView?
                ?: throw NullPointerException("Missing required view with ID: " +
                        body.resources.getResourceName(R.id.bind_post_wv_main))
            val progressBar = ViewBindings.findChildViewById(body, R.id.progress_bar) as ProgressBar?
                ?: throw NullPointerException("Missing required view with ID: " +
                        body.resources.getResourceName(R.id.progress_bar))

            // The body layout fills two slots, followed by the progress area, the option list, the
            // fallback text, the web view and the progress bar.
            val bodyBinding = ImageTextRowBinding2(bodyLayout, bodyLayout, mcqProgress, mcqList, mainText,
                webView, progressBar)

            val footer = ViewBindings.findChildViewById<View>(itemView, R.id.main_footer_layout)
                ?: throw NullPointerException("Missing required view with ID: " +
                        itemView.resources.getResourceName(R.id.main_footer_layout))
            val footerBinding = PostItemBinding.bind(footer)
            val header = ViewBindings.findChildViewById<View>(itemView, R.id.main_header_layout)
                ?: throw NullPointerException("Missing required view with ID: " +
                        itemView.resources.getResourceName(R.id.main_header_layout))
            val headerBinding = PostHeaderBinding.bind(header)

            val item = CardLayoutBinding(root, root, container, bodyBinding, footerBinding, headerBinding)
            return PollViewHolder(item)
        } else if (viewType == 0) {
            val itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.disc_posts_item_normal,
                parent, false)
            val root = itemView as LinearLayout

            val container = ViewBindings.findChildViewById(itemView, R.id.bind_post_ll_container) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: " +
                        itemView.resources.getResourceName(R.id.bind_post_ll_container))
            val body = ViewBindings.findChildViewById<View>(itemView, R.id.main_body_layout)
                ?: throw NullPointerException("Missing required view with ID: " +
                        itemView.resources.getResourceName(R.id.main_body_layout))

            val mainImage = ViewBindings.findChildViewById(body, R.id.bind_post_iv_main_image) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " +
                        body.resources.getResourceName(R.id.bind_post_iv_main_image))
            val bodyLayout = body as RelativeLayout
            val webView = ViewBindings.findChildViewById(body, R.id.bind_post_wv_main) as QuaraLixWebView?
                ?: throw NullPointerException("Missing required view with ID: " +
                        body.resources.getResourceName(R.id.bind_post_wv_main))

            // The body layout fills two slots around the main image, with the web view last.
            val bodyBinding = ImageWebViewBinding(bodyLayout, mainImage, bodyLayout, webView)

            val footer = ViewBindings.findChildViewById<View>(itemView, R.id.main_footer_layout)
                ?: throw NullPointerException("Missing required view with ID: " +
                        itemView.resources.getResourceName(R.id.main_footer_layout))
            val footerBinding = PostItemBinding.bind(footer)
            val header = ViewBindings.findChildViewById<View>(itemView, R.id.main_header_layout)
                ?: throw NullPointerException("Missing required view with ID: " +
                        itemView.resources.getResourceName(R.id.main_header_layout))
            val headerBinding = PostHeaderBinding.bind(header)

            val item = DualViewBinding(root, root, container, bodyBinding, footerBinding, headerBinding)
            return NormalViewHolder(item)
        } else {
            // Fallback footer for 9 and any unlisted code; the constructor gets the progress bar,
            // the end-message text and the progress text in that order, and onBindViewHolder
            // toggles them by those slots.
            var itemView: View
            itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.disc_posts_item_load_more, parent, false)

            val progress = ViewBindings.findChildViewById(itemView, R.id.load_more_pb_progress) as ProgressBar?
                ?: throw NullPointerException("Missing required view with ID: " +
                        itemView.resources.getResourceName(R.id.load_more_pb_progress))
            val noMoreMsg = ViewBindings.findChildViewById(itemView, R.id.load_more_tv_no_more_msg) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " +
                        itemView.resources.getResourceName(R.id.load_more_tv_no_more_msg))
            val progressMsg = ViewBindings.findChildViewById(itemView, R.id.load_more_tv_progress_msg) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " +
                        itemView.resources.getResourceName(R.id.load_more_tv_progress_msg))

            val item = TableRowBinding(itemView as RelativeLayout, progress, noMoreMsg, progressMsg, 0)
            return LoadMoreViewHolder(item)
        }
    }

    // Consumes single taps.
    inner class TapGestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Returning true claims every single tap-up, so a detector fed these events reports each
         * tap as handled.
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return true
        }
    }

    /**
     * Holder for plain posts. Its init runs once per created view, not once per bind: it gives the
     * comments list a vertical LinearLayoutManager, without which a RecyclerView lays out nothing,
     * and themes the card from the nightmode flag in LoginPref, so holders already built keep
     * their colours until they are created again.
     */
    inner class NormalViewHolder(var binding: DualViewBinding) : RecyclerView.ViewHolder(
        binding.leadingView as LinearLayout) {

        init {
            // The layout manager is per holder because a LinearLayoutManager can be attached to
            // only one RecyclerView at a time.
            var mLayoutManager: LinearLayoutManager = LinearLayoutManager(activity)
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL)
            (this.binding.titleText as PostItemBinding).commentsList.setLayoutManager(mLayoutManager)

            val sharedPreferences = activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            sharedPreferences.edit()
            // The light theme uses the white shadow card, dark text and black icon tints; the dark
            // branch uses white throughout and also tints the more button white, which the light
            // branch leaves as it is.
            if (!sharedPreferences.getBoolean("nightmode", false)) {
                this.binding.relativeLayout.setBackgroundResource(R.drawable.shadow_discuss_white)
                ((this.binding.dividerView as ImageWebViewBinding).webView as QuaraLixWebView).setBackgroundColor(activity.resources
                    .getColor(R.color.transparent))

                (this.binding.subtitleText as PostHeaderBinding).categoryText.setTextColor(Color.parseColor("#cc4e4e4e"))
                (this.binding.subtitleText as PostHeaderBinding).postedByText.setTextColor(ContextCompat.getColor(activity, R.color.const_black))
                (this.binding.subtitleText as PostHeaderBinding).postedAtText.setTextColor(Color.parseColor("#cc000000"))
                (this.binding.subtitleText as PostHeaderBinding).badgeNameText.setTextColor(Color.parseColor("#cc000000"))

                (this.binding.titleText as PostItemBinding).likeCountLabel.setTextColor(Color.parseColor("#80000000"))
                (this.binding.titleText as PostItemBinding).commentsCountLabel.setTextColor(Color.parseColor("#80000000"))
                (this.binding.titleText as PostItemBinding).likeLabel.setTextColor(Color
                    .parseColor("#e6000000"))
                (this.binding.titleText as PostItemBinding).commentLabel.setTextColor(Color.parseColor("#e6000000"))
                (this.binding.titleText as PostItemBinding).shareLabel.setTextColor(Color.parseColor("#e6000000"))

                ImageTints.apply(activity, R.color.const_black, (this.binding.titleText as PostItemBinding).likeIcon)
                ImageTints.apply(activity, R.color.const_black, (this.binding.titleText as PostItemBinding).commentIcon)
                ImageTints.apply(activity, R.color.const_black, (this.binding.titleText as PostItemBinding).shareIcon)
            } else {
                this.binding.relativeLayout.setBackgroundResource(R.drawable.shadow_discuss_black)
                ((this.binding.dividerView as ImageWebViewBinding).webView as QuaraLixWebView).setBackgroundColor(activity.resources
                    .getColor(R.color.transparent))

                (this.binding.subtitleText as PostHeaderBinding).categoryText.setTextColor(ContextCompat.getColor(activity, R.color.const_white))
                (this.binding.subtitleText as PostHeaderBinding).postedByText.setTextColor(ContextCompat.getColor(activity, R.color.const_white))
                (this.binding.subtitleText as PostHeaderBinding).postedAtText.setTextColor(ContextCompat.getColor(activity, R.color.const_white))

                (this.binding.subtitleText as PostHeaderBinding).badgeNameText.setTextColor(ContextCompat.getColor(activity, R.color.const_white))

                (this.binding.titleText as PostItemBinding).likeCountLabel.setTextColor(ContextCompat.getColor(activity, R.color.const_white))
                (this.binding.titleText as PostItemBinding).commentsCountLabel.setTextColor(ContextCompat.getColor(activity, R.color.const_white))
                (this.binding.titleText as PostItemBinding).likeLabel.setTextColor(ContextCompat.getColor(activity, R.color.const_white))
                (this.binding.titleText as PostItemBinding).commentLabel.setTextColor(ContextCompat.getColor(activity, R.color.const_white))
                (this.binding.titleText as PostItemBinding).shareLabel.setTextColor(ContextCompat.getColor(activity, R.color.const_white))

                ImageTints.apply(activity, R.color.const_white, (this.binding.titleText as PostItemBinding).likeIcon)
                ImageTints.apply(activity, R.color.const_white, (this.binding.titleText as PostItemBinding).commentIcon)
                ImageTints.apply(activity, R.color.const_white, (this.binding.titleText as PostItemBinding).shareIcon)

                ImageTints.apply(activity, R.color.const_white, (this.binding.subtitleText as PostHeaderBinding).moreButton)
            }
        }
    }

    /**
     * Holder for polls, themed like the plain row, with a second layout manager for the option
     * list and LinkMovementMethod on the text fallback so links in the fromHtml text respond to
     * taps.
     */
    inner class PollViewHolder(var binding: CardLayoutBinding) : RecyclerView
    .ViewHolder(binding.root) {

        init {
            var mLayoutManager: LinearLayoutManager = LinearLayoutManager(activity)
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL)
            (this.binding.secondItem as PostItemBinding).commentsList.setLayoutManager(mLayoutManager)

            // A fresh manager is needed because the first one is already attached to the comments
            // list.
            mLayoutManager = LinearLayoutManager(activity)
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL)
            ((this.binding.firstItem as ImageTextRowBinding2).content as RecyclerView).setLayoutManager(mLayoutManager)
            ((this.binding.firstItem as ImageTextRowBinding2).footer as TextView).setMovementMethod(LinkMovementMethod.getInstance())

            // The light theme also sets the fallback text colour, which the dark branch leaves at
            // the layout default.
            val sharedPreferences = activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            sharedPreferences.edit()
            if (!sharedPreferences.getBoolean("nightmode", false)) {
                (this.binding.leadingView as RelativeLayout).setBackgroundResource(R.drawable.shadow_discuss_white)
                ((this.binding.firstItem as ImageTextRowBinding2).titleText as QuaraLixWebView).setBackgroundColor(activity.resources
                    .getColor(R.color.transparent))

                (this.binding.thirdItem as PostHeaderBinding).categoryText.setTextColor(Color.parseColor("#cc4e4e4e"))
                (this.binding.thirdItem as PostHeaderBinding).postedByText.setTextColor(ContextCompat.getColor(activity, R.color.const_black))
                (this.binding.thirdItem as PostHeaderBinding).postedAtText.setTextColor(Color.parseColor("#cc000000"))
                (this.binding.thirdItem as PostHeaderBinding).badgeNameText.setTextColor(Color.parseColor("#cc000000"))

                (this.binding.secondItem as PostItemBinding).likeCountLabel.setTextColor(Color.parseColor("#80000000"))
                (this.binding.secondItem as PostItemBinding).commentsCountLabel.setTextColor(Color.parseColor("#80000000"))
                (this.binding.secondItem as PostItemBinding).likeLabel.setTextColor(Color
                    .parseColor("#e6000000"))
                (this.binding.secondItem as PostItemBinding).commentLabel.setTextColor(Color.parseColor("#e6000000"))
                (this.binding.secondItem as PostItemBinding).shareLabel.setTextColor(Color.parseColor("#e6000000"))

                ImageTints.apply(activity, R.color.const_black, (this.binding.secondItem as PostItemBinding).likeIcon)
                ImageTints.apply(activity, R.color.const_black, (this.binding.secondItem as PostItemBinding).commentIcon)
                ImageTints.apply(activity, R.color.const_black, (this.binding.secondItem as PostItemBinding).shareIcon)

                ((this.binding.firstItem as ImageTextRowBinding2).footer as TextView).setTextColor(Color.parseColor("#2b2b2b"))
            } else {
                (this.binding.leadingView as RelativeLayout).setBackgroundResource(R.drawable.shadow_discuss_black)
                ((this.binding.firstItem as ImageTextRowBinding2).titleText as QuaraLixWebView).setBackgroundColor(activity.resources
                    .getColor(R.color.transparent))

                (this.binding.thirdItem as PostHeaderBinding).categoryText.setTextColor(ContextCompat.getColor(activity, R.color.const_white))
                (this.binding.thirdItem as PostHeaderBinding).postedByText.setTextColor(ContextCompat.getColor(activity, R.color.const_white))
                (this.binding.thirdItem as PostHeaderBinding).postedAtText.setTextColor(ContextCompat.getColor(activity, R.color.const_white))

                (this.binding.thirdItem as PostHeaderBinding).badgeNameText.setTextColor(ContextCompat.getColor(activity, R.color.const_white))

                (this.binding.secondItem as PostItemBinding).likeCountLabel.setTextColor(ContextCompat.getColor(activity, R.color.const_white))
                (this.binding.secondItem as PostItemBinding).commentsCountLabel.setTextColor(ContextCompat.getColor(activity, R.color.const_white))
                (this.binding.secondItem as PostItemBinding).likeLabel.setTextColor(ContextCompat.getColor(activity, R.color.const_white))
                (this.binding.secondItem as PostItemBinding).commentLabel.setTextColor(ContextCompat.getColor(activity, R.color.const_white))
                (this.binding.secondItem as PostItemBinding).shareLabel.setTextColor(ContextCompat.getColor(activity, R.color.const_white))

                ImageTints.apply(activity, R.color.const_white, (this.binding.secondItem as PostItemBinding).likeIcon)
                ImageTints.apply(activity, R.color.const_white, (this.binding.secondItem as PostItemBinding).commentIcon)
                ImageTints.apply(activity, R.color.const_white, (this.binding.secondItem as PostItemBinding).shareIcon)

                ImageTints.apply(activity, R.color.const_white, (this.binding.thirdItem as PostHeaderBinding).moreButton)
            }
        }
    }

    /**
     * Holder for rating posts, themed like the others; the description web view gets a transparent
     * background so the card's shadow drawable shows through in both themes.
     */
    inner class DescViewHolder(var binding: ContainerBinding2) : RecyclerView.ViewHolder(
        binding.container as RelativeLayout) {

        init {
            // Initialize the layout manager for the comments list properly.
            var mLayoutManager: LinearLayoutManager = LinearLayoutManager(activity)
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL)
            (this.binding.fourth as PostItemBinding).commentsList.setLayoutManager(mLayoutManager)

            val sharedPreferences = activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            sharedPreferences.edit()
            // Colours here are set once at creation; the bind code changes only content and
            // visibility, never these colours.
            if (!sharedPreferences.getBoolean("nightmode", false)) {
                (this.binding.second as RelativeLayout).setBackgroundResource(R.drawable.shadow_discuss_white)
                (this.binding.third as ProgressTextBinding).description.setBackgroundColor(activity.resources
                    .getColor(R.color.transparent))

                (this.binding.fifth as PostHeaderBinding).categoryText.setTextColor(Color.parseColor("#cc4e4e4e"))
                (this.binding.fifth as PostHeaderBinding).postedByText.setTextColor(ContextCompat.getColor(activity, R.color.const_black))
                (this.binding.fifth as PostHeaderBinding).postedAtText.setTextColor(Color.parseColor("#cc000000"))
                (this.binding.fifth as PostHeaderBinding).badgeNameText.setTextColor(Color.parseColor("#cc000000"))

                (this.binding.fourth as PostItemBinding).likeCountLabel.setTextColor(Color.parseColor("#80000000"))
                (this.binding.fourth as PostItemBinding).commentsCountLabel.setTextColor(Color.parseColor("#80000000"))
                (this.binding.fourth as PostItemBinding).likeLabel.setTextColor(Color
                    .parseColor("#e6000000"))
                (this.binding.fourth as PostItemBinding).commentLabel.setTextColor(Color.parseColor("#e6000000"))
                (this.binding.fourth as PostItemBinding).shareLabel.setTextColor(Color.parseColor("#e6000000"))

                ImageTints.apply(activity, R.color.const_black, (this.binding.fourth as PostItemBinding).likeIcon)
                ImageTints.apply(activity, R.color.const_black, (this.binding.fourth as PostItemBinding).commentIcon)
                ImageTints.apply(activity, R.color.const_black, (this.binding.fourth as PostItemBinding).shareIcon)
            } else {
                (this.binding.second as RelativeLayout).setBackgroundResource(R.drawable.shadow_discuss_black)
                (this.binding.third as ProgressTextBinding).description.setBackgroundColor(activity.resources
                    .getColor(R.color.transparent))

                (this.binding.fifth as PostHeaderBinding).categoryText.setTextColor(ContextCompat.getColor(activity, R.color.const_white))
                (this.binding.fifth as PostHeaderBinding).postedByText.setTextColor(ContextCompat.getColor(activity, R.color.const_white))
                (this.binding.fifth as PostHeaderBinding).postedAtText.setTextColor(ContextCompat.getColor(activity, R.color.const_white))

                (this.binding.fifth as PostHeaderBinding).badgeNameText.setTextColor(ContextCompat.getColor(activity, R.color.const_white))

                (this.binding.fourth as PostItemBinding).likeCountLabel.setTextColor(ContextCompat.getColor(activity, R.color.const_white))
                (this.binding.fourth as PostItemBinding).commentsCountLabel.setTextColor(ContextCompat.getColor(activity, R.color.const_white))
                (this.binding.fourth as PostItemBinding).likeLabel.setTextColor(ContextCompat.getColor(activity, R.color.const_white))
                (this.binding.fourth as PostItemBinding).commentLabel.setTextColor(ContextCompat.getColor(activity, R.color.const_white))
                (this.binding.fourth as PostItemBinding).shareLabel.setTextColor(ContextCompat.getColor(activity, R.color.const_white))

                ImageTints.apply(activity, R.color.const_white, (this.binding.fourth as PostItemBinding).likeIcon)
                ImageTints.apply(activity, R.color.const_white, (this.binding.fourth as PostItemBinding).commentIcon)
                ImageTints.apply(activity, R.color.const_white, (this.binding.fourth as PostItemBinding).shareIcon)

                ImageTints.apply(activity, R.color.const_white, (this.binding.fifth as PostHeaderBinding).moreButton)
            }
        }
    }

    /**
     * Holder for the hide and unfollow undo card; all of its text and listeners are set in
     * onBindViewHolder.
     */
    inner class UnfollowedViewHolder(var binding: ButtonCardBinding) : RecyclerView.ViewHolder
        (binding.root)

    /**
     * Footer holder; what it shows is worked out at every bind from hasMore and loadFailed.
     */
    inner class LoadMoreViewHolder(var binding: TableRowBinding) : RecyclerView.ViewHolder
        (binding.root)

    /**
     * What a poll row's option list votes through: the post, this adapter, the row, and the row's
     * result listener (getPosition), which the vote hands on to the page.
     */
    class PostPollListener(
        private val post: Post,
        private val adapter: PostFeedAdapter,
        private val holder: PostFeedAdapter.PollViewHolder,
        private val resultListener: HomeListener
    ) : PostCallbacks {
        // Plain accessors returning the values given at construction, so anything using this
        // listener acts on the same Post, adapter and holder that the feed row shows.
        fun getPost(): Post = post
        fun getAdapter(): PostFeedAdapter = adapter
        fun getHolder(): PostFeedAdapter.PollViewHolder = holder
        fun getPosition(): HomeListener = resultListener
    }

    /**
     * Hook for the profile row built for view type 8; this class leaves it empty, so such a row
     * keeps its inflated layout unless a subclass overrides this method.
     */
    open fun bindEmptyHolder(holder: DiscussViewHolder) {}

    // Commonly bind UI elements between the polls and normal views.
    fun bindCommonUi(postCategory: TextView, postByIcon: MaterialLetterIcon,
                     postByName: TextView, postTime: TextView, likeLabel: TextView,
                     commentLayout: RelativeLayout, shareLayout: RelativeLayout, likeIcon: ImageView,
                     likeCount: TextView, commentCount: TextView,
                     attemptsSeparator: TextView, attemptsCount: TextView, isMCQPost: Boolean,
                     commentsList: RecyclerView, ivMore: ImageView, header: RelativeLayout,
                     post: Post, position: Int, ratingsHidden: Boolean,
                     badgeContainerView: RelativeLayout, badgeNameText: TextView,
                     badgeImageView: ImageView) {
        // Fills the header and footer views shared by all post rows and wires their listeners,
        // each of which captures the post and position from this bind. All the steps sit in one
        // try, so an exception stops the remaining steps and is only printed and logged.
        try {
            if (customCategory) {
                shareLayout.visibility = View.INVISIBLE
            }

            // A badge shows its name and level icon; without one the container is set to GONE, so
            // a reused view does not keep the previous post's badge.
            if (post.getBadge() != null) {
                badgeContainerView.visibility = View.VISIBLE
                badgeNameText.text = post.getBadge()!!.getBadge()
                setBadgeIcon(badgeImageView, post.getBadge()!!.getLevel())

                // A badge tap opens the leaderboard for the post's author with callSource() when
                // online; offline it shows the toast instead.
                badgeContainerView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val cManager = activity
                            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val nInfo = cManager.activeNetworkInfo
                        val connected = nInfo != null && nInfo.isConnected
                        if (connected) {
                            val intent = Intent(activity, DiscussLeaderBoardActivity::class.java)
                            intent.putExtra("_EXTRA_AUTHOR_ID", post.getUserid())
                            intent.putExtra("_CALL_FROM", callSource())
                            activity.startActivity(intent)
                        } else {
                            val message = "No internet connection"
                            val duration = Toast.LENGTH_SHORT
                            val toast = Toast.makeText(activity, message, duration)
                            toast.show()
                        }
                    }
                })
            } else {
                badgeContainerView.visibility = View.GONE
            }

            // Header taps open the permalink screen for the post, except inside the comment list,
            // and any exception in this listener is swallowed without a log.
            header.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    try {
                        if (!fromCommentList) {
                            LargeDataHandler.getInstance().setChangeCommentPosition(position)
                            val intent = Intent(activity, DiscussPermaLinkActivity::class.java)
                            intent.putExtra("_EXTRA_POST_ID", post.getPostId())
                            intent.putExtra("_EXTRA_CATEGORY", post.getCategory())
                            intent.putExtra("_EXTRA_IS_CUSTOM_CATEGORY",
                                customCategory)
                            intent.putExtra("_CALL_FROM", callSource())
                            if (restricted) {
                                intent.putExtra("_EXTRA_RESTRICT", true)
                            } else {
                                intent.putExtra("_EXTRA_RESTRICT", false)
                            }
                            // The position is stored and the perma data in LargeDataHandler is set
                            // to null just before the screen starts.
                            LargeDataHandler.getInstance().setPermaData(null)
                            activity.startActivity(intent)
                        }
                    } catch (e1: Exception) {
                    }
                }
            })

            postByName.setOnClickListener(ActionClickListener(this, post, 0))
            postByIcon.setOnClickListener(UserClickListener(this, post))
            postTime.setOnClickListener(NoOpClickListener.instance)
            // The time label always ends in a comma and a space, even when getCreatedHour returns
            // null.
            postTime.text = post.getCreatedHour() + ", "

            postCategory.text = post.getCategory()
            // Generic posts show their sub-category instead: when the category is User Post or
            // empty and getScIdName is not null, that name replaces it. A null category is set as
            // it is and is never replaced.
            if (post.getCategory() != null && ((post.getCategory() == "User Post" || post.getCategory()
                    .isEmpty()) && post.getScIdName() != null)
            ) {
                postCategory.text = post.getScIdName()
            }

            val usernameFinal = post.getUsername()
            // Every name view gets the one LayoutParams object held in the field; the else branch
            // rebuilds it only if the field has been cleared.
            val layoutParams = ratingLayoutParams
            if (layoutParams != null) {
                postByName.setLayoutParams(layoutParams)
            } else {
                ratingLayoutParams = TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                postByName.setLayoutParams(ratingLayoutParams)
            }

            // The shown name is the username with its first character uppercased in the default
            // locale, and the letter icon receives the full username.
            if (usernameFinal != null && !usernameFinal.isEmpty()) {
                val initials = usernameFinal.substring(0, 1).uppercase(Locale.getDefault())
                // The colour index is the absolute hash modulo the palette size, so a hash of 37
                // with 10 colours gives index 7, and an author keeps the same colour on every row.
                val colour = colors[Math.abs(usernameFinal.hashCode()) % colors.size]
                postByIcon.setShapeColor(colour)
                postByIcon.setLetter(usernameFinal)
                val showName = initials + usernameFinal.substring(1, usernameFinal.length)
                postByName.text = showName
            } else {
                // A null or empty username falls back to a fixed display name, and its colour is
                // picked the same way from a fixed constant.
                val colour = colors[Math.abs(-2024602400) % colors.size]
                postByIcon.setShapeColor(colour)
                postByIcon.setLetter("Examly User")
                val showName: String = "Examly User"
                postByName.text = showName
            }

            // The singular text is used only for exactly 1, so zero reads as 0 Likes; the double
            // space is part of the label.
            if (post.getNoOfLikes() == 1) {
                likeCount.text = "1  Like"
            } else {
                likeCount.text = post.getNoOfLikes().toString() + "  Likes"
            }

            if (post.getNoOfComments() == 1) {
                commentCount.text = "1  Comment"
            } else {
                commentCount.text = post.getNoOfComments().toString() + "  Comments"
            }

            // Attempts count is displayed only for MCQ posts.
            if (isMCQPost && ((post.getPollResult() != null && post.getVoteResult() != null) ||
                        post.getVoteResultPre() != null)
            ) {
                // Attempts show only for poll rows that have a cached result together with vote
                // JSON, or pre-vote JSON. The tally source is the cached pollResult, else the vote
                // JSON unless it is null or the text null, else the pre-vote JSON.
                var pollResult = post.getPollResult()
                if (pollResult == null) {
                    // Gson returns null for a null JSON string, which sends the row to the branch
                    // that hides the count.
                    if (post.getVoteResult() != null && post.getVoteResult() != "null") {
                        pollResult = Gson().fromJson(post.getVoteResult(), PollResult::class
                        .java)
                    } else {
                        pollResult = Gson().fromJson(post.getVoteResultPre(), PollResult::class
                        .java)
                    }
                }

                // Total attempts is the sum of the per-option counts in nv: counts of 3, 1 and 2
                // give 6 Attempts, a single vote gives 1 Attempt, and an empty nv gives 0
                // Attempts.
                if (pollResult != null) {
                    var totalAttempts = 0
                    for (i in 0..<pollResult.nv.size) {
                        totalAttempts += pollResult.nv[i]
                    }

                    if (totalAttempts == 1) {
                        attemptsCount.text = "1  Attempt"
                    } else {
                        attemptsCount.text = totalAttempts.toString() + "  Attempts"
                    }

                    attemptsSeparator.visibility = View.VISIBLE
                    attemptsCount.visibility = View.VISIBLE
                } else {
                    attemptsSeparator.visibility = View.GONE
                    attemptsCount.visibility = View.GONE
                }
            } else {
                attemptsSeparator.visibility = View.GONE
                attemptsCount.visibility = View.GONE
            }

            // The count text and the whole comment area each get their own listener class, and
            // both receive the position, the post, ratingsHidden and the count view.
            commentCount.setOnClickListener(PostToggleClickListener(this, position, post,
                ratingsHidden, commentCount))
            commentLayout.setOnClickListener(PostToggleAltClickListener(this, position, post,
                ratingsHidden, commentCount))
            // The share area always gets its listener, including when customCategory has made it
            // invisible.
            shareLayout.setOnClickListener(PostLinkClickListener(this, post))

            // Like state is read from posts at position rather than from the post argument; in
            // onBindViewHolder both come from the same adapterPosition, so they are the same
            // object. Liked rows show the filled icon without a tint; other rows show the outline
            // icon tinted black or white according to night mode.
            val isLiked = posts!![position].getLiked()
            if (isLiked == 1) {
                val sharedPreferences = activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                sharedPreferences.edit()
                if (!sharedPreferences.getBoolean("nightmode", false)) {
                    likeIcon.setColorFilter(null)
                    likeIcon.setImageResource(R.mipmap.ic_disc_new_like_filled)
                } else {
                    likeIcon.colorFilter = null
                    likeIcon.setImageResource(R.mipmap.ic_disc_new_like_filled)
                }
            } else {
                val sharedPreferences = activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                sharedPreferences.edit()
                if (!sharedPreferences.getBoolean("nightmode", false)) {
                    likeIcon.setColorFilter(Color.parseColor("#000000"))
                    likeIcon.setImageResource(R.mipmap.ic_disc_new_like)
                } else {
                    likeIcon.setColorFilter(Color.parseColor("#ffffff"))
                    likeIcon.setImageResource(R.mipmap.ic_disc_new_like)
                }
            }

            // Show the first comment only when requested.
            if (ratingsHidden) {
                // Only when ratingsHidden is true can the row preview a comment: the first entry
                // of getAllComments, shown in a new single-item CommentAdapter with a callbacks
                // object that overrides nothing. An empty or null list, or ratingsHidden being
                // false, hides the list.
                if (post.getAllComments() != null && post.getAllComments().size > 0) {
                    val commentList: MutableList<CommonComment> = ArrayList<CommonComment>()
                    commentList.add(post.getAllComments().get(0) as CommonComment)

                    val callbacks = object : CommentCallbacks {}
                    // A new adapter is attached on every bind, so a reused row never keeps the
                    // previous post's comment.
                    val mAdapter = CommentAdapter(activity, commentList, callbacks)
                    commentsList.adapter = mAdapter

                    commentsList.visibility = View.VISIBLE
                } else {
                    commentsList.visibility = View.GONE
                }
            } else {
                commentsList.visibility = View.GONE
            }

            // Label and icon each get their own like listener holding the count text and icon, the
            // same views toggleLike takes.
            likeLabel.setOnClickListener(PostActionListener(this, position, post, likeCount, likeIcon))
            likeIcon.setOnClickListener(PostAltActionListener(this, position, post, likeCount, likeIcon))

            // These two tests together reduce to getUnfollowable() == 0: the more button is
            // INVISIBLE, keeping its space, exactly when that value is 0, whatever restricted or
            // fromCommentList say. A null value throws at the !!, and the catch below then skips
            // the rest of this setup.
            val enableMenu = restricted || fromCommentList || post.getUnfollowable()!! == 0
            val enableHideMenu = post.getUnfollowable()!! == 0

            if (enableMenu && enableHideMenu) {
                ivMore.visibility = View.INVISIBLE
            } else {
                ivMore.visibility = View.VISIBLE
            }

            // The listener is attached even when the button is hidden.
            ivMore.setOnClickListener(PostMenuClickListener(this, post, position))

            // With a missing or empty auth token the button is set to GONE, overriding the choice
            // above.
            val authToken = AppUtils2.getInstance()!!.getToken(App.getAppContext())
            if (authToken == null || authToken.isEmpty()) {
                ivMore.setVisibility(View.GONE)
            }
        } catch (e1: Exception) {
            e1.printStackTrace()
            try {
                AnalyticsTracker.getInstance().logSelectItem(activity, "DiscFragment", "catchAll",
                    "CommonUiSetup")
            } catch (e2: Exception) {
                // Ignorable
            }

        }
    }

    /**
     * Names the screen the adapter sits in for the _CALL_FROM extra: no fragment means the search
     * activity, HomeFragment means the home tab, and every other fragment, DiscussForumFragment
     * included, reports the forum.
     */
    fun callSource(): String {
        return if (fragment != null) {
            if (fragment is HomeFragment) {
                "homeTabFragment"
            } else if (fragment is DiscussForumFragment) {
                "discussForumFragment"
            } else {
                "discussForumFragment"
            }
        } else {
            "searchActivity"
        }
    }

    /**
     * Neat formatting for the HTML.
     */
    fun wrapHtml(url: String): String {
        // Wraps the given HTML in a minimal page whose style caps images at the container width
        // with automatic height, so a wide picture scales down instead of overflowing the web
        // view.
        return "<html><head><style>img{max-width: 100%; width:auto; height: auto;}</style></head><body>" + url + "</body></html>"
    }

    @Throws(Exception::class)
    fun loadHtml(quaraLixWebView: QuaraLixWebView, extractedHtml: String) {
        // The touch listener receives this adapter and the value 1 as given.
        quaraLixWebView.setOnTouchListener(ImageTouchListener(this, 1))

        // Consume long clicks.
        quaraLixWebView.setOnLongClickListener(object : View.OnLongClickListener {
            // Returning true consumes the long press, so the web view's own long-press handling
            // never starts.
            override fun onLongClick(view: View): Boolean {
                return true
            }
        })
        // Haptic feedback is turned off as well, so the consumed long press gives no vibration.
        quaraLixWebView.isHapticFeedbackEnabled = false

        // TEXT_AUTOSIZING lets the web view enlarge small text so it stays readable at the screen
        // width.
        quaraLixWebView.settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING)

        val htmlString = URLDecoder.decode(extractedHtml, "UTF-8")
        // && binds tighter than ||, so the styled path runs for a complete table, with both tags
        // present, or for any img tag. That path builds its own full page with image, table,
        // striped-row and header-cell styles, and then passes it through wrapHtml, so the page is
        // wrapped twice.
        if (htmlString.contains("<table") && htmlString.contains("</table>") || htmlString.contains
                ("<img")) {

            // Tables and images get an extra stylesheet.
            quaraLixWebView
                .loadDataWithBaseURL("", wrapHtml("<html>\n" +
                        "<head>\n" +
                        "<style>\n" +
                        "img {\n" +
                        "    " +
                        "display: " +
                        "inline-block; height: auto; width: 100%;\n" +
                        "    border-radius: 02%}\n" +
                        "table {\n" +
                        "    border-collapse: " +
                        "collapse;\n" +
                        "    width: 100%;\n" +
                        "}\n" +
                        "\n" +
                        "th, td {\n" +
                        "    text-align: left;" +
                        "\n" +
                        "    padding: 8px;\n" +
                        "}\n" +
                        "" +
                        "tr {background-color: #f9f9f9}\n" +
                        "\n" +
                        "tr:nth-child(even){background-color: #f0f5fc}" +
                        "\n" +
                        "\n" +
                        "th {\n" +
                        "    background-color: #56a7fc;" +
                        "\n" +
                        "    color: white;\n" +
                        "}\n" +
                        "\n" +
                        "table, th, td {\n" +
                        "    border: 1px solid #cfcfcf;\n" +
                        "    border-collapse: collapse;\n" +
                        "    text-align: center;\n" +
                        "}" +
                        "\n" +
                        "</style>\n" +
                        "</head>\n" +
                        "<body>\n" +
                        htmlString +
                        "</body></HTML>"), "text/html", "UTF-8", null)
        } else {
            // Text without tables or images gets only the wrapHtml image rule; both paths load
            // with an empty base URL, UTF-8 and no history URL.
            quaraLixWebView
                .loadDataWithBaseURL("", wrapHtml(htmlString), "text/html", "UTF-8", null)
        }

        // The view is made visible only after loading; if anything above throws, its visibility
        // stays as it was.
        quaraLixWebView.visibility = View.VISIBLE
    }

    /**
     * Flips the like on one post right away, without waiting for a reply: it updates the Post, the
     * count text and the icon, tells the host through callback (onFinished to like, onWarning to
     * unlike) and posts a LikeBusMain with the new state, count and post id on the default
     * EventBus. For example, 4 likes and not liked gives liked 1 and a count of 5.
     */
    fun toggleLike(
        position: Int,
        post: Post,
        likeCountText: TextView,
        likeButtonLabel: ImageView
    ) {
        try {
            // Everything runs only when AppUtils.checkLoginOrPrompt returns true, and then only
            // online; offline, a toast is shown and nothing changes.
            if (AppUtils.checkLoginOrPrompt(activity, fragment, 3)) {
                val cManager = activity
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val nInfo = cManager.activeNetworkInfo
                val connected = nInfo != null && nInfo.isConnected
                if (connected) {
                    // The current state is read from posts at position, so position must be the
                    // row of post; a position past the end throws, and the exception is only
                    // printed.
                    val liked = posts!![position].getLiked()
                    // Any value other than 1, including 0, counts as not liked and takes the like
                    // path.
                    if (liked != 1) {
                        callback.onFinished(post.postId)
                        post.liked = 1
                        post.noOfLikes = post.noOfLikes + 1
                        if (post.noOfLikes == 1) {
                            likeCountText.text = "1  Like" + "    "
                        } else {
                            likeCountText.text = post.noOfLikes.toString() + "  Likes" + "   "
                        }

                        val sharedPreferences = activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        sharedPreferences.edit()
                        if (!sharedPreferences.getBoolean("nightmode", false)) {
                            likeButtonLabel.setColorFilter(null)
                            likeButtonLabel.setImageResource(R.mipmap.ic_disc_new_like_filled)
                        } else {
                            likeButtonLabel.colorFilter = null
                            likeButtonLabel.setImageResource(R.mipmap.ic_disc_new_like_filled)
                        }
                        // The event carries the count after the change, so listeners receive 5 in
                        // the example above, not 4.
                        EventBus.getDefault().post(LikeBusMain(true, post.noOfLikes,
                            post.postId))
                    } else {

                        // Unliking mirrors the like path with the count lowered by one, so from 1
                        // the label reads 0 Likes.
                        callback.onWarning(post.postId)

                        post.liked = 0
                        post.noOfLikes = post.noOfLikes - 1

                        if (post.noOfLikes == 1) {
                            likeCountText.text = "1  Like" + "    "
                        } else {
                            likeCountText.text = post.noOfLikes.toString() + "  Likes" + "   "
                        }
                        val sharedPreferences = activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        sharedPreferences.edit()
                        if (!sharedPreferences.getBoolean("nightmode", false)) {
                            likeButtonLabel.setColorFilter(Color.parseColor("#000000"))
                            likeButtonLabel.setImageResource(R.mipmap.ic_disc_new_like)
                        } else {
                            likeButtonLabel.setColorFilter(Color.parseColor("#ffffff"))
                            likeButtonLabel.setImageResource(R.mipmap.ic_disc_new_like)
                        }

                        EventBus.getDefault().post(LikeBusMain(false, post.noOfLikes,
                            post.postId))
                    }
                } else {
                    val message = "No internet connection"
                    val duration = Toast.LENGTH_SHORT

                    val toast = Toast.makeText(activity, message, duration)
                    toast.show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Handles a tap on a row's comment area. When ratingsHidden is true, an online device opens
     * the thread; offline, a post with comments still goes to openComments, which finds no
     * connection and shows its toast, while a post without comments runs the login check with code
     * 2.
     */
    fun onCommentClick(
        position: Int,
        post: Post,
        ratingsHidden: Boolean,
        rootView: View
    ) {
        // ratingsHidden is false only for poll rows still showing their options, since every other
        // bind passes true.
        if (ratingsHidden) {
            try {
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    openComments(position, post)
                } else {
                    if (post.noOfComments > 0) {
                        openComments(position, post)
                    } else {
                        AppUtils.checkLoginOrPrompt(activity, fragment, 2)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // The snackbar is anchored to the tapped view, so Snackbar can find a parent to show
            // it in.
            val snackbar = Snackbar.make(rootView,
                "Submit your answer to view or add comments",
                Snackbar.LENGTH_SHORT)

            // While the snackbar is on screen the host gets onMuted(false), and it gets
            // onMuted(true) once the snackbar is dismissed for any reason.
            val snackbarCallback = object : Snackbar.Callback() {
                override fun onDismissed(transientBottomBar: Snackbar,
                                          event: Int) {
                    val listener = this@PostFeedAdapter.callback
                    if (listener != null) {
                        listener.onMuted(true)
                    }
                }

                override fun onShown(transientBottomBar: Snackbar?) {
                    val listener = this@PostFeedAdapter.callback
                    if (listener != null) {
                        listener.onMuted(false)
                    }
                }
            }

            snackbar.addCallback(snackbarCallback)
            snackbar.show()
        }
    }
}
