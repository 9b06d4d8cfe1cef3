package app.analytics

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import app.currentaffairs2.WordCloudHolder

/**
 * Press feedback on a word of the cloud: the word dims while it is held and comes back when it is
 * let go. The touch is not consumed, so the word's click still runs.
 */
class WordCloudTouchListener(private val holder: WordCloudHolder) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> v.alpha = 0.5f
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
        }
        return false
    }
}
