/*
 * Hands a force-update model from a successful Resource to HomeActivity.handleForceUpdate. A null
 * response or null model, errors and any other state do nothing.
 */
package `in`.quaralix.prep.ui.component.home

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.home.ForceUpdateModelResponse

class ForceUpdateResponseHandler(
    private val activity: HomeActivity
) : Function1<Resource<*>, Unit> {

    override fun invoke(resource: Resource<*>) {
        try {
            if (!activity.isFinishing) {

                when (resource) {

                    is Resource.Success -> {
                        (resource.data as ForceUpdateModelResponse?)?.forceUpdateModel?.let { model ->
                            activity.handleForceUpdate(model)
                        }
                    }

                    is Resource.DataError -> {
                    }

                    else -> {
                    }
                }

            } else {
                // A finishing activity only has its progress dismissed, and exceptions are printed
                // and swallowed.
                activity.dismissProgress()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
