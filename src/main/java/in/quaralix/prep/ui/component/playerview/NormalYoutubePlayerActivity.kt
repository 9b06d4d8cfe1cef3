package `in`.quaralix.prep.ui.component.playerview

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/**
 * Plays the YouTube video named by the "videourl" extra in a full-screen web view; the
 * "orientation" extra "landscape" turns the screen. With no URL the screen closes.
 */
class NormalYoutubePlayerActivity : AppCompatActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("videourl")
        if (url.isNullOrBlank()) {
            finish()
            return
        }
        if (intent.getStringExtra("orientation") == "landscape") {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        val player = WebView(this)
        player.settings.javaScriptEnabled = true
        player.settings.mediaPlaybackRequiresUserGesture = false
        player.webViewClient = WebViewClient()
        setContentView(player)
        player.loadUrl(url)
    }
}
