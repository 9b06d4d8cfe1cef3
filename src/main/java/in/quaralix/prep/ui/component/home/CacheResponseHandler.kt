/*
 * Turns each cached home-data Resource into HomeActivity calls. Every state except Loading
 * dismisses the progress indicator. A successful HomeModel goes to loadHomeDataDelayed, while
 * errors and other states refresh the wallet UI. Any exception is printed, and the progress
 * indicator is still dismissed.
 */
package `in`.quaralix.prep.ui.component.home

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.home.HomeModel

class CacheResponseHandler(
    private val activity: HomeActivity
) : Function1<Resource<*>, Unit> {

    override fun invoke(resource: Resource<*>) {
        try {
            // A finishing activity only gets its progress dismissed, so no further UI work runs on
            // it.
            if (activity.isFinishing) {
                activity.dismissProgress()
                return
            }

            when (resource) {

                is Resource.Loading -> {
                    // No action
                }

                is Resource.Success -> {
                    activity.dismissProgress()

                    resource.data?.let { homeModel ->
                        activity.loadHomeDataDelayed(homeModel as HomeModel)
                    }
                }

                is Resource.DataError -> {
                    activity.dismissProgress()
                    activity.updateWalletUi()
                }

                else -> {
                    activity.dismissProgress()
                    activity.updateWalletUi()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            activity.dismissProgress()
        }
    }
}
