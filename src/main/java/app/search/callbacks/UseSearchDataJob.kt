/*
 * Prepares a zone for the search screen. For tabs typed "edge" or "upcomingedge", it calls
 * setLiveClassList with the tab's item list and heading. It then hands the zone to the activity
 * with true, or with false if any step throws.
 */
package app.search.callbacks

import `in`.quaralix.prep.data.dto.zone.ZoneDataModel
import `in`.quaralix.prep.ui.component.search.SearchActivity

class UseSearchDataJob(private val zone: ZoneDataModel, private val activity: SearchActivity) {
    suspend fun execute() {
        try {
            zone.homeTabList?.let { homeTabList ->
                zone.homeTabList = homeTabList.map {
                    // Tabs of other types, or with a null itemList, pass through unchanged. The
                    // list is rebuilt as a new mutable list holding the same tab objects.
                    if (it.type == "edge" || it.type == "upcomingedge") it.itemList?.let { it1 ->
                        it.setLiveClassList(
                            it1, it.heading
                        )
                    }
                    it
                }.toMutableList()
            }
            activity.passChangedList(zone, true)
        } catch (e: Exception) {
            e.printStackTrace()
            activity.passChangedList(zone, false)
        }
    }
}
