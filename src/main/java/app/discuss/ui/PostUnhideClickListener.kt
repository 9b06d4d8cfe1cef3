/*
 * Clears a post's hide flag when the device reports an active connection, then redraws that row
 * and reports the post id and row position to the adapter's callback.
 */
package app.discuss.ui

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.data.dto.discuss.Post

class PostUnhideClickListener(
    private val adapter: PostFeedAdapter,
    private val post: Post,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val context = adapter.activity
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        // Unhiding is only done while online
        if (activeNetwork?.isConnected == true) {
            post.hide = false
            // The position is read from the holder at click time rather than captured at bind, so
            // it follows any moves in the list since then.
            adapter.notifyItemChanged(holder.adapterPosition)
            adapter.callback.onPlaybackStarted(post.postId, holder.adapterPosition, false)
        }
    }
}
