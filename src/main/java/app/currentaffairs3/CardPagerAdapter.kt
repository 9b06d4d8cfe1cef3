/*
 * Turns a list of current-affairs items into pager pages, one per item, and each item's showRating
 * flag decides between a rating card and a detail card.
 */
package app.currentaffairs3

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.crop.MiscUtils
import app.ratingcard.CurrentAffairsDetailFragment
import app.ratingcard.RatingCardFragment
import `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsItemDetailsModel

class CardPagerAdapter(
        fragmentManager: FragmentManager, private val cardDetailsList: List<CurrentAffairsItemDetailsModel>, val mDate: String, behavior: Int) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
        return if (cardDetailsList.isEmpty()) 0 else cardDetailsList.size
    }

    override fun getItem(position: Int): Fragment {
        var fragment: Fragment?
        if (cardDetailsList[position].showRating!!) {
            fragment = RatingCardFragment()
            val count = cardDetailsList.size
            val args = Bundle()
            args.putInt("total", count)
            args.putInt("index_key", position)
            fragment.setArguments(args)
        } else {
            val count = cardDetailsList.size
            fragment = CurrentAffairsDetailFragment()
            // The detail card gets its position twice, as position and as mainIndex, plus the date
            // under key; item 2 of 5 gets position 2, mainIndex 2 and listSize 5.
            val args = MiscUtils.buildBundle("position", position, "key", mDate)
            args.putInt("mainIndex", position)
            args.putInt("listSize", count)
            fragment.setArguments(args)
        }
        return fragment
    }
}
