/*
 * Builds one CurrentAffairsBaseFragment page per date string. Its index, the date and the shared
 * url go into the arguments bundle, and the scroll toggle callback is set directly on the
 * fragment.
 */
package app.currentaffairs3

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.crop.MiscUtils
import app.listeners3.ToggleListener
import app.ratingcard.CurrentAffairsBaseFragment

class DatePagerAdapter(fragmentManager: FragmentManager, context: Context?, private val dates: ArrayList<String>, private val callback: ToggleListener, val url: String) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT) {
    override fun getCount(): Int {
        return dates.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Titles are the zero-based index as text, so the third page is titled "2".
        return position.toString()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return super.instantiateItem(container, position)
    }

    /**
     * A page's view is matched by comparing it with its fragment's root view.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return (`object` as Fragment).view == view
    }

    override fun getItem(position: Int): Fragment {
        val date = dates[position]
        val fragment = CurrentAffairsBaseFragment()
        fragment.scrollToggleListener = callback
        val args = MiscUtils.buildBundle("pos", position, "date", date)
        args.putString("url", url)
        fragment.arguments = args
        return fragment
    }

    /**
     * POSITION_NONE marks every existing page as gone on notifyDataSetChanged, so all pages are
     * rebuilt through getItem.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
