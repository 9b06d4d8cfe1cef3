package ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.zone.ZoneFragment
import `in`.quaralix.prep.data.dto.zone.ZoneObject

/**
 * The zone screen's tabs, one ZoneFragment per zone; zones can be added while it shows. The zone's
 * name keys its cached page. videoUrl is the single video the zone was opened for, if any.
 */
class ZoneTabAdapter(activity: FragmentActivity, private val zones: List<ZoneObject>, val videoUrl: String) :
    FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = zones.size

    override fun getItemId(position: Int): Long = zones[position].zoneName.hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean = zones.any { it.zoneName.hashCode().toLong() == itemId }

    override fun createFragment(position: Int): Fragment =
        ZoneFragment.newInstance(zones[position].url, zones[position].zoneName)
}
