package app.news

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import `in`.quaralix.prep.obviren.ui.component.news.NewsActivity

/**
 * Touches on the news date strip: while the finger is down the parent may not take the gesture, so
 * the strip scrolls sideways. The start point is kept on the screen; patch is the cover over the
 * pages that the screen gives along.
 */
class NewsTouchListener(val patch: View?, val activity: NewsActivity) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activity.touchStartX = event.x.toInt()
                activity.touchStartY = event.y.toInt()
                v.parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.parent?.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }
}
