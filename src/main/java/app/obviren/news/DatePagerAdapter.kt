/*
 * Supplies one pager page per date string, in list order. In quiz mode each page is a
 * QuizSummaryFragment built from the date, its position, the listener and the summary map, or an
 * empty map when that date has no summary. Otherwise each page is a NewsSectionFragment that reads
 * the date, section and section title from its arguments Bundle.
 */
package app.obviren.news

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.callback.Channel
import app.quiz.pager.QuizSummaryFragment
import app.obviren.section.NewsSectionFragment
import `in`.quaralix.prep.obviren.data.models.QuizSummary

class DatePagerAdapter(
    fm: FragmentManager,
    private val dates: List<String>,
    private val quizSummaries: Map<String, QuizSummary>,
    private val quizMode: Boolean,
    private val section: String,
    private val sectionTitle: String,
    private val listener: Channel?
) : FragmentStatePagerAdapter(fm, 0) {

    override fun getCount(): Int = if (dates.isNotEmpty()) dates.size else 0

    /**
     * Quiz mode requires a non-null listener, because the !! throws a NullPointerException on the
     * first page built without one.
     */
    override fun getItem(position: Int): Fragment = if (quizMode) {
        if (quizSummaries.containsKey(dates[position]))
            QuizSummaryFragment.newInstance(
                dates[position],
                position,
                quizSummaries,
                listener!!
            )
        else
            QuizSummaryFragment.newInstance(
                dates[position],
                position,
                emptyMap(),
                listener!!
            )
    } else {
        val fragment = NewsSectionFragment()
        val bundle = Bundle()
        bundle.putString("_EXTRA_FRAGMENT_DATE", dates[position])
        bundle.putString("_EXTRA_SECTION", section)
        bundle.putString("_EXTRA_SECTION_TITLE", sectionTitle)
        fragment.arguments = bundle
        fragment
    }
}
