/*
 * Supplies ViewPager2 with one LiveClassTabFragment per tab model, and each fragment receives only
 * its page position as an argument.
 */
package app.liveclass

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.obdatix.LiveClassTabFragment
import `in`.quaralix.prep.data.dto.edge.LiveCourseTabModel

class LiveClassTabPagerAdapter(fa: FragmentActivity, val mList: List<LiveCourseTabModel>):
FragmentStateAdapter(fa) {
    override fun getItemCount(): Int {
        // Both branches equal mList.size, so an empty list gives 0 pages.
        return if (mList.isNotEmpty()) mList.size else 0
    }

    override fun containsItem(itemId: Long): Boolean {
        return super.containsItem(itemId)
    }

    /**
     * The model itself is not passed. The fragment gets only its index under the key "position".
     */
    override fun createFragment(position: Int): Fragment {
        val fragment = LiveClassTabFragment()
        val bundle = Bundle()
        bundle.putInt("position", position)
        fragment.arguments = bundle
        return fragment
    }
}
