package app.news

import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.obviren.ui.component.news.NewsActivity

/**
 * When the news date strip settles, the date snapped to the centre is selected. The strip has three
 * spacer cells before the first date.
 */
class RecyclerScrollListener(val activity: NewsActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val manager = recyclerView.layoutManager ?: return
        val view = activity.snapHelper?.findSnapView(manager) ?: return
        val index = manager.getPosition(view) - 3
        if (index >= 0) activity.selectDate(index)
    }
}
