/*
 * Shows location data on HomeActivity when a Resource succeeds with a non-null locationDataModel.
 * Loading, errors and other states do nothing.
 */
package `in`.quaralix.prep.ui.component.home

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.home.LocationDataModelResponse

class LocationResponseHandler(
    private val activity: HomeActivity
) : Function1<Resource<*>, Unit> {

    override fun invoke(resource: Resource<*>) {
        try {
            // Nothing runs once the activity is finishing, and any exception from the cast or the
            // UI call is printed and swallowed.
            if (activity.isFinishing) return

            when (resource) {

                is Resource.Loading -> {
                    // No action
                }

                is Resource.Success -> {
                    (resource.data as LocationDataModelResponse?)?.locationDataModel?.let {
                        activity.showLocationData(it)
                    }
                }

                is Resource.DataError -> {
                }

                else -> {
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
