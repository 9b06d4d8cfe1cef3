package app.news

import `in`.quaralix.prep.obviren.ui.component.news.NewsActivity
import java.util.Date

/** A tap on a date of the news strip: the strip and the pager move to that date. */
class DateSelectListener(val activity: NewsActivity) : (Int, Date, Boolean) -> Unit {
    override fun invoke(index: Int, date: Date, triggeredByClick: Boolean) {
        activity.scrollToDate(index, triggeredByClick)
    }
}
