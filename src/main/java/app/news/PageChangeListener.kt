package app.news

import androidx.viewpager.widget.ViewPager
import `in`.quaralix.prep.obviren.ui.component.news.NewsActivity

/** Keeps the news date strip on the page the user swiped to. */
class PageChangeListener(val activity: NewsActivity) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        activity.scrollToDate(position, true)
    }
}
