/*
 * Pages through current-affairs cards, creating a fresh CurrentAffairsDetailFragment for each
 * position. Its arguments carry the page index, the list size and the shared date string as its
 * key.
 */
package app.analytics

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.crop.MiscUtils
import app.ratingcard.CurrentAffairsDetailFragment
import `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsItemDetailsModel

class CurrentAffairsPagerAdapter(
    fm: FragmentManager,
    val cards: List<CurrentAffairsItemDetailsModel>,
    val date: String) :
    FragmentStatePagerAdapter(fm, 0){

    override fun getCount(): Int {
        return if (cards.isEmpty()) {
            0
        } else {
            cards.size
        }
    }

    override fun getItem(position: Int): Fragment {
        val key = date
        val listSize = cards.size
        val fragment = CurrentAffairsDetailFragment()
        // The bundle from MiscUtils.buildBundle gets mainIndex equal to position plus listSize,
        // e.g. page 2 of 5 cards gets mainIndex 2 and listSize 5.
        val args = MiscUtils.buildBundle("position", position, "key", key)
        args.putInt("mainIndex", position)
        args.putInt("listSize", listSize)
        fragment.arguments = args
        return fragment
    }

}
