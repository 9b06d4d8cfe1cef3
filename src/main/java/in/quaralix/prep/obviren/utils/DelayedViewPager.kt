/*
 * A ViewPager whose swiping can be switched off. While the enabled flag is false, both touch
 * interception and touch handling return false, so the pager neither claims nor consumes gestures.
 */
package `in`.quaralix.prep.obviren.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class DelayedViewPager : ViewPager {
    /**
     * Starts true and is set true again in the constructor. Only setEnable changes it afterwards.
     */
    private var enabled = true

    fun getEnable(): Boolean {
        return this.enabled
    }

    fun setEnable(enable: Boolean) {
        this.enabled = enable
    }

    constructor(context: Context, attributesSet: AttributeSet) : super(context, attributesSet) {
        this.enabled = true
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        if(event == null) return false
        return if (this.enabled) super.onInterceptTouchEvent(event) else false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if(event == null) return false
        return if (this.enabled) super.onTouchEvent(event) else false
    }
}
