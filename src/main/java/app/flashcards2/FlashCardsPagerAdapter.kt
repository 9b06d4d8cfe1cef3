/*
 * Builds one FlashCardsCardFragment page per card. Each page gets only its index, the date key and
 * the list size, not the card itself.
 */
package app.flashcards2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.crop.MiscUtils
import flashcards.FlashCardsCardFragment
import `in`.quaralix.prep.data.dto.flashcards.FlashCardsDataModel

class FlashCardsPagerAdapter(fm: FragmentManager?, private val cardDetailsList: List<FlashCardsDataModel>,
                             private val mDate: String, initialPosition: Int) : FragmentStatePagerAdapter(fm!!, 0) {

    override fun getItem(i: Int): Fragment {
        val count = getCount()

       val fcF =FlashCardsCardFragment()
        val bundle = MiscUtils.buildBundle("position", i, "key", mDate)
        bundle.putInt("mainIndex", i)
        // The count is read when the page is built, so a page keeps the size it saw at that
        // moment.
        bundle.putInt("listSize", count)
        fcF.arguments = bundle
        return fcF
    }

    override fun getCount(): Int {
        return if (cardDetailsList.isNullOrEmpty()) 0 else cardDetailsList.size
    }
}
