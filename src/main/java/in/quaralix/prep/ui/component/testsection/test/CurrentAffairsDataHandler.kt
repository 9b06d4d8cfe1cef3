/*
 * Observes the result of a current-affairs submission. While loading it shows a progress dialog
 * unless the submit is silent. On success it dismisses progress and every dialog, then notifies
 * the activity. Data errors finish the activity, except that error code 200 is handled like a
 * success. Nothing runs once the activity is finishing, and any exception is printed rather than
 * rethrown.
 */
package `in`.quaralix.prep.ui.component.testsection.test

import app.dialogs.DialogManager
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.test.GkTestSingleModelResponse

class CurrentAffairsDataHandler(private val activity: TestModuleActivity) : Function1<Resource<GkTestSingleModelResponse>, Unit> {

    override fun invoke(resource: Resource<GkTestSingleModelResponse>) {
        try {
            if (activity.isFinishing) {
                return
            }

            when (resource) {
                is Resource.Loading -> {
                    if (!activity.isSilentSubmit) {
                        activity.showProgress("Submitting Test...")
                    }
                }
                is Resource.Success -> {
                    activity.dismissProgress()
                    DialogManager.getInstance().dismissAllDialogs()
                    activity.onCurrentAffairsSubmitted()
                }
                is Resource.DataError -> {
                    val errorCode = resource.errorCode
                    activity.dismissProgress()
                    // For example, an errorCode of 500 or null closes the screen, while 200 takes
                    // the same submitted path as Resource.Success.
                    if (errorCode == null || errorCode != 200) {
                        activity.finish()
                    } else {
                        DialogManager.getInstance().dismissAllDialogs()
                        activity.onCurrentAffairsSubmitted()
                    }
                }


                is Resource.LoadingInstance -> {}
                is Resource.SuccessInstance -> {}
                is Resource.DataErrorInstance -> {}
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
