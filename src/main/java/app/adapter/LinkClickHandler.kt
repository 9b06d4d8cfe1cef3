/*
 * Handles taps on links inside FAQ text. A non-blank URL opens in NormalWebViewActivity when a
 * connected active network exists; otherwise a long toast reports no connection. Null or blank
 * URLs are ignored.
 */
package app.adapter

import android.content.Intent
import android.net.ConnectivityManager
import android.widget.Toast
import app.dialogs.LinkClickMovement
import `in`.quaralix.prep.ui.component.webview.NormalWebViewActivity

class LinkClickHandler(val adapter: FaqAdapter) : LinkClickMovement() {
    override fun onLinkClicked(url: String?) {
        if (url != null && !url.isBlank()) {
            val connectivityManager = adapter.context.getSystemService("connectivity") as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                val intent = Intent(adapter.context, NormalWebViewActivity::class.java)
                intent.putExtra("from_discuss", true)
                intent.putExtra("web_url", url)
                intent.putExtra("action_header", "StudyDesk")
                // NEW_TASK lets the activity start from the adapter's Context, which is not
                // necessarily an Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                adapter.context.startActivity(intent)
                return
            }
            Toast.makeText(adapter.context, "No internet connection", Toast.LENGTH_LONG).show()
        }
    }
}
