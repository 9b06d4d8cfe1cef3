package app.dialogs2

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.t_2
import androidx.recyclerview.widget.w_2
import androidx.recyclerview.widget.x_2
import androidx.recyclerview.widget.y

/**
 * Snaps a LinearLayoutManager list so the view chosen by findCenterView lines up with the start
 * padding.
 */
class CenterSnapHelper : t_2() {

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
    }

    // Distance from the target's decorated start edge (minus its margin) to the start padding
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        // Index 0 holds the horizontal distance and index 1 the vertical; an axis whose check
        // fails stays 0.
        val out = IntArray(2)
        if (layoutManager.f()) {
            // Children must carry RecyclerView.LayoutParams, because any other type makes this
            // cast throw.
            val params: ViewGroup.MarginLayoutParams = targetView.layoutParams as RecyclerView.LayoutParams
            out[0] = layoutManager.D(targetView) - params.leftMargin - layoutManager.P()
        } else {
            out[0] = 0
        }

        if (layoutManager.g()) {
            val params: ViewGroup.MarginLayoutParams = targetView.layoutParams as RecyclerView.LayoutParams
            out[1] = layoutManager.H(targetView) - params.topMargin - layoutManager.R()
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
            return if (layoutManager.f()) {
                findCenterView(layoutManager, w_2(layoutManager))
            } else {
                findCenterView(layoutManager, x_2(layoutManager))
            }
        }
        return super.findSnapView(layoutManager)
    }

    /**
     * Returns null when no first child is found or when d1() equals J() - 1. For example, with J()
     * = 10 and d1() = 9 nothing snaps.
     */
    fun findCenterView(layoutManager: RecyclerView.LayoutManager, helper: y): View? {
        if (layoutManager is LinearLayoutManager) {
            val lm = layoutManager
            val firstChild = lm.c1()
            var isLastItem = false
            if (lm.d1() == layoutManager.J() - 1) {
                isLastItem = true
            }

            if (firstChild == RecyclerView.NO_POSITION || isLastItem) {
                return null
            }

            // Keep the first child if at least half of it is still visible, otherwise move to the next one
            val child = layoutManager.t(firstChild)
            // b(child) > 0 is also required, so a child measuring 0 is never kept. With c = 200, b
            // = 100 keeps the child, while b = 99 moves to the next one.
            return if (helper.b(child) >= helper.c(child) / 2 && helper.b(child) > 0) {
                child
            } else {
                if (lm.d1() == layoutManager.J() - 1) {
                    null
                } else {
                    layoutManager.t(firstChild + 1)
                }
            }
        }
        return super.findSnapView(layoutManager)
    }
}
