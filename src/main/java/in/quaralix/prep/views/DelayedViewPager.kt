/*
 * Both touch entry points of ViewPager check one flag. While the flag is off, the pager neither
 * intercepts nor handles gestures, so its children receive every event.
 */
package `in`.quaralix.prep.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose paging can be switched off; while off it ignores touch events.
 * */
class DelayedViewPager constructor(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    /**
     * Starts enabled, so the pager swipes until setPagingEnabled(false) is called.
     */
    private var pagingEnabled: Boolean = true

    fun setPagingEnabled(pagingEnabled : Boolean) {
        this.pagingEnabled = pagingEnabled;
    }

    /**
     * An exception from the superclass is printed and reported as not intercepted, which is the
     * same result as having paging off.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        try {
            return if (this.pagingEnabled) {
                super.onInterceptTouchEvent(ev)
            } else false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false;
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        try {
            return if (this.pagingEnabled) {
                super.onTouchEvent(ev)
            } else false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false;
    }
}
