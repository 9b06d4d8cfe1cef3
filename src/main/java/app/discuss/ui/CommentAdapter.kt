/*
 * Lists a post's comments, binding each CommonComment into the comment layout. In the full list
 * (preview false), one extra row after the comments is the footer, and its text comes from the
 * more and loadingMore flags. The screen sets loadingMore while it fetches a page and calls
 * setHasMore when the page arrives, which makes the footer's next bind show the new state.
 */
package app.discuss.ui

import android.app.Activity
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import callbacks.CommentCallbacks
import com.bumptech.glide.Glide
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.discuss.CommonComment

/**
 * A post's comments: each with its author, time, text (HTML) and picture. The comment screen's
 * list ends in a footer that says whether more are loading or none are left; a post's one-comment
 * preview (built with its callbacks) has no footer.
 */
class CommentAdapter(
    val activity: Activity,
    val comments: MutableList<CommonComment>,
    val preview: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null unless the callbacks constructor set it.
     */
    var callbacks: CommentCallbacks? = null
    private var more = true
    var loadingMore = false

    /**
     * The callbacks form always passes preview as true, so this list has no footer row.
     */
    constructor(activity: Activity, comments: MutableList<CommonComment>, callbacks: CommentCallbacks) :
        this(activity, comments, true) {
        this.callbacks = callbacks
    }

    /**
     * Ends a load by recording whether further comments exist and clearing loadingMore, so the
     * footer no longer shows the loading text.
     */
    fun setHasMore(value: Boolean) {
        more = value
        loadingMore = false
    }

    /**
     * With 3 comments the full list has 4 rows: positions 0 to 2 are comments and 3 is the footer.
     * A preview has 3 rows.
     */
    override fun getItemCount() = comments.size + if (preview) 0 else 1

    override fun getItemViewType(position: Int) = if (position < comments.size) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == 0) R.layout.discuss_item_comment else R.layout.discuss_item_comment_footer
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        // The footer layout's root view must be a TextView. loadingMore wins over more, so while
        // more comments remain but none are loading, the footer is blank.
        if (position == comments.size) {
            (view as TextView).text = when {
                loadingMore -> "Loading comments..."
                more -> ""
                else -> "No more comments"
            }
            return
        }
        val comment = comments[position]
        view.findViewById<TextView>(R.id.comment_by).text = comment.commentBy
        view.findViewById<TextView>(R.id.comment_date).text = comment.commentDate
        // A null comment text shows as empty, and trim drops leading and trailing whitespace from
        // the converted HTML.
        view.findViewById<TextView>(R.id.comment_text).text =
            Html.fromHtml(comment.commentText ?: "", Html.FROM_HTML_MODE_COMPACT).trim()
        val image = view.findViewById<ImageView>(R.id.comment_image)
        // Visibility is set in both branches because a recycled row may still show the previous
        // comment's image state.
        if (comment.commentImage.isNullOrEmpty()) {
            image.visibility = View.GONE
        } else {
            image.visibility = View.VISIBLE
            Glide.with(activity).load(comment.commentImage).into(image)
        }
    }
}
