/*
 * Handles a follow tap on a feed post. Only while a network is connected does it clear the post's
 * unfollowed flag and pass the post id, holder position and author id to the adapter's onProgress
 * with false. A tap while offline does nothing and shows no message.
 */
package app.discuss.ui

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.data.dto.discuss.Post

class FollowClickListener(
    private val adapter: PostFeedAdapter,
    private val post: Post,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        val cm = adapter.activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo
        if (netInfo != null && netInfo.isConnected) {
            post.unfollowed = false
            // adapterPosition is read at click time, so it reflects any moves since the row was
            // bound.
            adapter.callback.onProgress(post.postId, holder.adapterPosition, post.userid, false)
        }
    }
}
