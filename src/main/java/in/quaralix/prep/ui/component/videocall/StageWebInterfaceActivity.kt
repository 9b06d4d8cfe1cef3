package `in`.quaralix.prep.ui.component.videocall

import android.Manifest
import android.animation.Animator
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.binding.WebViewScreenBinding3
import app.clicks2.ActionRunnable
import app.fragment.injected.StageChatFragment
import app.listeners.ActionClickListener
import app.listeners2.ViewClickListener
import app.videocall.StageWebBaseActivity
import app.videocall.StageWebNoOpClickListener
import app.videocall.StageWebTouchListener
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel

/**
 * The web form of the video-call stage: the student's stage link ("student_web_link", with
 * "isComingFromStage" when StageNativeActivity hands over) runs in a WebView that may use the
 * camera and microphone, and the stage chat (StageChatFragment, over the activity's
 * PlayerViewModel) slides over it. Back/refresh show while the chat is closed.
 */
class StageWebInterfaceActivity : StageWebBaseActivity<WebViewScreenBinding3, PlayerViewModel>() {

    /** Set when the page failed to load; ActionRunnable (case 3) then reloads it once. */
    @JvmField
    var isLoading = false

    override fun inflateBinding(): WebViewScreenBinding3 = WebViewScreenBinding3.inflate(layoutInflater)

    override fun getViewModelClass(): Class<PlayerViewModel> = PlayerViewModel::class.java

    override fun initObservers() {}

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    override fun initViews() {
        val needed = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        if (needed.any { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }) {
            ActivityCompat.requestPermissions(this, needed, 1)
        }
        val webView = binding.webView
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.mediaPlaybackRequiresUserGesture = false
        webView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (request.isForMainFrame) {
                    isLoading = true
                    view.postDelayed(ActionRunnable(this@StageWebInterfaceActivity, 3), 3000L)
                }
            }
        }
        webView.webChromeClient = WebChromeClientImpl(this)
        webView.setOnTouchListener(StageWebTouchListener(this))

        // Taps inside the open chat stay there instead of reaching the page below.
        binding.toolbar.root.setOnClickListener(StageWebNoOpClickListener.instance)
        // The bar's icon is the back control; the two buttons open the chat and end the call.
        binding.toolbarTitle.setOnClickListener(ViewClickListener(this, 15))
        binding.backButton.setOnClickListener(flashcards.ClickListener(this, 4))
        binding.refreshButton.setOnClickListener { finish() }

        supportFragmentManager.beginTransaction()
            .replace(binding.toolbar.root.id, StageChatFragment())
            .commit()
        intent.getStringExtra("student_web_link")?.let { webView.loadUrl(it) }
    }

    /** Plays the animation on the view; it becomes VISIBLE at the start or GONE at the end. */
    fun slideChatLayout(animationType: Techniques, view: View, visibility: Int) {
        YoYo.with(animationType).duration(300L).withListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                if (visibility == View.VISIBLE) view.visibility = visibility
            }

            override fun onAnimationEnd(animator: Animator) {
                if (visibility == View.GONE) view.visibility = visibility
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        }).playOn(view)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // An open chat closes first (ActionClickListener case 7); otherwise the call page is left.
        if (binding.toolbar.root.visibility == View.VISIBLE) {
            ActionClickListener(this, 7).onClick(binding.toolbar.root)
        } else {
            binding.webView.destroy()
            super.onBackPressed()
        }
    }

    /** Lets the stage page use the camera and microphone it asks for. */
    class WebChromeClientImpl(private val activity: StageWebInterfaceActivity) : WebChromeClient() {
        override fun onPermissionRequest(request: PermissionRequest) {
            activity.runOnUiThread { request.grant(request.resources) }
        }

        companion object {
            const val DEFAULT_ID = 0
        }
    }
}
