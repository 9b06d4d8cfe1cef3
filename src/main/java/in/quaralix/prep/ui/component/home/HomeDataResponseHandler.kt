/*
 * Drives the home screen from home-data Resource states. LoadingInstance shows navContainer only
 * after the first successful load. Success passes the model to handleHomeModel, clears
 * isFirstLoad, hides navContainer and ends the loading state. DataError retries through
 * loadHomeModelIfNeeded, other states are ignored, and exceptions are printed.
 */
package `in`.quaralix.prep.ui.component.home

import app.binding.MainScreenBinding
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.home.HomeModelResponse

class HomeDataResponseHandler(
    private val activity: HomeActivity
) : Function1<Resource<*>, Unit> {

    override fun invoke(resource: Resource<*>) {
        try {
            if (activity.isFinishing) return

            when {
                resource is Resource.LoadingInstance -> {
                    // isFirstLoad stays true until a Success arrives, so loading before the first
                    // success never shows navContainer.
                    if (!activity.isFirstLoad) {
                        (activity.binding as MainScreenBinding).navContainer.visibility =
                            android.view.View.VISIBLE
                    }
                }

                resource is Resource.Success -> {
                    (resource.data as HomeModelResponse?)?.homeModelResponse?.let {
                        activity.handleHomeModel(it)
                    }

                    activity.isFirstLoad = false

                    (activity.binding as MainScreenBinding).navContainer.visibility =
                        android.view.View.GONE

                    activity.setLoadingState(false)
                }

                resource is Resource.DataError -> {
                    try {
                        if (!activity.isFinishing) {
                            activity.loadHomeModelIfNeeded()
                        }

                        // The loading state ends and the retry dialog appears only while
                        // searchContainer is visible; otherwise the error passes without UI
                        // feedback.
                        if ((activity.binding as MainScreenBinding).searchContainer.visibility == android.view.View.VISIBLE) {
                            activity.setLoadingState(false)
                            activity.showErrorDialog(activity, "Loading Failed. Click to Retry")
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
