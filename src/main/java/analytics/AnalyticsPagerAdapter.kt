package analytics

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import analytics.fragments.AnalyticsFragment
import `in`.quaralix.prep.data.dto.analytics.AnalyticsData

/**
 * Responsible to adapter for the presenting the analytics sections of the user
 *
 */
class AnalyticsPagerAdapter(
        internal var fragmentManager: FragmentActivity,
        private val items: List<AnalyticsData>?) : FragmentStateAdapter(fragmentManager) {

    /**
     * Triggered when a fragment is to be created in the list
     *
     * @param position Current position of the array
     * @return Fragment
     */
    override fun createFragment(position: Int): Fragment {
        val fragment = AnalyticsFragment()
        val bundle = Bundle()
        // Only the page index is passed, not the item itself.
        bundle.putInt("position", position)
        fragment.arguments = bundle
        return fragment
    }

    /**
     * Triggered when an item is to be counted in the list
     *
     * @return Integer value of Item count
     */
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }


    // Item ids are derived from the item's hash and its position
    override fun getItemId(position: Int): Long {
        // Example: an item hash of 12345 at position 2 gives the string "123452", whose hashCode
        // becomes the id. Changing an item's hash or its position changes its id, so the page's
        // fragment is recreated.
        return ("" + items!![position].hashCode() + position).hashCode().toLong()
    }


    override fun containsItem(itemId: Long): Boolean {
        // Must derive ids exactly as getItemId does; otherwise an existing fragment's id is not
        // found and the adapter treats that page as removed.
        for (i in 0 until itemCount) {
            if (("" + items!![i].hashCode() + i).hashCode().toLong() == itemId) {
                return true
            }
        }
        return false
    }


    // Binds the page and also refreshes an already attached fragment
    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any>) {
        // "f" plus the item id is the tag FragmentStateAdapter gives its page fragments. Payloads
        // are not read.
        val f = fragmentManager.supportFragmentManager.findFragmentByTag("f" + holder.itemId)
        if (f != null) {
            onBindViewHolder(holder, position)
            if (f is AnalyticsFragment) {
                f.setUpAdapter()
            }
        } else {
            // No attached fragment yet, so the normal bind creates and attaches one.
            onBindViewHolder(holder, position)
        }
    }

}
