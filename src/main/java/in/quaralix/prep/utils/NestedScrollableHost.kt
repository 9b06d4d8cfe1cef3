/*
 * Lets a scrollable first child sit inside a ViewPager2 without the pager taking its drags. On
 * each intercepted event it finds the nearest ViewPager2 ancestor. If the child can scroll along
 * that pager's axis, requestDisallowInterceptTouchEvent keeps ancestors out for drags the child
 * can follow and lets them back in otherwise. The touch-down point stored in initialX and initialY
 * is the origin for every later move.
 */
package `in`.quaralix.prep.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs
import kotlin.math.sign

class NestedScrollableHost @JvmOverloads constructor(context: Context,attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var touchSlop = 0
    private var initialX = 0f
    private var initialY = 0f
    init {
        // The system's scaled slop: the distance a finger must travel before a move counts as a
        // drag.
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    // Nearest ViewPager2 among the ancestors, walking up only through Views
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null) {
                if (v is ViewPager2) break
                v = v.getParent() as? View
            }
            // If the walk reaches a non-View parent without meeting a ViewPager2, v is null, so
            // the result is null.
            return v as? ViewPager2
        }

    /**
     * Orientation 0 is horizontal and 1 vertical. A positive delta (finger moving right or down)
     * checks direction -1, which asks whether the child can still scroll back toward its start.
     */
    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        val direction = -sign(delta).toInt()
        return when (orientation) {
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val parentViewPager = parentViewPager ?: return super.onInterceptTouchEvent(ev)
        val orientation = parentViewPager.orientation
        // A child that can scroll neither way needs no help, so the pager keeps its normal
        // behaviour.
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return super.onInterceptTouchEvent(ev)
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                initialX = ev.x
                initialY = ev.y
                // Blocks ancestors from intercepting until later moves show which way the drag
                // goes.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - initialX
                val dy = ev.y - initialY
                val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
                // Motion along the pager axis counts half, so the child wins near-diagonal drags.
                // For a horizontal pager, dx 30 and dy 20 become 15 against 20, which reads as a
                // vertical drag.
                val scaledDx = abs(dx) * if (isVpHorizontal) .5f else 1f
                val scaledDy = abs(dy) * if (isVpHorizontal) 1f else .5f
                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    // A drag across the pager axis lets ancestors intercept again. A drag along
                    // the axis stays blocked only while the child can scroll that way.
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        val canScroll = canChildScroll(orientation, if (isVpHorizontal) dx else dy)
                        parent.requestDisallowInterceptTouchEvent(canScroll)
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
