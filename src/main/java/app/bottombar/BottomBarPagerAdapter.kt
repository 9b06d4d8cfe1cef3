/*
 * Feeds ViewPager2 pages from a fragment map, with the keys list fixing the page order. Each
 * position resolves to keys[position] and then to the fragment stored under that key.
 */
package app.bottombar

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.currentaffairs.CurrentAffairsFragment

class BottomBarPagerAdapter(
    private var fragmentsMap: LinkedHashMap<String, Fragment>,
    private val keys: List<String>,
    fragmentActivity: FragmentActivity,
) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int {
        return if (fragmentsMap.isNotEmpty()) fragmentsMap.keys.size else 0
    }

    override fun getItemId(position: Int): Long {
        val fragment: Fragment? = fragmentsMap[keys[position]]
        return if (fragment != null) {
            // The fragment's hashCode serves as its item id, and an absent key yields 0.
            fragment.hashCode().toLong()
        } else {
            0L
        }
    }

    override fun createFragment(position: Int): Fragment {
        // A missing key or an out-of-range index falls through to a new CurrentAffairsFragment
        // instead of failing.
        try {
            val fragmentKey = keys[position]
            if (fragmentKey != null) {
                val fragment: Fragment? = fragmentsMap[fragmentKey]
                if (fragment != null) {
                    return fragment
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val fragment = CurrentAffairsFragment()
        return fragment
    }

    override fun containsItem(itemId: Long): Boolean {
        // Reports every id as present.
        return true
    }
}
