package `in`.quaralix.prep.ui.component.home

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsQuestOnDateModelResponse

class QuizTestResponseHandler(
    private val activity: HomeActivity
) : Function1<Resource<*>, Unit> {

    override fun invoke(resource: Resource<*>) {
        try {
            if (!activity.isFinishing) {

                // Success with a test response leaves the progress dialog untouched; every other
                // path here dismisses it.
                when (resource) {

                    is Resource.Loading -> {
                        // Progress shown here stays until a later state without a test response
                        // or an exception dismisses it.
                        activity.showProgress("Please wait...")
                    }

                    is Resource.Success -> {
                        val model = (resource.data as CurrentAffairsQuestOnDateModelResponse?)?.currentAffairsTestResponse
                        if (model != null) {
                            activity.handleQuizOnDate(model)
                        } else {
                            activity.dismissProgress()
                        }
                    }

                    is Resource.DataError -> {
                        activity.dismissProgress()
                    }

                    else -> {
                        activity.dismissProgress()
                    }
                }

            } else {
                activity.dismissProgress()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // Also dismissed on exception so the dialog is not left showing.
            activity.dismissProgress()
        }
    }
}
