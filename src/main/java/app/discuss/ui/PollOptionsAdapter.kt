/*
 * Lists a poll's options as radio rows and records a vote locally before passing it on.
 * onCreateViewHolder binds the inflated row by hand into a DateCellBinding, and onBindViewHolder
 * sets the option text and, when a listener exists, wires three click listeners that lead to vote.
 * vote needs a connection and a logged-in user. It then increments the chosen count, recomputes
 * percentages, shows a PollResultAdapter in the post's results list, notifies the feed callback
 * and the event bus, and redraws the post's header and counts. The listener is cast to
 * PostPollListener in vote, so any other PostCallbacks throws ClassCastException there.
 */
package app.discuss.ui

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.DateCellBinding
import app.callbacks.PostCallbacks
import app.dialogs.ArrayUtils
import app.discuss.ui.PostFeedAdapter.PostPollListener
import com.google.gson.Gson
import utils.AppUtils
import app.binding.ImageTextRowBinding2
import app.binding.PostHeaderBinding
import app.binding.PostItemBinding
import android.view.View
import androidx.viewbinding.ViewBindings
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.discuss.PollResult
import `in`.quaralix.prep.data.eventbus.PollSuccess
import ui.listeners.PositionClickListener

class PollOptionsAdapter(
    private val activity: Activity,
    private val fragment: Fragment?,
    private val options: Array<String?>?,
    private val listener: PostCallbacks?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(activity)

    /**
     * A null options array shows no rows.
     */
    override fun getItemCount(): Int = options?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.disc_item_show_polls, parent, false)
        // missingViewId holds the last id looked up, so the exception names whichever view was
        // absent; it only moves to the text id once the radio button has been found.
        var missingViewId = R.id.bind_poll_rb_option
        val radioButton = ViewBindings.findChildViewById(itemView, R.id.bind_poll_rb_option) as RadioButton?
        if (radioButton != null) {
            val layout = itemView as RelativeLayout
            missingViewId = R.id.bind_poll_tv_option
            val optionText = ViewBindings.findChildViewById(itemView, R.id.bind_poll_tv_option) as TextView?
            if (optionText != null) {
                val binding = DateCellBinding(layout, radioButton, layout, optionText, 0)
                return PollOptionViewHolder(binding)
            }
        }
        val resourceName = itemView.resources.getResourceName(missingViewId)
        // A layout missing either view fails here, when the holder is created, not later when a
        // row is bound.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val optionHolder = holder as PollOptionViewHolder
        // A null array or null entry returns before any view is touched, leaving the row as it was
        // last bound.
        val option = options?.get(position) ?: return

        (optionHolder.binding.monthNameText as TextView).text = AppUtils.fromHtml(option)

        // Without a listener the rows only display text and cannot be tapped to vote.
        if (listener != null) {
            (optionHolder.binding.monthNameText as TextView).setOnClickListener(
                PositionClickListener(this, optionHolder, position, 1)
            )
            (optionHolder.binding.IconElement as View).setOnClickListener(
                RadioOptionClickListener(this, optionHolder, position)
            )
            // The text, the radio icon and the whole row container each get their own click
            // listener.
            optionHolder.binding.dateContainer.setOnClickListener(
                RadioOptionClickListenerAlt(this, optionHolder, position)
            )
        }
    }

    inner class PollOptionViewHolder(var binding: DateCellBinding) :
        RecyclerView.ViewHolder(binding.container)

    fun vote(radioButton: RadioButton, position: Int) {
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo
        /**
         * The flag turns false only when no poll data is found, and it decides below whether the
         * radio button is unchecked again.
         */
        var voteSubmittedFlag = true

        if (netInfo != null && netInfo.isConnected) {
            // The button is checked before the login check, and every branch that does not record
            // the vote unchecks it.
            radioButton.isChecked = true
            if (AppUtils.checkLoginOrPrompt(activity, fragment, 1)) {
                val postListener = listener as PostPollListener
                val post = postListener.getPost()

                val previousVoted = post.voted
                // voted is 1-based, so tapping the first option stores 1; previousVoted is kept to
                // restore it if no poll data exists.
                post.voted = position + 1
                var pollData: PollResult? = null
                // When the voteResultPre JSON text is present it takes priority over pollResult
                // and is parsed afresh with Gson on each vote.
                if (post.voteResultPre != null) {
                    pollData = Gson()
                        .fromJson(post.voteResultPre, PollResult::class.java)
                } else {
                    pollData = post.pollResult
                }

                if (pollData != null) {
                    val votes = pollData.nv
                    // The count array is changed in place, so position must lie within nv. For
                    // example, counts [1, 2] with a vote for position 0 become [2, 2], total 4,
                    // giving perc ["50.0%", "50.0%"].
                    votes[position]++
                    pollData.nv = votes
                    var totalVotes = 0
                    for (vote in votes) {
                        totalVotes += vote
                    }
                    // Percentages are unrounded float text, and pollResult is replaced only when
                    // the total is positive; when voteResultPre was used, that replacement is the
                    // freshly parsed copy.
                    if (totalVotes > 0) {
                        val percentages = mutableListOf<String>()
                        for (vote in votes) {
                            percentages.add(((vote.toFloat() / totalVotes) * 100).toString() + "%")
                        }
                        pollData.perc = percentages
                        post.pollResult = pollData
                    }

                    val adapter = postListener.getAdapter()
                    val pollResultAdapter = PollResultAdapter(
                        adapter.activity,
                        post.pollOptsArray,
                        pollData,
                        post.voted,
                        true
                    )
                    // The results adapter is installed in the details binding's RecyclerView,
                    // which replaces what that list showed before the vote.
                    val detailsBinding = postListener.getHolder().binding.firstItem as ImageTextRowBinding2
                    val pollResultsRecyclerView = detailsBinding.content as RecyclerView
                    pollResultsRecyclerView.adapter = pollResultAdapter

                    var mListener = adapter.callback
                    // The chosen option is sent as 1-based text, so position 2 becomes "3",
                    // together with the holder position and the listener's own position.
                    mListener.onDownload(post.postId, (position + 1).toString(), postListener.getHolder().adapterPosition, postListener.getPosition())

                    // The bus event carries the updated poll data, the post id and the vote.
                    ArrayUtils.getBus().post(PollSuccess(pollData, post.postId, post.voted))
                } else {
                    voteSubmittedFlag = false
                    post.voted = previousVoted
                }

                val updateAdapter = postListener.getAdapter()
                val updateHolder = postListener.getHolder()
                val binding = updateHolder.binding
                val headerBinding = binding.thirdItem as PostHeaderBinding
                val mainContentBinding = binding.secondItem as PostItemBinding

                // Runs even when no poll data was found, redrawing header and counts with
                // post.voted restored to its previous value.
                updateAdapter.bindCommonUi(
                    headerBinding.categoryText,
                    headerBinding.postedByInitial,
                    headerBinding.postedByText,
                    headerBinding.postedAtText,
                    mainContentBinding.likeLabel,
                    mainContentBinding.commentLayout,
                    mainContentBinding.shareLayout,
                    mainContentBinding.likeIcon,
                    mainContentBinding.likeCountLabel,
                    mainContentBinding.commentsCountLabel,
                    mainContentBinding.attemptsSeparator,
                    mainContentBinding.attemptsCountLabel,
                    true,
                    mainContentBinding.commentsList,
                    headerBinding.moreButton,
                    headerBinding.headerLayout,
                    post,
                    updateHolder.adapterPosition,
                    true,
                    headerBinding.badgeHolder,
                    headerBinding.badgeNameText,
                    headerBinding.badgeIcon
                )

                // The button is unchecked again only when the vote could not be recorded.
                if (!voteSubmittedFlag) {
                    radioButton.isChecked = false
                }
            } else {
                radioButton.isChecked = false
            }
        } else {
            radioButton.isChecked = false
            // Offline taps clear the selection and only show a toast.
            Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show()
        }
    }
}
