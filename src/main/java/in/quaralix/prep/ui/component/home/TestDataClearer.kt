/*
 * On an UpdateHomeTests event, clears needsReload, sets popUpShown, clears cached test data when a
 * LargeDataHandler instance exists, then reloads home data.
 */
package `in`.quaralix.prep.ui.component.home

import `in`.quaralix.prep.data.eventbus.UpdateHomeTests
import `in`.quaralix.prep.data.manipulation.LargeDataHandler

class TestDataClearer(private val activity: HomeActivity) : suspend (UpdateHomeTests) -> Unit {
        override suspend fun invoke(event: UpdateHomeTests) {
            activity.needsReload = false
            activity.popUpShown = true
            LargeDataHandler.getInstance()?.clearTestData()
            activity.loadHomeData(false)
        }
    }
