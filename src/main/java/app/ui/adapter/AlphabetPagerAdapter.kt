/*
 * Builds the pages of a swipeable pager from a tab type. Tips and word_detail tabs get one detail
 * or tips page per entry of LargeDataHandler's assertBaseModel list. Any other tab gets one
 * word-list page per letter of Constants.All_APHABETS. Each page fragment carries its position,
 * and letter pages also carry their letter, in its arguments.
 */
package app.ui.adapter

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.alvenix.AssertDataFragment
import app.alvenix.WordListDetailFragment
import app.alvenix.WordListFragment
import app.dialogs.Constants
import `in`.quaralix.prep.data.manipulation.LargeDataHandler

class AlphabetPagerAdapter(
    manager: FragmentManager,
    private val tabType: String?) : FragmentStatePagerAdapter(manager, 0) {

    override fun getItem(position: Int): Fragment {

        LargeDataHandler.getInstance()?.assertBaseModel?.let {
            if (it.isNotEmpty()) {
                val index = (position % it.size + it.size) % it.size
            }
        }

        var fragment: Fragment

        if (tabType == "word_detail") {
            fragment = WordListDetailFragment()
            val b = Bundle()
            b.putInt("position", position)
            fragment.arguments = b
        }
        else if (tabType == "tips") {
            fragment = AssertDataFragment()
            val bundle = Bundle()
            // Each tips page gets its own page index as position.
            bundle.putInt("position", position)
            fragment.arguments = bundle
        }
        else {
            // position also indexes All_APHABETS, so position 0 yields the first character as a
            // one-letter string; getCount keeps positions within that array.
            val item = Constants.All_APHABETS[position].toString()
            fragment = WordListFragment()
            val bundle = Bundle()
            bundle.putInt("position", position)
            bundle.putString("alphabet", item)
            fragment.arguments = bundle
        }

        return fragment
    }

    override fun getCount(): Int {

        // When assertBaseModel is null the pager has no pages at all, letter tabs included; a tips
        // tab over 12 entries gives 12 pages.
        return if (LargeDataHandler.getInstance()?.assertBaseModel != null) {
            if (tabType == "tips" || tabType == "word_detail") {
                LargeDataHandler.getInstance()?.assertBaseModel!!.size
            }
            else {
                Constants.All_APHABETS.size
            }
        }
        else 0
    }

    override fun getPageTitle(position: Int): CharSequence? {

        // Every tips or word_detail page takes the tab type itself as its title.
        val title: String? =
            if (tabType == "tips" || tabType == "word_detail") tabType
            else Constants.All_APHABETS[position].toString()

        return title
    }

    override fun saveState(): Parcelable? {
        return null
    }

    /**
     * POSITION_NONE for every page makes notifyDataSetChanged drop and rebuild all pages.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
