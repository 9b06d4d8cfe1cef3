package app.dialogs2

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper

/**
 * Snaps a LinearLayoutManager list so the view chosen by findCenterView lines up with the start
 * padding.
 */
class CenterSnapHelper : LinearSnapHelper() {

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
    }

    // Distance from the target's decorated start edge (minus its margin) to the start padding
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        // Index 0 holds the horizontal distance and index 1 the vertical; an axis whose check
        // fails stays 0.
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            // Children must carry RecyclerView.LayoutParams, because any other type makes this
            // cast throw.
            val params: ViewGroup.MarginLayoutParams = targetView.layoutParams as RecyclerView.LayoutParams
            out[0] = layoutManager.getDecoratedLeft(targetView) - params.leftMargin - layoutManager.paddingLeft
        } else {
            out[0] = 0
        }

        if (layoutManager.canScrollVertically()) {
            val params: ViewGroup.MarginLayoutParams = targetView.layoutParams as RecyclerView.LayoutParams
            out[1] = layoutManager.getDecoratedTop(targetView) - params.topMargin - layoutManager.paddingTop
        } else {
            out[1] = 0
        }
        return out
    }


    /**
     * Only LinearLayoutManager is handled here; any other manager gets the base class's choice.
     */
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (layoutManager is LinearLayoutManager) {
            return if (layoutManager.canScrollHorizontally()) {
                findCenterView(layoutManager, OrientationHelper.createHorizontalHelper(layoutManager))
            } else {
                findCenterView(layoutManager, OrientationHelper.createVerticalHelper(layoutManager))
            }
        }
        return super.findSnapView(layoutManager)
    }

    /**
     * Returns null when no first child is found or when the last item is completely visible. For
     * example, with 10 items and item 9 completely visible nothing snaps.
     */
    fun findCenterView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {
        if (layoutManager is LinearLayoutManager) {
            val lm = layoutManager
            val firstChild = lm.findFirstVisibleItemPosition()
            var isLastItem = false
            if (lm.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) {
                isLastItem = true
            }

            if (firstChild == RecyclerView.NO_POSITION || isLastItem) {
                return null
            }

            // Keep the first child if at least half of it is still visible, otherwise move to the next one
            val child = layoutManager.findViewByPosition(firstChild)
            // A positive decorated end is also required, so a child measuring 0 is never kept. With
            // measurement 200, end 100 keeps the child, while end 99 moves to the next one.
            return if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2 && helper.getDecoratedEnd(child) > 0) {
                child
            } else {
                if (lm.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) {
                    null
                } else {
                    layoutManager.findViewByPosition(firstChild + 1)
                }
            }
        }
        return super.findSnapView(layoutManager)
    }
}
