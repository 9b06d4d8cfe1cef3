/*
 * Accepts a player-id Resource without acting on any of its states, and only resets
 * HomeActivity.recreatedTab to 0.
 */
package `in`.quaralix.prep.ui.component.home

import `in`.quaralix.prep.data.Resource

class PlayerIdResponseHandler(
    private val activity: HomeActivity
) : Function1<Resource<*>, Unit> {

    override fun invoke(resource: Resource<*>) {
        try {
            if (!activity.isFinishing) {

                when (resource) {

                    is Resource.Success -> {
                        // No action
                    }

                    is Resource.DataError -> {
                        // No action
                    }

                    else -> {
                        // No action
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // This sits outside the try, so the reset runs on every call, even when the activity is
        // finishing or an exception was caught.
        activity.recreatedTab = 0
    }
}
