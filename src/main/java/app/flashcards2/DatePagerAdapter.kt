/*
 * Supplies a ViewPager with one FlashCardsBaseFragment page per date string. Each page gets the
 * shared ToggleListener and a bundle holding its index, its date and the url. getItemPosition
 * makes the pager rebuild every page when the data changes.
 */
package app.flashcards2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.crop.MiscUtils
import app.listeners3.ToggleListener
import flashcards.FlashCardsBaseFragment

class DatePagerAdapter(fm: FragmentManager?, context: Context?, private val dateList: ArrayList<String>?,
                       private val callback: ToggleListener?, private val url: String)
    : FragmentStatePagerAdapter(fm!!, 0) {

    override fun getItem(i: Int): Fragment {
        val date = dateList!![i]
        val fcF = FlashCardsBaseFragment()
        // The force-unwrap throws if no callback was given.
        fcF.pagerAdapter = callback!!
        val bundle = MiscUtils.buildBundle("pos", i, "date", date)
        bundle.putString("url", url)
        fcF.arguments = bundle
        return fcF
    }

    override fun getPageTitle(position: Int): CharSequence {
        // The title is just the index, so page 3 is titled "3".
        return position.toString()
    }

    override fun getCount(): Int {
        return if (dateList.isNullOrEmpty()) 0 else dateList.size
    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return super.instantiateItem(container, position)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        val f = `object` as Fragment
        // Matches when the fragment's view equals the given view.
        return f.view == view
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes notifyDataSetChanged drop and recreate every page, so changes to
        // dateList show up.
        return POSITION_NONE
    }

}
