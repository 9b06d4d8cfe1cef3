package `in`.quaralix.prep.ui.component.home

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsQuestOnDateModelResponse

class QuizTestResponseHandler(
    private val activity: HomeActivity
) : Function1<Resource<*>, Unit> {

    override fun invoke(resource: Resource<*>) {
        try {
            if (!activity.isFinishing) {

                // Success leaves the progress dialog untouched; every other path here dismisses
                // it.
                when (resource) {

                    is Resource.Loading -> {
                        // Progress shown here stays until a later non-Success state or an
                        // exception dismisses it.
                        activity.showProgress("Please wait...")
                    }

                    is Resource.Success -> {
                        (resource.data as CurrentAffairsQuestOnDateModelResponse?)?.currentAffairsTestResponse?.let { model ->
                            activity.handleQuizOnDate(model)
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
