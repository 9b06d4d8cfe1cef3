/*
 * Supplies a pager with one to three fragment pages chosen by showSummary and showAiCoaching: the
 * summary page always comes first, a PageInfoFragment follows when showSummary is set, and an AI
 * coaching web page comes last when showAiCoaching is set. getCount, getPageTitle and getItem each
 * work out the same position-to-page mapping on their own, so they must change together. The AI
 * coaching title and URL are read from LargeDataHandler's summary data at call time. On an
 * exception they fall back to a default title or an error fragment.
 */
package analysis

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import summarytabs.AiCoachingErrorFragment
import summarytabs.AiCoachingWebFragment
import summarytabs.PageInfoFragment
import summarytabs.SummaryFragment
import `in`.quaralix.prep.data.manipulation.LargeDataHandler

/**
 * BEHAVIOR_SET_USER_VISIBLE_HINT keeps the legacy mode where visibility is signalled through
 * setUserVisibleHint.
 */
class EldeToPagerAdapter(
    fm: FragmentManager, private val showSummary: Boolean, private val showAiCoaching: Boolean, private val pageInfo: String?
) : FragmentStatePagerAdapter(fm, BEHAVIOR_SET_USER_VISIBLE_HINT) {

    override fun getCount(): Int {
        // Both flags give 3 pages, exactly one gives 2, and neither gives 1 (only the summary).
        return if (this.showAiCoaching && this.showSummary) 3 else if (!this.showSummary && !this.showAiCoaching) 1 else 2
    }

    override fun saveState(): Parcelable? {
        // Returning null saves no fragment states for restore, so pages are rebuilt through
        // getItem.
        return null
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Titles follow getItem's order: the summary at 0, then detailed analysis, then AI
        // coaching.
        var label: String
        if (this.showAiCoaching && this.showSummary) {
            if (position != 0) {
                if (position != 1) {
                    try {
                        val heading: String? = LargeDataHandler.getInstance()?.summaryData?.aiCoaching?.heading
                        // A null or empty heading falls back to "AI Coach", as does any exception
                        // from the lookup.
                        label = if ((heading != null) && (heading.isNotEmpty() == true)) heading!! else "AI Coach"
                    } catch (_: Exception) {
                        label = "AI Coach"
                    }
                } else {
                    label = "Detailed Analysis"
                }
            } else {
                label = "Summary"
            }
        } else if (this.showAiCoaching) {
            if (position != 0) {
                try {
                    val heading: String? = LargeDataHandler.getInstance()?.summaryData?.aiCoaching?.heading
                    label = if ((heading != null) && (heading.isNotEmpty() == true)) heading!! else "AI Coach"
                } catch (_: Exception) {
                    label = "AI Coach"
                }
            } else {
                label = "Summary"
            }
        } else if (position != 0) {
            label = "Detailed Analysis"
        } else {
            label = "Summary"
        }
        return label
    }

    override fun getItemPosition(obj: Any): Int {
        // Every page is reported as changed, so notifyDataSetChanged recreates all pages through
        // getItem.
        return POSITION_NONE
    }

    override fun getItem(position: Int): Fragment {
        var fragment: Fragment
        if (this.showAiCoaching && this.showSummary) {
            val pos: Int = position
            if (pos == 0) {
                fragment = SummaryFragment.newInstance(this.pageInfo)
            } else if (pos == 1) {
                val bundle: Bundle = Bundle()
                // PageInfoFragment receives the raw pageInfo under the "pageInfo" key.
                bundle.putString("pageInfo", this.pageInfo)
                fragment = PageInfoFragment()
                fragment.arguments = bundle
            } else {
                try {
                    // A null aiUrl is still passed under "url"; only an exception selects
                    // AiCoachingErrorFragment.
                    val aiUrl: String? = LargeDataHandler.getInstance()?.summaryData?.aiCoaching?.aiUrl
                    val bundle2: Bundle = Bundle()
                    bundle2.putString("url", aiUrl)
                    fragment = AiCoachingWebFragment()
                    fragment.arguments = bundle2
                } catch (_: Exception) {
                    fragment = AiCoachingErrorFragment()
                }
            }
        } else if (this.showAiCoaching) {
            if (position == 0) {
                fragment = SummaryFragment.newInstance(this.pageInfo)
            } else {
                try {
                    val aiUrl2: String? = LargeDataHandler.getInstance()?.summaryData?.aiCoaching?.aiUrl
                    val bundle3: Bundle = Bundle()
                    bundle3.putString("url", aiUrl2)
                    fragment = AiCoachingWebFragment()
                    fragment.arguments = bundle3
                } catch (_: Exception) {
                    fragment = AiCoachingErrorFragment()
                }
            }
        } else if (position == 0) {
            // With only showSummary set, position 1 falls to PageInfoFragment below; with neither
            // flag set, getCount allows only position 0.
            fragment = SummaryFragment.newInstance(this.pageInfo)
        } else {
            val bundle4: Bundle = Bundle()
            bundle4.putString("pageInfo", this.pageInfo)
            fragment = PageInfoFragment()
            fragment.arguments = bundle4
        }
        return fragment
    }
}
