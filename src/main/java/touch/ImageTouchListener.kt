package touch

import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import app.discuss.ui.PostFeedAdapter
import `in`.quaralix.prep.data.eventbus.ShowImageData
import org.greenrobot.eventbus.EventBus

/**
 * Touches on a post's web view: a single tap on an image posts ShowImageData with the image's
 * address, which the forum page opens full screen. Touches are left to the web view (false).
 */
class ImageTouchListener(private val adapter: PostFeedAdapter, private val kind: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (adapter.gestureDetector.onTouchEvent(event)) {
            val hit = (view as WebView).hitTestResult
            if (hit.type == WebView.HitTestResult.IMAGE_TYPE || hit.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                EventBus.getDefault().post(ShowImageData(hit.extra))
            }
        }
        return false
    }
}
