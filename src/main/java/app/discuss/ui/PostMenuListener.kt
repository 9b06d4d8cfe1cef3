/*
 * Handles the actions in a discussion post's popup menu. Unfollow, hide, block and the two report
 * actions need a network connection and pass the post id and list position to the feed adapter's
 * callback; otherwise they show a toast. Share and permalink both build the same link from
 * discussBaseUrl plus "/Post-" and the post id, and need no network.
 */
package app.discuss.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.ConnectivityManager
import android.view.MenuItem
import android.widget.PopupMenu
import android.widget.Toast
import network.NetworkUtils
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.discuss.Post
import `in`.quaralix.prep.data.manipulation.LargeDataHandler

class PostMenuListener(
    private val adapter: PostFeedAdapter,
    private val post: Post,
    private val position: Int
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.bind_menu_disc_post_unfollow -> {
                val cm = adapter.activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val netInfo = cm.activeNetworkInfo
                if (netInfo != null && netInfo.isConnected) {
                    // Unfollow uses the same onProgress callback as a follow tap, with true here
                    // where the follow listener passes false.
                    adapter.callback.onProgress(post.postId, position, post.userid, true)
                } else {
                    Toast.makeText(adapter.activity, "No internet connection", Toast.LENGTH_SHORT).show()
                }
            }
            R.id.bind_menu_disc_post_hide -> {
                val cm = adapter.activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val netInfo = cm.activeNetworkInfo
                if (netInfo != null && netInfo.isConnected) {
                    // The post is flagged hidden and its row rebound before the callback is told,
                    // so the change shows at once.
                    post.hide = true
                    adapter.notifyItemRangeChanged(position, 1, null)
                    adapter.callback.onPlaybackStarted(post.postId, position, true)
                } else {
                    Toast.makeText(adapter.activity, "No internet connection", Toast.LENGTH_SHORT).show()
                }
            }
            R.id.bind_menu_disc_post_block_user -> {
                val cm = adapter.activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val netInfo = cm.activeNetworkInfo
                if (netInfo != null && netInfo.isConnected) {
                    adapter.callback.onStateChanged(post.postId, position, post.userid, true)
                } else {
                    Toast.makeText(adapter.activity, "No internet connection", Toast.LENGTH_SHORT).show()
                }
            }
            R.id.bind_menu_disc_post_report_abuse -> {
                val cm = adapter.activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val netInfo = cm.activeNetworkInfo
                if (netInfo != null && netInfo.isConnected) {
                    // Both report actions call onComplete with an empty string; the final flag
                    // separates them, false for abuse and true for content.
                    adapter.callback.onComplete(post.postId, position, post.userid, true, "", false)
                } else {
                    Toast.makeText(adapter.activity, "No internet connection", Toast.LENGTH_SHORT).show()
                }
            }
            R.id.bind_menu_disc_post_report_content -> {
                // This branch checks the network through NetworkUtils instead of
                // ConnectivityManager.
                if (NetworkUtils.isNetworkAvailable(adapter.activity)) {
                    adapter.callback.onComplete(post.postId, position, post.userid, true, "", true)
                } else {
                    Toast.makeText(adapter.activity, "No internet connection", Toast.LENGTH_SHORT).show()
                }
            }
            R.id.bind_menu_disc_post_share -> {
                // For post 42 the shared link ends in "/Post-42".
                adapter.callback.onPaused(LargeDataHandler.getInstance().discussBaseUrl + "/Post-" + post.postId)
            }
            R.id.bind_menu_disc_post_perm_link -> {
                val clipboard = adapter.activity
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                val clipData = ClipData.newPlainText(
                    "label",
                    LargeDataHandler.getInstance().discussBaseUrl + "/Post-" + post.postId
                )
                // When no clipboard service is returned, nothing is copied and no toast is shown.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clipData)
                    Toast.makeText(adapter.activity, "Copied to clipboard", Toast.LENGTH_SHORT).show()
                }
            }
        }
        // False is returned for every item, handled or not, telling PopupMenu the click was not
        // consumed.
        return false
    }
}
