package app.adapter.click

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import app.ui.quavenor.QuaveNorHomeFragment
import app.ui.quavenor.QuaveNorMockNotesFragment
import app.ui.quavenor.VeldeVelFragment
import `in`.quaralix.prep.data.dto.quavenor.IglSubjectTabModel
import `in`.quaralix.prep.data.dto.quavenor.IglTabsModel

/**
 * ViewPager2 adapter for the tab pages. When a page is rebound with payloads and its
 * fragment already exists, a [VeldeVelFragment] reloads its tabs in place via
 * [VeldeVelFragment.loadVeldeVel] instead of being recreated.
 */
class TabsPagerAdapter(
    private val activity: FragmentActivity,
    private val items: List<Any>,
    private val sectionOffset: Int,
    var sectionKey: String?
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = items.size

    /**
     * The id changes whenever the item's hash or its position changes. For example, hash 42 at
     * position 3 hashes the string "423", so an item that moves gets a new fragment.
     */
    override fun getItemId(position: Int): Long = (items[position].hashCode().toString() + position).hashCode().toLong()

    /**
     * This must match getItemId exactly, since fragments whose id is not found here are dropped.
     * It scans every position, so the cost grows with item count.
     */
    override fun containsItem(itemId: Long): Boolean {
        return (0 until itemCount).any { getItemId(it) == itemId }
    }

    /**
     * A payload bind with an existing fragment only reloads a VeldeVelFragment. Other existing
     * fragments are left untouched.
     */
    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any>) {
        // FragmentStateAdapter tags its fragments with "f" + item id
        val fragment = activity.supportFragmentManager
            .findFragmentByTag("f${holder.itemId}")
        onBindViewHolder(holder, position)
        if (fragment is VeldeVelFragment) {
            fragment.loadVeldeVel()
        }
    }

    override fun createFragment(position: Int): Fragment {
        val item = items[position]
        if (item is IglTabsModel) {
            return QuaveNorHomeFragment().apply {
                arguments = Bundle().apply { putInt("tab_position", position) }
            }
        }
        if (item is IglSubjectTabModel) {
            when (item.urlType) {
                "items"   -> return VeldeVelFragment.newInstance(position - sectionOffset, sectionKey, position)
                "mocks"   -> return QuaveNorMockNotesFragment.newInstance(item.tabId, item.url, 1.0, item.title)
                "lessons" -> return QuaveNorMockNotesFragment.newInstance(item.tabId, item.url, 2.0, item.title)
                "vlessons" -> return QuaveNorMockNotesFragment.newInstance(item.tabId, item.url, 3.0, item.title)
            }
        }
        // Items that are neither model type, and subject tabs with any other urlType, fall back to
        // a VeldeVelFragment.
        return VeldeVelFragment.newInstance(position - sectionOffset, sectionKey, position)
    }
}
