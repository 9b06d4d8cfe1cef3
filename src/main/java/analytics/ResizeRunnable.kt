package analytics

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ui.holders.RatingViewHolder

/**
 * Posted on the page a table-group row's pager has just selected: fits the pager's height to
 * that page, measured at the page's width with no height limit. The last argument is the merged
 * lambda's kind; 0 (the only one posted) is this resize. Holders other than RatingViewHolder
 * are left alone.
 */
class ResizeRunnable(
    private val page: View,
    private val holder: RecyclerView.ViewHolder,
    private val adapter: AnalyticsAdapter,
    private val kind: Int
) : Runnable {
    override fun run() {
        if (kind != 0) return
        val pager = ((holder as? RatingViewHolder)?.binding?.second as? ViewPager2) ?: return
        page.measure(
            View.MeasureSpec.makeMeasureSpec(page.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val params = pager.layoutParams ?: return
        if (params.height != page.measuredHeight) {
            params.height = page.measuredHeight
            pager.layoutParams = params
        }
    }
}
