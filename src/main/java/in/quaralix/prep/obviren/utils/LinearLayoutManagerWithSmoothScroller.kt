/*
 * A LinearLayoutManager whose smooth scrolls use its own scroller. That scroller snaps the target
 * item to the start of the list when scrolling vertically, so the item comes to rest at the top
 * edge rather than wherever it first becomes visible.
 */
package `in`.quaralix.prep.obviren.utils

import android.content.Context
import android.graphics.PointF
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class LinearLayoutManagerWithSmoothScroller(context: Context?,orientation: Int, reverseLayout: Boolean): LinearLayoutManager(context, orientation, reverseLayout) {
    override fun smoothScrollToPosition(view: RecyclerView, state: RecyclerView.State, position: Int) {
        val smoothScroller: RecyclerView.SmoothScroller = ContextSmoothScroller(view.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    inner class ContextSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
            // Delegates to the enclosing layout manager, which works out the direction toward
            // targetPosition from the current layout and its reverse setting.
            return this@LinearLayoutManagerWithSmoothScroller.computeScrollVectorForPosition(targetPosition)
        }

        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }
}
