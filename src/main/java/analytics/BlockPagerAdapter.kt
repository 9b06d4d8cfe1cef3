/*
 * Gives a ViewPager2 a single page: a new ProgressTrackerFragment whose argument Bundle holds the
 * tab and block positions passed to this adapter.
 */
package analytics

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import analytics.fragments.ProgressTrackerFragment

/** The page of an "animatedbars" block: its progress tracker, for that tab and block. */
class BlockPagerAdapter(
    fm: FragmentActivity,
    private val tabPosition: Int,
    private val blockPosition: Int
) : FragmentStateAdapter(fm) {

    /**
     * There is one page, so createFragment is only asked for position 0.
     */
    override fun getItemCount(): Int = 1

    override fun createFragment(position: Int): Fragment {
        val fragment = ProgressTrackerFragment()
        fragment.arguments = Bundle().apply {
            // These keys are the ones the fragment reads back from its arguments.
            putInt("tab_position", tabPosition)
            putInt("block_position", blockPosition)
        }
        return fragment
    }
}
