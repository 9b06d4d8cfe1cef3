package runnables

import `in`.quaralix.prep.ui.component.currentaffairs.CurrentAffairsActivity

/**
 * Posted on a date strip: moves it to one position, then aligns that cell with the snap helper.
 * kind 1 is the current-affairs strip.
 */
class ScrollToPositionRunnable(val target: Any, val position: Int, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> with(target as CurrentAffairsActivity) {
                val manager = layoutManager
                if (manager != null) {
                    val view = manager.findViewByPosition(position)
                    // No cell laid out yet: jump there, keep the scroll pending and try again.
                    if (view == null) {
                        binding.recyclerView.scrollToPosition(position)
                        scrollPending = true
                        scrollToPosition(position)
                        return
                    }
                    val distances = snapHelper?.calculateDistanceToFinalSnap(manager, view)
                    if (distances != null && (distances[0] != 0 || distances[1] != 0)) {
                        binding.recyclerView.scrollBy(distances[0], distances[1])
                    }
                    // The follow-up jump happens once per pending scroll.
                    if (scrollPending) {
                        scrollPending = false
                        binding.recyclerView.scrollToPosition(position)
                        scrollToPosition(position)
                    }
                } else {
                    binding.recyclerView.scrollToPosition(position)
                    scrollPending = true
                    scrollToPosition(position)
                }
            }
        }
    }
}
