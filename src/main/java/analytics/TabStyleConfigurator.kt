package analytics

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Names the tabs of a strength/weakness row: tab i takes the i-th key of the block's groups, in
 * the order BlockPagerAdapter2 pages them.
 */
class TabStyleConfigurator(private val adapter: AnalyticsAdapter, private val blockPosition: Int) :
    TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = adapter.blocks[blockPosition].dynamicData?.keys?.elementAtOrNull(position)
    }
}
