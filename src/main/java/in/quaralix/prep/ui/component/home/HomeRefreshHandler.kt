/*
 * Reloads home data on a HomeRefresh event; only the "swipe" entity also sets isFirstLoad and
 * passes true to loadHomeData.
 */
package `in`.quaralix.prep.ui.component.home

import `in`.quaralix.prep.data.eventbus.HomeRefresh

class HomeRefreshHandler(private val activity: HomeActivity) : suspend (HomeRefresh) -> Unit {
        override suspend fun invoke(event: HomeRefresh) {
            if (event.entity == "swipe") {
                activity.isFirstLoad = true
                activity.loadHomeData(true)
            } else {
                activity.loadHomeData(false)
            }
        }
    }
