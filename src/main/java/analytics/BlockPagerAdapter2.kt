/*
 * Pages through the outer keys of blockData with ViewPager2, one StrengthAnalyticsFragment per
 * key. Each fragment gets only its key and the adapter's tabPosition and blockPosition through its
 * arguments, not the nested lists.
 */
package analytics

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import analytics.fragments.StrengthAnalyticsFragment
import `in`.quaralix.prep.data.dto.analytics.StrengthWeaknessData

class BlockPagerAdapter2(
        fm: FragmentActivity,
        internal var blockData: Map<String, Map<String, List<StrengthWeaknessData>>>?,
        internal var tabPosition: Int,
        internal var blockPosition: Int
) : FragmentStateAdapter(fm) {

    override fun getItemCount(): Int {
        return if (blockData == null || blockData!!.keys == null) 0 else blockData!!.keys.toTypedArray().size
    }

    override fun containsItem(itemId: Long): Boolean {
        return super.containsItem(itemId)
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = StrengthAnalyticsFragment()
        val args = Bundle()
        // The page index picks a key by the map's iteration order, so page 0 gets the first key
        // iterated and page 2 the third.
        args.putString("block_key", blockData!!.keys.toTypedArray()[position])
        args.putInt("tab_position", tabPosition)
        args.putInt("block_position", blockPosition)
        fragment.arguments = args
        return fragment
    }
}
