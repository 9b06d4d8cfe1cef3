/*
 * Clears pendingTabIndex to -1, finds the event's tabKey by position in bottombarMap's key order,
 * and selects that bottom tab.
 */
package `in`.quaralix.prep.ui.component.home

import `in`.quaralix.prep.data.eventbus.SwitchTabs

class TabSwitcher(private val activity: HomeActivity) : suspend (SwitchTabs) -> Unit {
        override suspend fun invoke(event: SwitchTabs) {
            activity.pendingTabIndex = -1
            val keys = activity.bottombarMap.keys
            val list = keys.toList()
            val index = list.indexOf(event.tabKey)
            activity.selectBottomTab(index)
        }
    }
